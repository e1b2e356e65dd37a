/*
 * Binds the custom_tab layout, a LinearLayout root holding one ImageView with id tab_indicator.
 * inflate builds the tree and defers to bind, which is also the entry point for a view that was
 * inflated by other means.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIndicator;

  /**
   * Private so that instances come only from bind, after the indicator has been checked to be
   * present.
   */
  private CustomTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIndicator) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    // When attaching, parent must be non-null; addView with no index places the root after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // On breaking out, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.tab_indicator;
      // There is only one lookup, but the labeled block keeps the same shape: a null result jumps
      // to the error path with id already set.
      ImageView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      return new CustomTabBinding((LinearLayout) rootView, tabIndicator);
    }
    // Only reached through the break; a successful lookup returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
