/*
 * Binds the activity_edit_info view tree to typed references for seven of its child views, held
 * with the FrameLayout root in an immutable holder. Both inflate overloads build the tree and pass
 * it to bind, and bind can also wrap a tree built elsewhere. bind searches for each child by id in
 * a fixed order and creates the holder only once every search has succeeded. The first id not
 * found ends the call with a NullPointerException that names it, so a partly filled holder is
 * never returned.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

public final class ActivityEditInfoBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, while the child views are public
   * final fields that callers read directly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etNameInput;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RelativeLayout llTitleSec;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only caller is bind, after every lookup has returned a non-null view.
   */
  private ActivityEditInfoBinding(@NonNull FrameLayout rootView, @NonNull EditText etNameInput,
      @NonNull ImageView imgBack, @NonNull RoundedImageView ivAvatar,
      @NonNull RelativeLayout llTitleSec, @NonNull LinearLayout refreshLayout,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNameInput = etNameInput;
    this.imgBack = imgBack;
    this.ivAvatar = ivAvatar;
    this.llTitleSec = llTitleSec;
    this.refreshLayout = refreshLayout;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can build layout params from it.
    // Attachment is always false here and done by hand below, so the call returns the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so a break out of this labeled block leaves id
    // holding the first view that was not found. Later views are not searched.
    missingId: {
      id = R.id.et_name_input;
      EditText etNameInput = ViewBindings.findChildViewById(rootView, id);
      if (etNameInput == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityEditInfoBinding((FrameLayout) rootView, etNameInput, imgBack, ivAvatar,
          llTitleSec, refreshLayout, tvSubmit, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing tv_submit,
    // for example, is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
