/*
 * Binds the R.layout.item_chat_message_loading layout: a LinearLayout root with one required
 * TextView, tvProgresss. The inflate overloads create the layout and pass its root to bind, which
 * finds that TextView and wraps both views in an instance.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class ItemChatMessageLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProgresss;

  private ItemChatMessageLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProgresss) {
    this.rootView = rootView;
    this.tvProgresss = tvProgresss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageLoadingBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block; a miss throws right away with this id's
    // resource name.
    int id = R.id.tvProgresss;
    TextView tvProgresss = ViewBindings.findChildViewById(rootView, id);
    if (tvProgresss == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast comes after the TextView check, so a missing tvProgresss is reported
    // before a wrong root type.
    return new ItemChatMessageLoadingBinding((LinearLayout) rootView, tvProgresss);
  }
}
