/*
 * Wraps the locationfilter layout, exposing a Baidu MapView, a clear button and a speed text view
 * under a LinearLayout root. inflate builds R.layout.locationfilter and passes it to bind. bind
 * looks up the three views in order and throws on the first one missing.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.lm.znwl.R;

/**
 * A view Binding object that holds references to the views defined in the layout file.
 */
public final class LocationfilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Baidu map SDK's MapView, so the bmapView element must be that class, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MapView bmapView;

  @NonNull
  public final Button clear;

  @NonNull
  public final TextView speed;

  private LocationfilterBinding(@NonNull LinearLayout rootView, @NonNull MapView bmapView,
      @NonNull Button clear, @NonNull TextView speed) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.clear = clear;
    this.speed = speed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationfilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; when attachToParent is true, the root is added by
    // hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.locationfilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationfilterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookup order is bmapView, then clear, then speed; if clear and speed are both missing, the
    // message names only clear.
    missingId: {
      id = R.id.bmapView;
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only once all three children
      // have been found.
      return new LocationfilterBinding((LinearLayout) rootView, bmapView, clear, speed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
