/*
 * Inflates or wraps the un_lock_dialog tree, a ScrollView root containing a RelativeLayout and
 * five TextViews, and exposes all six as typed fields. Either inflate overload delegates to bind,
 * which resolves the six children in a fixed order and throws a NullPointerException naming the
 * first absent id. Binding is all-or-nothing: either every field is set or no instance is created.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class UnLockDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field is filled from the view whose id is layout; its name does not match that id.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final TextView lockCancel;

  @NonNull
  public final TextView lockContent;

  @NonNull
  public final TextView lockIcon;

  @NonNull
  public final TextView lockSure;

  @NonNull
  public final TextView lockTitle;

  private UnLockDialogBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout layout2,
      @NonNull TextView lockCancel, @NonNull TextView lockContent, @NonNull TextView lockIcon,
      @NonNull TextView lockSure, @NonNull TextView lockTitle) {
    this.rootView = rootView;
    this.layout_2 = layout2;
    this.lockCancel = lockCancel;
    this.lockContent = lockContent;
    this.lockIcon = lockIcon;
    this.lockSure = lockSure;
    this.lockTitle = lockTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches the view; the explicit
    // addView below does that and needs a non-null parent.
    View root = inflater.inflate(R.layout.un_lock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnLockDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // This view is looked up first. Each failure breaks out at once, so if this view and later
      // ones are all missing, only layout is reported.
      id = R.id.layout;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.lock_cancel;
      TextView lockCancel = ViewBindings.findChildViewById(rootView, id);
      if (lockCancel == null) {
        break missingId;
      }

      id = R.id.lock_content;
      TextView lockContent = ViewBindings.findChildViewById(rootView, id);
      if (lockContent == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      TextView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.lock_sure;
      TextView lockSure = ViewBindings.findChildViewById(rootView, id);
      if (lockSure == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      // Reaching this point means all six lookups succeeded. The root must be a ScrollView, or the
      // cast throws ClassCastException.
      return new UnLockDialogBinding((ScrollView) rootView, layout2, lockCancel, lockContent,
          lockIcon, lockSure, lockTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing lock_sure gives a message
    // ending in id/lock_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
