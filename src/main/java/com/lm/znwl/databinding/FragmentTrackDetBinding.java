/*
 * Holds typed references to the track-detail layout: a LinearLayout root plus ten children, two
 * LinearLayouts and eight TextViews. Either inflate overload builds the tree from
 * R.layout.fragment_track_det and passes its root to bind. bind looks up each child by ID in a
 * fixed order. It then either returns a binding with every field filled or throws
 * NullPointerException naming the first ID it could not find. All fields are final and set once in
 * the private constructor, so a binding never switches to different views; callers reach the tree
 * through getRoot() and the public fields.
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

public final class FragmentTrackDetBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot(), whose return type is narrowed from ViewBinding's
   * View to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTrackDet;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvScenicSpots;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalClimb;

  @NonNull
  public final TextView tvTotalDescent;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalTime;

  private FragmentTrackDetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llTrackDet, @NonNull TextView tvAvgSpeed,
      @NonNull TextView tvCreateTime, @NonNull TextView tvScenicSpots, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalClimb, @NonNull TextView tvTotalDescent,
      @NonNull TextView tvTotalDistance, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.llTrackDet = llTrackDet;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvCreateTime = tvCreateTime;
    this.tvScenicSpots = tvScenicSpots;
    this.tvTitle = tvTitle;
    this.tvTotalClimb = tvTotalClimb;
    this.tvTotalDescent = tvTotalDescent;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackDetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container;
    // use the three-argument overload when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackDetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because LayoutInflater returns the parent rather than the new
    // view when it attaches, and bind needs the inflated root itself; the parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_track_det, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackDetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that failed; a full success leaves through the return and never reaches the throw. Example:
    // if llTop and llTrackDet resolve but tv_avg_speed does not, id stays R.id.tv_avg_speed, the
    // message names that resource, and the remaining seven IDs are never searched.
    missingId: {
      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llTrackDet;
      LinearLayout llTrackDet = ViewBindings.findChildViewById(rootView, id);
      if (llTrackDet == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed;
      TextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_scenic_spots;
      TextView tvScenicSpots = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicSpots == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_climb;
      TextView tvTotalClimb = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalClimb == null) {
        break missingId;
      }

      id = R.id.tv_total_descent;
      TextView tvTotalDescent = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDescent == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed, so a root of another type fails
      // with ClassCastException instead of the missing-view error.
      return new FragmentTrackDetBinding((LinearLayout) rootView, llTop, llTrackDet, tvAvgSpeed,
          tvCreateTime, tvScenicSpots, tvTitle, tvTotalClimb, tvTotalDescent, tvTotalDistance,
          tvTotalTime);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
