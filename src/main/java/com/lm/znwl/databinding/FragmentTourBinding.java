/*
 * Binds the fragment_tour layout, a NestedScrollView root, to a LinearLayout, four TextViews and a
 * NestedRecyclerView from the app's widget package. bind checks ll_tap, lxTime, lxTotalJd,
 * lxTotalKm, recyclerViewFg and tvJs in that order, and fills nesSv from the root itself, so nesSv
 * and getRoot() return the same view. inflate only inflates the layout and delegates to bind.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.widget.NestedRecyclerView;

public final class FragmentTourBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llTap;

  @NonNull
  public final TextView lxTime;

  @NonNull
  public final TextView lxTotalJd;

  @NonNull
  public final TextView lxTotalKm;

  @NonNull
  public final NestedScrollView nesSv;

  @NonNull
  public final NestedRecyclerView recyclerViewFg;

  @NonNull
  public final TextView tvJs;

  private FragmentTourBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout llTap,
      @NonNull TextView lxTime, @NonNull TextView lxTotalJd, @NonNull TextView lxTotalKm,
      @NonNull NestedScrollView nesSv, @NonNull NestedRecyclerView recyclerViewFg,
      @NonNull TextView tvJs) {
    this.rootView = rootView;
    this.llTap = llTap;
    this.lxTime = lxTime;
    this.lxTotalJd = lxTotalJd;
    this.lxTotalKm = lxTotalKm;
    this.nesSv = nesSv;
    this.recyclerViewFg = recyclerViewFg;
    this.tvJs = tvJs;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not applied until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourBinding bind(@NonNull View rootView) {
    // On breaking out, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first null: with ll_tap missing, none of the later ids are checked.
      id = R.id.ll_tap;
      LinearLayout llTap = ViewBindings.findChildViewById(rootView, id);
      if (llTap == null) {
        break missingId;
      }

      id = R.id.lxTime;
      TextView lxTime = ViewBindings.findChildViewById(rootView, id);
      if (lxTime == null) {
        break missingId;
      }

      id = R.id.lxTotalJd;
      TextView lxTotalJd = ViewBindings.findChildViewById(rootView, id);
      if (lxTotalJd == null) {
        break missingId;
      }

      id = R.id.lxTotalKm;
      TextView lxTotalKm = ViewBindings.findChildViewById(rootView, id);
      if (lxTotalKm == null) {
        break missingId;
      }

      // No lookup is done for nesSv because it is the root. If the root is not a NestedScrollView,
      // a ClassCastException is thrown here, and recyclerViewFg and tvJs are never looked up.
      NestedScrollView nesSv = (NestedScrollView) rootView;

      id = R.id.recyclerViewFg;
      NestedRecyclerView recyclerViewFg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFg == null) {
        break missingId;
      }

      id = R.id.tvJs;
      TextView tvJs = ViewBindings.findChildViewById(rootView, id);
      if (tvJs == null) {
        break missingId;
      }

      // rootView is cast again here, so it and nesSv are the same object.
      return new FragmentTourBinding((NestedScrollView) rootView, llTap, lxTime, lxTotalJd,
          lxTotalKm, nesSv, recyclerViewFg, tvJs);
    }
    // id still holds the id of the lookup that failed; the nesSv step never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
