/*
 * Binds layout_floating_button, whose root is itself the floating ImageView, so bind needs no
 * child lookup and getRoot and floatingButton return the same view.
 */
package com.galriTor.basepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galriTor.basepro.R;

public final class LayoutFloatingButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView floatingButton;

  private LayoutFloatingButtonBinding(@NonNull ImageView rootView,
      @NonNull ImageView floatingButton) {
    this.rootView = rootView;
    this.floatingButton = floatingButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the explicit addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_floating_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingButtonBinding bind(@NonNull View rootView) {
    // Guards null directly, since there is no child lookup that could report an absent id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the given root is not an ImageView.
    ImageView floatingButton = (ImageView) rootView;

    return new LayoutFloatingButtonBinding((ImageView) rootView, floatingButton);
  }
}
