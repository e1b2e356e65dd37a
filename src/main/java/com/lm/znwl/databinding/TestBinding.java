/*
 * Binds the layout named test: a LinearLayout root with seven required children. These are three
 * ImageButton views (switchAutoNarrate, switchOverlayRoute, switchOverlayRouteOut), the ImageView
 * switchClose and the TextView fields tvGj, tvJdDj and tvJj. Every instance is created through
 * bind, whether the caller inflates via one of the inflate methods or binds a view inflated
 * elsewhere.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton switchAutoNarrate;

  /**
   * Typed as ImageView, unlike the three ImageButton fields, so bind accepts any ImageView or
   * subclass at switchClose.
   */
  @NonNull
  public final ImageView switchClose;

  @NonNull
  public final ImageButton switchOverlayRoute;

  @NonNull
  public final ImageButton switchOverlayRouteOut;

  @NonNull
  public final TextView tvGj;

  @NonNull
  public final TextView tvJdDj;

  @NonNull
  public final TextView tvJj;

  private TestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton switchAutoNarrate, @NonNull ImageView switchClose,
      @NonNull ImageButton switchOverlayRoute, @NonNull ImageButton switchOverlayRouteOut,
      @NonNull TextView tvGj, @NonNull TextView tvJdDj, @NonNull TextView tvJj) {
    this.rootView = rootView;
    this.switchAutoNarrate = switchAutoNarrate;
    this.switchClose = switchClose;
    this.switchOverlayRoute = switchOverlayRoute;
    this.switchOverlayRouteOut = switchOverlayRouteOut;
    this.tvGj = tvGj;
    this.tvJdDj = tvJdDj;
    this.tvJj = tvJj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent argument only informs the root's layout params here. attachToParent is honored by
    // the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported below.
    int id;
    // Checks follow field order. With tvGj and tvJj both absent, the block stops at tvGj after
    // four successful lookups, so only tvGj is reported.
    missingId: {
      id = R.id.switchAutoNarrate;
      ImageButton switchAutoNarrate = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoNarrate == null) {
        break missingId;
      }

      id = R.id.switchClose;
      ImageView switchClose = ViewBindings.findChildViewById(rootView, id);
      if (switchClose == null) {
        break missingId;
      }

      id = R.id.switchOverlayRoute;
      ImageButton switchOverlayRoute = ViewBindings.findChildViewById(rootView, id);
      if (switchOverlayRoute == null) {
        break missingId;
      }

      id = R.id.switchOverlayRouteOut;
      ImageButton switchOverlayRouteOut = ViewBindings.findChildViewById(rootView, id);
      if (switchOverlayRouteOut == null) {
        break missingId;
      }

      id = R.id.tvGj;
      TextView tvGj = ViewBindings.findChildViewById(rootView, id);
      if (tvGj == null) {
        break missingId;
      }

      id = R.id.tvJdDj;
      TextView tvJdDj = ViewBindings.findChildViewById(rootView, id);
      if (tvJdDj == null) {
        break missingId;
      }

      id = R.id.tvJj;
      TextView tvJj = ViewBindings.findChildViewById(rootView, id);
      if (tvJj == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the test layout's root is not a
      // LinearLayout.
      return new TestBinding((LinearLayout) rootView, switchAutoNarrate, switchClose,
          switchOverlayRoute, switchOverlayRouteOut, tvGj, tvJdDj, tvJj);
    }
    // Reached only by a break; getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
