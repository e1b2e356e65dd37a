/*
 * Inflates or wraps the type_item tree, whose LinearLayout root holds an ImageView and a TextView,
 * and exposes both children and the root as fields. Both inflate overloads end in bind, which
 * resolves the two children by id and throws when either is missing, so each field is non-null
 * after construction.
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

public final class TypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeTypeImg;

  /**
   * This is an alias of rootView, not a separate child; bind assigns the cast root to it.
   */
  @NonNull
  public final LinearLayout llHomeBg;

  @NonNull
  public final TextView tvHomeTypeName;

  private TypeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHomeTypeImg,
      @NonNull LinearLayout llHomeBg, @NonNull TextView tvHomeTypeName) {
    this.rootView = rootView;
    this.ivHomeTypeImg = ivHomeTypeImg;
    this.llHomeBg = llHomeBg;
    this.tvHomeTypeName = tvHomeTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and never attaches here; addView does that
    // on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_home_type_img;
      ImageView ivHomeTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTypeImg == null) {
        break missingId;
      }

      // findChildViewById looks only among descendants, so the root cannot be found that way and
      // is cast instead. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout llHomeBg = (LinearLayout) rootView;

      id = R.id.tv_home_type_name;
      TextView tvHomeTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTypeName == null) {
        break missingId;
      }

      return new TypeItemBinding((LinearLayout) rootView, ivHomeTypeImg, llHomeBg, tvHomeTypeName);
    }
    // For example, with the image present and tv_home_type_name absent, id was last set to that
    // name's id, so the message ends in id/tv_home_type_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
