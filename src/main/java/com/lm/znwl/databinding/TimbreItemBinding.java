/*
 * Holds typed views for the timbre_item layout: a LinearLayout root, two ImageView fields for
 * iv_tim_item_img and iv_tim_item_img_bg, and the TextView for tv_tim_item_name. Inflating
 * delegates to bind, which resolves those three children before constructing, so every field of a
 * returned binding is set.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class TimbreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTimItemImg;

  @NonNull
  public final ImageView ivTimItemImgBg;

  @NonNull
  public final TextView tvTimItemName;

  /**
   * Private, so instances come only from bind after each child has been found.
   */
  private TimbreItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTimItemImg,
      @NonNull ImageView ivTimItemImgBg, @NonNull TextView tvTimItemName) {
    this.rootView = rootView;
    this.ivTimItemImg = ivTimItemImg;
    this.ivTimItemImgBg = ivTimItemImgBg;
    this.tvTimItemName = tvTimItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimbreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimbreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timbre_item, parent, false);
    // parent receives the view only when attachToParent is true; it must be non-null then, or this
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimbreItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported below.
    int id;
    // Lookups go image, background image, then name. For example, with only tv_tim_item_name
    // absent, both images are found first and the break leaves id at tv_tim_item_name.
    missingId: {
      id = R.id.iv_tim_item_img;
      ImageView ivTimItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTimItemImg == null) {
        break missingId;
      }

      id = R.id.iv_tim_item_img_bg;
      ImageView ivTimItemImgBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTimItemImgBg == null) {
        break missingId;
      }

      id = R.id.tv_tim_item_name;
      TextView tvTimItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimItemName == null) {
        break missingId;
      }

      return new TimbreItemBinding((LinearLayout) rootView, ivTimItemImg, ivTimItemImgBg,
          tvTimItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
