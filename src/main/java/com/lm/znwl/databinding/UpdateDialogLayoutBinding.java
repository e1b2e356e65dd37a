/*
 * Inflates or wraps the update_dialog_layout tree and keeps typed references to its RelativeLayout
 * root and nine descendants: three RelativeLayouts, a ScrollView and five TextViews. Callers get a
 * binding from either inflate overload or from bind on an existing view, and both inflate paths
 * end in bind. bind looks up each child by id in a fixed order. The first missing child aborts
 * with a NullPointerException carrying its resource name, so every field of a returned binding is
 * non-null.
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

public final class UpdateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout linear;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relativeNo;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvSureQZ;

  @NonNull
  public final TextView tvTitle;

  private UpdateDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linear, @NonNull RelativeLayout relative,
      @NonNull RelativeLayout relativeNo, @NonNull ScrollView scroll, @NonNull TextView tvCancle,
      @NonNull TextView tvDesc, @NonNull TextView tvSure, @NonNull TextView tvSureQZ,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linear = linear;
    this.relative = relative;
    this.relativeNo = relativeNo;
    this.scroll = scroll;
    this.tvCancle = tvCancle;
    this.tvDesc = tvDesc;
    this.tvSure = tvSure;
    this.tvSureQZ = tvSureQZ;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container from which to build layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so attachToParent true must come with
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.update_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. id is overwritten before each one so that the
      // code after the block can name whichever lookup failed.
      id = R.id.linear;
      RelativeLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.relativeNo;
      RelativeLayout relativeNo = ViewBindings.findChildViewById(rootView, id);
      if (relativeNo == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // tvSureQZ is required like the rest, so a layout that lacks it fails binding even when
      // tvSure exists.
      id = R.id.tvSureQZ;
      TextView tvSureQZ = ViewBindings.findChildViewById(rootView, id);
      if (tvSureQZ == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine children were found at this point; the root cast still assumes the root is a
      // RelativeLayout.
      return new UpdateDialogLayoutBinding((RelativeLayout) rootView, linear, relative, relativeNo,
          scroll, tvCancle, tvDesc, tvSure, tvSureQZ, tvTitle);
    }
    // For example, if linear through tvDesc are found but tvSure is not, id holds tvSure's id and
    // the message ends in id/tvSure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
