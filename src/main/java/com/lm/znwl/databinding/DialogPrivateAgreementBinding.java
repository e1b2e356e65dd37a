/*
 * Binds the dialog_private_agreement layout, a RelativeLayout root, to five TextViews and a
 * LinearLayout. A caller gets an instance from either inflate overload, or from bind on an
 * existing view. bind looks up the six children in a fixed order and throws a NullPointerException
 * naming the first missing id. The fields are final, so each instance keeps fixed references to
 * views that can themselves still be changed.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class DialogPrivateAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView privateDialogAgreeBtn;

  @NonNull
  public final TextView privateDialogContent;

  @NonNull
  public final TextView privateDialogContentTwo;

  @NonNull
  public final TextView privateDialogNotAgreeBtn;

  @NonNull
  public final TextView privateDialogTitle;

  @NonNull
  public final LinearLayout rlLayout;

  /**
   * Private and unchecked; bind calls it only after all six lookups return non-null.
   */
  private DialogPrivateAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView privateDialogAgreeBtn, @NonNull TextView privateDialogContent,
      @NonNull TextView privateDialogContentTwo, @NonNull TextView privateDialogNotAgreeBtn,
      @NonNull TextView privateDialogTitle, @NonNull LinearLayout rlLayout) {
    this.rootView = rootView;
    this.privateDialogAgreeBtn = privateDialogAgreeBtn;
    this.privateDialogContent = privateDialogContent;
    this.privateDialogContentTwo = privateDialogContentTwo;
    this.privateDialogNotAgreeBtn = privateDialogNotAgreeBtn;
    this.privateDialogTitle = privateDialogTitle;
    this.rlLayout = rlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached when attachToParent is false, and bind receives the
    // same view in both cases.
    View root = inflater.inflate(R.layout.dialog_private_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateAgreementBinding bind(@NonNull View rootView) {
    // On breaking out, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // This is the first of six lookups. All of them search rootView's descendants, so a view
      // with one of these ids at the root itself would not be found.
      id = R.id.private_dialog_agree_btn;
      TextView privateDialogAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (privateDialogAgreeBtn == null) {
        break missingId;
      }

      id = R.id.private_dialog_content;
      TextView privateDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (privateDialogContent == null) {
        break missingId;
      }

      id = R.id.private_dialog_content_two;
      TextView privateDialogContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (privateDialogContentTwo == null) {
        break missingId;
      }

      id = R.id.private_dialog_not_agree_btn;
      TextView privateDialogNotAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (privateDialogNotAgreeBtn == null) {
        break missingId;
      }

      id = R.id.private_dialog_title;
      TextView privateDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (privateDialogTitle == null) {
        break missingId;
      }

      // Last lookup: a layout missing only rl_layout passes the five checks above and fails here.
      id = R.id.rl_layout;
      LinearLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout.
      return new DialogPrivateAgreementBinding((RelativeLayout) rootView, privateDialogAgreeBtn,
          privateDialogContent, privateDialogContentTwo, privateDialogNotAgreeBtn,
          privateDialogTitle, rlLayout);
    }
    // id holds whichever of the six lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
