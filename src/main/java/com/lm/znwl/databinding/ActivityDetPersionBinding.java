/*
 * Binds the activity_det_persion layout, whose root is a LinearLayout, to eighteen typed fields.
 * They are one plain View, one ImageView, four RelativeLayouts and twelve TextViews. inflate
 * creates the views and forwards the root to bind. bind finds each id in declaration order and
 * builds the binding only when all eighteen exist, so no field is ever null. A missing view makes
 * bind throw a NullPointerException whose message carries that view's resource name.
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

public final class ActivityDetPersionBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot as a LinearLayout. bind casts the given root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a widget of any class with this id satisfies bind. Callers need a cast
   * to use type-specific methods.
   */
  @NonNull
  public final View buyVv;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout llTitleSec;

  @NonNull
  public final RelativeLayout rltActiveTime;

  @NonNull
  public final RelativeLayout rltExpireTime;

  @NonNull
  public final RelativeLayout rltTheme;

  @NonNull
  public final TextView tvActiveTime;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Called only from bind after every lookup has succeeded. All eighteen final fields are set here
   * once and never reassigned.
   */
  private ActivityDetPersionBinding(@NonNull LinearLayout rootView, @NonNull View buyVv,
      @NonNull ImageView imgBack, @NonNull RelativeLayout llTitleSec,
      @NonNull RelativeLayout rltActiveTime, @NonNull RelativeLayout rltExpireTime,
      @NonNull RelativeLayout rltTheme, @NonNull TextView tvActiveTime,
      @NonNull TextView tvExpireTime, @NonNull TextView tvId, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvOrderTime,
      @NonNull TextView tvShopName, @NonNull TextView tvStatus, @NonNull TextView tvTheme,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.buyVv = buyVv;
    this.imgBack = imgBack;
    this.llTitleSec = llTitleSec;
    this.rltActiveTime = rltActiveTime;
    this.rltExpireTime = rltExpireTime;
    this.rltTheme = rltTheme;
    this.tvActiveTime = tvActiveTime;
    this.tvExpireTime = tvExpireTime;
    this.tvId = tvId;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOrderTime = tvOrderTime;
    this.tvShopName = tvShopName;
    this.tvStatus = tvStatus;
    this.tvTheme = tvTheme;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the caller must place the returned root into a
   * hierarchy.
   */
  @NonNull
  public static ActivityDetPersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. A true attachToParent makes this method call
   * parent.addView itself, so parent must then be non-null.
   */
  @NonNull
  public static ActivityDetPersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_det_persion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at the first missing view in declaration order. With both tvId and tvType absent, for
   * example, the message names tvId.
   */
  @NonNull
  public static ActivityDetPersionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      // Fetched as a plain View, so unlike the typed lookups below, the element's class is never
      // checked.
      id = R.id.buyVv;
      View buyVv = ViewBindings.findChildViewById(rootView, id);
      if (buyVv == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // R.id.ll_title_sec is also looked up by ActivityAiHomeBinding and ActivityAiSetRoteBinding.
      // Each lookup searches only under the rootView passed to that bind.
      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      id = R.id.rltActiveTime;
      RelativeLayout rltActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (rltActiveTime == null) {
        break missingId;
      }

      id = R.id.rltExpireTime;
      RelativeLayout rltExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (rltExpireTime == null) {
        break missingId;
      }

      id = R.id.rltTheme;
      RelativeLayout rltTheme = ViewBindings.findChildViewById(rootView, id);
      if (rltTheme == null) {
        break missingId;
      }

      id = R.id.tvActiveTime;
      TextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eighteen
      // lookups have passed.
      return new ActivityDetPersionBinding((LinearLayout) rootView, buyVv, imgBack, llTitleSec,
          rltActiveTime, rltExpireTime, rltTheme, tvActiveTime, tvExpireTime, tvId, tvMoney, tvName,
          tvNum, tvOrderTime, tvShopName, tvStatus, tvTheme, tvTime, tvType);
    }
    // This line is reached only through break, so id always names the view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
