/*
 * Binds the activity_guide_layout tree, whose root is a RelativeLayout, to three typed child
 * views: a LinearLayout, a TextView and a ViewPager. inflate builds the tree and defers to bind.
 * bind finds each child by id in that fixed order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lm.znwl.R;

public final class ActivityGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mGuideBd;

  @NonNull
  public final TextView mGuideBt;

  @NonNull
  public final ViewPager mGuideVp;

  /**
   * Private, so a holder exists only after bind has found all three views.
   */
  private ActivityGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mGuideBd, @NonNull TextView mGuideBt, @NonNull ViewPager mGuideVp) {
    this.rootView = rootView;
    this.mGuideBd = mGuideBd;
    this.mGuideBt = mGuideBt;
    this.mGuideVp = mGuideVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back. It is added to parent by
    // hand only on request, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the view
    // that could not be found.
    missingId: {
      id = R.id.mGuide_bd;
      LinearLayout mGuideBd = ViewBindings.findChildViewById(rootView, id);
      if (mGuideBd == null) {
        break missingId;
      }

      id = R.id.mGuide_bt;
      TextView mGuideBt = ViewBindings.findChildViewById(rootView, id);
      if (mGuideBt == null) {
        break missingId;
      }

      id = R.id.mGuide_vp;
      ViewPager mGuideVp = ViewBindings.findChildViewById(rootView, id);
      if (mGuideVp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ActivityGuideLayoutBinding((RelativeLayout) rootView, mGuideBd, mGuideBt,
          mGuideVp);
    }
    // The exception message carries the resource name of the first missing view rather than its
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
