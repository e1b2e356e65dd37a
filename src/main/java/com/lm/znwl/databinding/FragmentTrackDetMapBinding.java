/*
 * Binds the track map layout, whose root is a FrameLayout with one required child, a LinearLayout
 * under ID ll_map. inflate creates the tree from R.layout.fragment_track_det_map and calls bind.
 * bind either returns a binding exposing that child as llMap or throws NullPointerException naming
 * ll_map.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class FragmentTrackDetMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMap;

  private FragmentTrackDetMapBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llMap) {
    this.rootView = rootView;
    this.llMap = llMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackDetMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackDetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned View is the new root and not the parent; the
    // optional attach happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_track_det_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackDetMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after ll_map is found; any other root type throws
      // ClassCastException here.
      return new FragmentTrackDetMapBinding((FrameLayout) rootView, llMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
