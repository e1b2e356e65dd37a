/*
 * Gives typed access to the activity_sq_img layout: a LinearLayout root holding a TextView and a
 * ViewPagerFixed from the image picker library. inflate builds the tree, adds it to a parent only
 * when asked, then calls bind, which finds both views and either returns a filled instance or
 * throws with the missing id's name.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lzy.imagepicker.view.ViewPagerFixed;

public final class ActivitySqImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sqTitle;

  @NonNull
  public final ViewPagerFixed sqViewPager;

  private ActivitySqImgBinding(@NonNull LinearLayout rootView, @NonNull TextView sqTitle,
      @NonNull ViewPagerFixed sqViewPager) {
    this.rootView = rootView;
    this.sqTitle = sqTitle;
    this.sqViewPager = sqViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySqImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySqImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view; adding it to parent happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sq_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySqImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only two lookups: if sqTitle is missing, the block exits before sqViewPager is searched, so
    // the error names sqTitle even when both are absent.
    missingId: {
      id = R.id.sqTitle;
      TextView sqTitle = ViewBindings.findChildViewById(rootView, id);
      if (sqTitle == null) {
        break missingId;
      }

      id = R.id.sqViewPager;
      ViewPagerFixed sqViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sqViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySqImgBinding((LinearLayout) rootView, sqTitle, sqViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
