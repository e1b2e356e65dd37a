/*
 * Wraps the item_tour_site layout so that callers reach its eight child views through fields
 * instead of repeated lookups. Both inflate overloads build the view tree and then call bind. bind
 * finds each required view by id and either returns a binding with every field set or throws, so
 * an instance never holds a null view. The root view must be a LinearLayout, because bind casts it
 * before constructing the binding.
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
import com.lm.znwl.commons.util.HorizontalRecyclerView;

/**
 * A view Binding object that holds references to the views defined in the layout file.
 */
public final class ItemTourSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own HorizontalRecyclerView, so the element with id rvListImg in the layout
   * must be that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final HorizontalRecyclerView rvListImg;

  /**
   * the description of the site.
   */
  @NonNull
  public final TextView tvDescription;

  /**
   * the distance of the site.
   */
  @NonNull
  public final TextView tvDistance;

  /**
   * the name of the site.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPlay;

  /**
   * the quote of the site.
   */
  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final View vvGreen;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemTourSiteBinding(@NonNull LinearLayout rootView, @NonNull HorizontalRecyclerView rvListImg,
      @NonNull TextView tvDescription, @NonNull TextView tvDistance, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvPlay, @NonNull TextView tvQuote,
      @NonNull View vvGreen) {
    this.rootView = rootView;
    this.rvListImg = rvListImg;
    this.tvDescription = tvDescription;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPlay = tvPlay;
    this.tvQuote = tvQuote;
    this.vvGreen = vvGreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTourSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes that depend on a parent's LayoutParams
    // are not resolved; inside a list, prefer the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTourSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets LayoutParams of the parent's type, but attaching
    // is done by hand below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_tour_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTourSiteBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the error report below and skips
    // construction.
    missingId: {
      id = R.id.rvListImg;
      HorizontalRecyclerView rvListImg = ViewBindings.findChildViewById(rootView, id);
      if (rvListImg == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvQuote;
      TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.vvGreen;
      View vvGreen = ViewBindings.findChildViewById(rootView, id);
      if (vvGreen == null) {
        break missingId;
      }

      return new ItemTourSiteBinding((LinearLayout) rootView, rvListImg, tvDescription, tvDistance,
          tvName, tvNumber, tvPlay, tvQuote, vvGreen);
    }
    // id still holds the first id that failed, in lookup order; if only tvPlay is absent, the
    // message names it as a package:id/tvPlay string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
