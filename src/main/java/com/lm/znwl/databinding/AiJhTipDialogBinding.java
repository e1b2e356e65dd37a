/*
 * Binds the ai_jh_tip_dialog layout to typed fields. Its ScrollView root holds two buttons, two
 * text views and a RelativeLayout. Both inflate methods pass the new root to bind. bind finds the
 * five views in order and either returns a binding with every field filled or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class AiJhTipDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button jhCancel;

  @NonNull
  public final TextView jhContent;

  @NonNull
  public final Button jhSure;

  @NonNull
  public final TextView jhTitle;

  /**
   * Filled from the view with id R.id.layout; the field name differs from the id, so searching the
   * layout resource for layout_2 will not find it.
   */
  @NonNull
  public final RelativeLayout layout_2;

  private AiJhTipDialogBinding(@NonNull ScrollView rootView, @NonNull Button jhCancel,
      @NonNull TextView jhContent, @NonNull Button jhSure, @NonNull TextView jhTitle,
      @NonNull RelativeLayout layout_2) {
    this.rootView = rootView;
    this.jhCancel = jhCancel;
    this.jhContent = jhContent;
    this.jhSure = jhSure;
    this.jhTitle = jhTitle;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiJhTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiJhTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this method decides about attaching; when attachToParent is
    // true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.ai_jh_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiJhTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still names the view that was missing,
    // and the code after the block reports that one.
    missingId: {
      id = R.id.jh_cancel;
      Button jhCancel = ViewBindings.findChildViewById(rootView, id);
      if (jhCancel == null) {
        break missingId;
      }

      id = R.id.jh_content;
      TextView jhContent = ViewBindings.findChildViewById(rootView, id);
      if (jhContent == null) {
        break missingId;
      }

      id = R.id.jh_sure;
      Button jhSure = ViewBindings.findChildViewById(rootView, id);
      if (jhSure == null) {
        break missingId;
      }

      id = R.id.jh_title;
      TextView jhTitle = ViewBindings.findChildViewById(rootView, id);
      if (jhTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // rootView is cast without a check; a layout whose root is not a ScrollView fails here with
      // ClassCastException and not with the missing-view message.
      return new AiJhTipDialogBinding((ScrollView) rootView, jhCancel, jhContent, jhSure, jhTitle,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
