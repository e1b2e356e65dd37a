/*
 * Holds typed references to the sixteen views of the activity_version_info layout, whose root is a
 * RelativeLayout, so callers use fields instead of repeated lookups. Both inflate methods build
 * the view tree and pass its root to bind, and a caller can also pass an already inflated root
 * straight to bind. bind looks up every id in a fixed order and builds the object only when all of
 * them are found, so a returned binding never holds a null field. The first id that is absent
 * raises a NullPointerException that names that resource.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityVersionInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same RelativeLayout that bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RelativeLayout llTitleSec;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBbInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYj;

  @NonNull
  public final TextView tvYsSetting;

  @NonNull
  public final TextView tvZh;

  @NonNull
  public final RelativeLayout verEtbhsm;

  @NonNull
  public final RoundedImageView verHead;

  @NonNull
  public final TextView verNo;

  @NonNull
  public final RelativeLayout verSfqd;

  @NonNull
  public final RelativeLayout verXxqd;

  @NonNull
  public final RelativeLayout verYhxy;

  @NonNull
  public final RelativeLayout verYszc;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private ActivityVersionInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout ll1, @NonNull RelativeLayout llTitleSec, @NonNull TextView tvAbout,
      @NonNull TextView tvBbInfo, @NonNull TextView tvTitle, @NonNull TextView tvYj,
      @NonNull TextView tvYsSetting, @NonNull TextView tvZh, @NonNull RelativeLayout verEtbhsm,
      @NonNull RoundedImageView verHead, @NonNull TextView verNo,
      @NonNull RelativeLayout verSfqd, @NonNull RelativeLayout verXxqd,
      @NonNull RelativeLayout verYhxy, @NonNull RelativeLayout verYszc) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ll1 = ll1;
    this.llTitleSec = llTitleSec;
    this.tvAbout = tvAbout;
    this.tvBbInfo = tvBbInfo;
    this.tvTitle = tvTitle;
    this.tvYj = tvYj;
    this.tvYsSetting = tvYsSetting;
    this.tvZh = tvZh;
    this.verEtbhsm = verEtbhsm;
    this.verHead = verHead;
    this.verNo = verNo;
    this.verSfqd = verSfqd;
    this.verXxqd = verXxqd;
    this.verYhxy = verYhxy;
    this.verYszc = verYszc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters from the layout file are not
   * applied and the view is not attached; the caller must add it somewhere itself.
   */
  @NonNull
  public static ActivityVersionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters
    // that suit the parent while this method controls attaching; when attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_version_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionInfoBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id being searched, so after a failed lookup the code
    // after the block can report exactly which view was missing.
    int id;
    // Each break leaves this labelled block at the first absent view. For example, if tvAbout is
    // absent, the lookups of imgBack, ll1 and llTitleSec succeed, id stays R.id.tvAbout, and the
    // later views are never searched.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvBbInfo;
      TextView tvBbInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBbInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYj;
      TextView tvYj = ViewBindings.findChildViewById(rootView, id);
      if (tvYj == null) {
        break missingId;
      }

      id = R.id.tvYsSetting;
      TextView tvYsSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvYsSetting == null) {
        break missingId;
      }

      id = R.id.tvZh;
      TextView tvZh = ViewBindings.findChildViewById(rootView, id);
      if (tvZh == null) {
        break missingId;
      }

      id = R.id.verEtbhsm;
      RelativeLayout verEtbhsm = ViewBindings.findChildViewById(rootView, id);
      if (verEtbhsm == null) {
        break missingId;
      }

      id = R.id.verHead;
      RoundedImageView verHead = ViewBindings.findChildViewById(rootView, id);
      if (verHead == null) {
        break missingId;
      }

      id = R.id.verNo;
      TextView verNo = ViewBindings.findChildViewById(rootView, id);
      if (verNo == null) {
        break missingId;
      }

      id = R.id.verSfqd;
      RelativeLayout verSfqd = ViewBindings.findChildViewById(rootView, id);
      if (verSfqd == null) {
        break missingId;
      }

      id = R.id.verXxqd;
      RelativeLayout verXxqd = ViewBindings.findChildViewById(rootView, id);
      if (verXxqd == null) {
        break missingId;
      }

      id = R.id.verYhxy;
      RelativeLayout verYhxy = ViewBindings.findChildViewById(rootView, id);
      if (verYhxy == null) {
        break missingId;
      }

      id = R.id.verYszc;
      RelativeLayout verYszc = ViewBindings.findChildViewById(rootView, id);
      if (verYszc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityVersionInfoBinding((RelativeLayout) rootView, imgBack, ll1, llTitleSec,
          tvAbout, tvBbInfo, tvTitle, tvYj, tvYsSetting, tvZh, verEtbhsm, verHead, verNo, verSfqd,
          verXxqd, verYhxy, verYszc);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
