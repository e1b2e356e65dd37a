/*
 * Provides typed access to the progress_custom_web layout: a LinearLayout root holding a TextView
 * message, an ImageView spinnerImageView and the app's TitleLayout web_titleLayout. Callers either
 * inflate it, which routes through bind, or bind an existing tree. bind either returns a binding
 * with all three views or throws naming the missing one.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.TitleLayout;

public final class ProgressCustomWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView spinnerImageView;

  /**
   * Typed as the app's TitleLayout, so the view at web_titleLayout must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TitleLayout webTitleLayout;

  private ProgressCustomWebBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull ImageView spinnerImageView, @NonNull TitleLayout webTitleLayout) {
    this.rootView = rootView;
    this.message = message;
    this.spinnerImageView = spinnerImageView;
    this.webTitleLayout = webTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCustomWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCustomWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional parent only contributes layout params. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.progress_custom_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCustomWebBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported below.
    int id;
    // The order is message, spinnerImageView, web_titleLayout. A break stops at the first absent
    // view, so later ones are never looked up.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.spinnerImageView;
      ImageView spinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImageView == null) {
        break missingId;
      }

      id = R.id.web_titleLayout;
      TitleLayout webTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (webTitleLayout == null) {
        break missingId;
      }

      return new ProgressCustomWebBinding((LinearLayout) rootView, message, spinnerImageView,
          webTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
