/*
 * Holds typed references to the views of the activity_track_det layout, whose root is a
 * FrameLayout. The two inflate methods inflate that layout and pass its root to bind, which looks
 * up each required descendant by id and either builds an immutable binding or throws if one is
 * missing. A TabLayout and a ViewPager2 are among the found views, exposed only as fields; nothing
 * here connects them.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lm.znwl.R;

public final class ActivityTrackDetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final RelativeLayout llTitleSec;

  @NonNull
  public final LinearLayout tourContentLayout;

  @NonNull
  public final TabLayout trackDetTabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpTrackDetPager;

  private ActivityTrackDetBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgMore, @NonNull RelativeLayout llTitleSec,
      @NonNull LinearLayout tourContentLayout, @NonNull TabLayout trackDetTabLayout,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vpTrackDetPager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.llTitleSec = llTitleSec;
    this.tourContentLayout = tourContentLayout;
    this.trackDetTabLayout = trackDetTabLayout;
    this.tvTitle = tvTitle;
    this.vpTrackDetPager = vpTrackDetPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackDetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackDetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens in the next lines, so
    // the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_track_det, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackDetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The FrameLayout cast of the root runs only in the return below, so a missing child is
    // reported before a wrong root type would be.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      id = R.id.tour_content_layout;
      LinearLayout tourContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tourContentLayout == null) {
        break missingId;
      }

      // TabLayout comes from the Material library and ViewPager2 from AndroidX; the assignment
      // casts the found view, so the layout must declare these classes or subclasses of them.
      id = R.id.trackDetTabLayout;
      TabLayout trackDetTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackDetTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpTrackDetPager;
      ViewPager2 vpTrackDetPager = ViewBindings.findChildViewById(rootView, id);
      if (vpTrackDetPager == null) {
        break missingId;
      }

      // Every reference is non-null at this point, and the constructor only copies them.
      return new ActivityTrackDetBinding((FrameLayout) rootView, imgBack, imgMore, llTitleSec,
          tourContentLayout, trackDetTabLayout, tvTitle, vpTrackDetPager);
    }
    // id still holds the last identifier tried, for example R.id.ll_title_sec when imgBack and
    // imgMore were found but that RelativeLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
