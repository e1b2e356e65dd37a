/*
 * Gives typed access to seven child views of the activity_route_zy layout, whose root must be a
 * CoordinatorLayout. inflate builds the tree, adds it to a parent only when asked, then passes it
 * to bind. bind looks up each view in a fixed order and either returns a complete instance or
 * throws a NullPointerException that names the first id it could not find.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.TitleLayout;

public final class ActivityRouteZyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final TextView tourGo;

  /**
   * Typed only as View, so any view class under tour_hx is accepted, and callers need a cast to
   * reach subtype methods.
   */
  @NonNull
  public final View tourHx;

  @NonNull
  public final TextView tourKm;

  @NonNull
  public final TitleLayout tourMapBack;

  @NonNull
  public final TextView tourName;

  @NonNull
  public final TextView tourTime;

  private ActivityRouteZyBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout llMap,
      @NonNull TextView tourGo, @NonNull View tourHx, @NonNull TextView tourKm,
      @NonNull TitleLayout tourMapBack, @NonNull TextView tourName, @NonNull TextView tourTime) {
    this.rootView = rootView;
    this.llMap = llMap;
    this.tourGo = tourGo;
    this.tourHx = tourHx;
    this.tourKm = tourKm;
    this.tourMapBack = tourMapBack;
    this.tourName = tourName;
    this.tourTime = tourTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteZyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteZyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root rather than parent; a given
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_route_zy, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteZyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids here are snake_case and the fields are their camelCase forms; if tour_km is missing
    // after three successful lookups, the block exits with id == R.id.tour_km.
    missingId: {
      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.tour_go;
      TextView tourGo = ViewBindings.findChildViewById(rootView, id);
      if (tourGo == null) {
        break missingId;
      }

      id = R.id.tour_hx;
      View tourHx = ViewBindings.findChildViewById(rootView, id);
      if (tourHx == null) {
        break missingId;
      }

      id = R.id.tour_km;
      TextView tourKm = ViewBindings.findChildViewById(rootView, id);
      if (tourKm == null) {
        break missingId;
      }

      id = R.id.tour_map_back;
      // TitleLayout is a project class; the lookup result is assigned to it, so a different view
      // class under tour_map_back throws ClassCastException here.
      TitleLayout tourMapBack = ViewBindings.findChildViewById(rootView, id);
      if (tourMapBack == null) {
        break missingId;
      }

      id = R.id.tour_name;
      TextView tourName = ViewBindings.findChildViewById(rootView, id);
      if (tourName == null) {
        break missingId;
      }

      id = R.id.tour_time;
      TextView tourTime = ViewBindings.findChildViewById(rootView, id);
      if (tourTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a tree whose root is not a
      // CoordinatorLayout.
      return new ActivityRouteZyBinding((CoordinatorLayout) rootView, llMap, tourGo, tourHx,
          tourKm, tourMapBack, tourName, tourTime);
    }
    // Converts the stored int id into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
