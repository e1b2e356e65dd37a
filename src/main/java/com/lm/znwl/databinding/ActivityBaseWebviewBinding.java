/*
 * Binds the three child views of the activity_base_webview layout, a ProgressBar, a TitleLayout
 * and a BaseWebView, to typed fields. inflate creates the layout and hands its root to bind. bind
 * finds each view by id and builds the binding only if all three exist. Otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.TitleLayout;
import com.lm.znwl.commons.widget.BaseWebView;

public final class ActivityBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the project's TitleLayout class, so the view at R.id.tour_map_back must be that class
   * or a subclass of it. Otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final TitleLayout tourMapBack;

  @NonNull
  public final BaseWebView webView;

  private ActivityBaseWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TitleLayout tourMapBack,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tourMapBack = tourMapBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach, and calls addView itself only when attachToParent is true.
   * That case needs a non-null parent.
   */
  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id holds its resource id.
    int id;
    // A missing view breaks out of this block with id set to its resource id. Reaching the return
    // means all three views were found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tour_map_back;
      TitleLayout tourMapBack = ViewBindings.findChildViewById(rootView, id);
      if (tourMapBack == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityBaseWebviewBinding((RelativeLayout) rootView, progressBar, tourMapBack,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
