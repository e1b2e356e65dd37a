/*
 * Binds the ai_tip_dialog layout to typed fields. Its ScrollView root holds an ImageView, two text
 * views and two RelativeLayouts. The inflate overloads build the tree and pass its root to bind.
 * bind checks the five ids one after another and returns a binding only when all are present;
 * otherwise it throws a NullPointerException that names the first absent id.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class AiTipDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView byClose;

  @NonNull
  public final TextView byContent;

  @NonNull
  public final RelativeLayout byRltTitle;

  @NonNull
  public final TextView byTitle;

  /**
   * Holds the view found under R.id.layout; the id and the field name differ, so search for the id
   * when tracing this view in the layout resource.
   */
  @NonNull
  public final RelativeLayout layout_2;

  private AiTipDialogBinding(@NonNull ScrollView rootView, @NonNull ImageView byClose,
      @NonNull TextView byContent, @NonNull RelativeLayout byRltTitle, @NonNull TextView byTitle,
      @NonNull RelativeLayout layout_2) {
    this.rootView = rootView;
    this.byClose = byClose;
    this.byContent = byContent;
    this.byRltTitle = byRltTitle;
    this.byTitle = byTitle;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build fitting layout parameters; attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ai_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the error code, with id still set to the lookup that
    // failed, for example R.id.by_rlt_title if only that view is absent.
    missingId: {
      id = R.id.by_close;
      ImageView byClose = ViewBindings.findChildViewById(rootView, id);
      if (byClose == null) {
        break missingId;
      }

      id = R.id.by_content;
      TextView byContent = ViewBindings.findChildViewById(rootView, id);
      if (byContent == null) {
        break missingId;
      }

      id = R.id.by_rlt_title;
      RelativeLayout byRltTitle = ViewBindings.findChildViewById(rootView, id);
      if (byRltTitle == null) {
        break missingId;
      }

      id = R.id.by_title;
      TextView byTitle = ViewBindings.findChildViewById(rootView, id);
      if (byTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Only the root is cast without a lookup; if it is not a ScrollView, this throws
      // ClassCastException even though every child was found.
      return new AiTipDialogBinding((ScrollView) rootView, byClose, byContent, byRltTitle, byTitle,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
