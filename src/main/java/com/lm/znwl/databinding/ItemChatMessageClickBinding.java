/*
 * Binds the R.layout.item_chat_message_click layout, a LinearLayout root holding one required
 * LinearLayout child. The inflate overloads create the layout and pass its root to bind, which
 * checks for that child and builds an instance.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class ItemChatMessageClickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here, so llClick and getRoot() refer to
   * one view.
   */
  @NonNull
  public final LinearLayout llClick;

  @NonNull
  public final LinearLayout llItem;

  private ItemChatMessageClickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClick, @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.llClick = llClick;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageClickBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException before llItem is checked.
    LinearLayout llClick = (LinearLayout) rootView;
    int id = R.id.llItem;
    LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
    if (llItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemChatMessageClickBinding((LinearLayout) rootView, llClick, llItem);
  }
}
