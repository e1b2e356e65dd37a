/*
 * Binds the eight child views of the activity_ai_set_rote layout, including a ViewPager2, to typed
 * fields. The layout can be used on its own through inflate or bind. ActivityAiHomeBinding.bind
 * also calls bind on its included view with id llSetRole, so the same checks run whenever that
 * home layout is bound. bind finds each view in order and fails with a NullPointerException naming
 * the first missing id. Otherwise it hands all eight views to the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lm.znwl.R;

public final class ActivityAiSetRoteBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to RelativeLayout. The included view passed in from
   * ActivityAiHomeBinding must therefore have a RelativeLayout root too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgLb;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final RelativeLayout llTitleSec;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSetRole;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind after all eight views are found, so none of these final fields is ever
   * null.
   */
  private ActivityAiSetRoteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgLb, @NonNull LinearLayout indicatorLayout,
      @NonNull RelativeLayout llTitleSec, @NonNull TextView tvClose, @NonNull TextView tvSetRole,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgLb = imgLb;
    this.indicatorLayout = indicatorLayout;
    this.llTitleSec = llTitleSec;
    this.tvClose = tvClose;
    this.tvSetRole = tvSetRole;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSetRoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent for the addView call. In either case the
   * inflater is told not to attach, so the binding's root stays the layout root.
   */
  @NonNull
  public static ActivityAiSetRoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_set_rote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When ActivityAiHomeBinding.bind calls this, rootView is the included view, not the whole
   * screen. Every lookup then searches only under that sub-layout.
   */
  @NonNull
  public static ActivityAiSetRoteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id holds its resource id.
    int id;
    // Each failed check leaves this block with id set to the missing view. Finishing the block
    // normally means all eight were found.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgLb;
      ImageView imgLb = ViewBindings.findChildViewById(rootView, id);
      if (imgLb == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSetRole;
      TextView tvSetRole = ViewBindings.findChildViewById(rootView, id);
      if (tvSetRole == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout. This applies
      // to the included view as well.
      return new ActivityAiSetRoteBinding((RelativeLayout) rootView, imgBack, imgLb,
          indicatorLayout, llTitleSec, tvClose, tvSetRole, tvTitle, viewPager);
    }
    // id still holds the resource id of the first view not found, because each failed check breaks
    // out right after assigning it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
