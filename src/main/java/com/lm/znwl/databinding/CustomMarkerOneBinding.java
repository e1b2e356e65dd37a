/*
 * Binds the custom_marker_one layout, rooted at a RelativeLayout, to a frame, an icon and a title
 * field. inflate creates the view tree and passes its root to bind. bind checks that all three
 * children exist, in the order fl_marker, marker_icon, marker_title, and stores them with the root
 * in an instance whose fields are final. A missing child is reported as a NullPointerException
 * naming its resource id.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class CustomMarkerOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMarker;

  @NonNull
  public final ImageView markerIcon;

  @NonNull
  public final TextView markerTitle;

  private CustomMarkerOneBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMarker,
      @NonNull ImageView markerIcon, @NonNull TextView markerTitle) {
    this.rootView = rootView;
    this.flMarker = flMarker;
    this.markerIcon = markerIcon;
    this.markerTitle = markerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_
    // attributes are not applied until the root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_marker_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerOneBinding bind(@NonNull View rootView) {
    // On breaking out, id holds the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.fl_marker;
      // findChildViewById searches the root's descendants, not the root itself. It returns null on
      // a miss instead of throwing, which is what drives the break below.
      FrameLayout flMarker = ViewBindings.findChildViewById(rootView, id);
      if (flMarker == null) {
        break missingId;
      }

      id = R.id.marker_icon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      id = R.id.marker_title;
      TextView markerTitle = ViewBindings.findChildViewById(rootView, id);
      if (markerTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new CustomMarkerOneBinding((RelativeLayout) rootView, flMarker, markerIcon,
          markerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
