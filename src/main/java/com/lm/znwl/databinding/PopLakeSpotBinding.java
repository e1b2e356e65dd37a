/*
 * Binds the pop_lake_spot layout to a LinearLayout root and ten required child views. Among them
 * are a CardView, a RoundedImageView from the app's glideutils package, three text views and five
 * LinearLayout groups. The root also appears as background, the same object as getRoot(). The
 * inflate methods only create the tree and delegate to bind, which checks children in field order
 * and throws on the first one absent.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

public final class PopLakeSpotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView jpTvJl;

  @NonNull
  public final TextView jpTvTitle;

  /**
   * Typed as the app's RoundedImageView, so the view at jqIvImg must be that class. A view of
   * another class at this id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final RoundedImageView jqIvImg;

  @NonNull
  public final LinearLayout jqLlGoHere;

  @NonNull
  public final LinearLayout jqLlJdxq;

  @NonNull
  public final LinearLayout jqLlTjj;

  @NonNull
  public final TextView jqTvTip;

  @NonNull
  public final LinearLayout topSection;

  private PopLakeSpotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull LinearLayout bottomButtons, @NonNull CardView cardView, @NonNull TextView jpTvJl,
      @NonNull TextView jpTvTitle, @NonNull RoundedImageView jqIvImg,
      @NonNull LinearLayout jqLlGoHere, @NonNull LinearLayout jqLlJdxq,
      @NonNull LinearLayout jqLlTjj, @NonNull TextView jqTvTip,
      @NonNull LinearLayout topSection) {
    this.rootView = rootView;
    this.background = background;
    this.bottomButtons = bottomButtons;
    this.cardView = cardView;
    this.jpTvJl = jpTvJl;
    this.jpTvTitle = jpTvTitle;
    this.jqIvImg = jqIvImg;
    this.jqLlGoHere = jqLlGoHere;
    this.jqLlJdxq = jqLlJdxq;
    this.jqLlTjj = jqLlTjj;
    this.jqTvTip = jqTvTip;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLakeSpotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLakeSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent helps size the root through layout params but is not attached by the inflater.
    // Attachment happens only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_lake_spot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLakeSpotBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported below.
    int id;
    missingId: {
      // No lookup here: background aliases the root, so this cast and the one in the constructor
      // call both need the root to be a LinearLayout.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.jpTvJl;
      TextView jpTvJl = ViewBindings.findChildViewById(rootView, id);
      if (jpTvJl == null) {
        break missingId;
      }

      id = R.id.jpTvTitle;
      TextView jpTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (jpTvTitle == null) {
        break missingId;
      }

      id = R.id.jqIvImg;
      RoundedImageView jqIvImg = ViewBindings.findChildViewById(rootView, id);
      if (jqIvImg == null) {
        break missingId;
      }

      id = R.id.jqLlGoHere;
      LinearLayout jqLlGoHere = ViewBindings.findChildViewById(rootView, id);
      if (jqLlGoHere == null) {
        break missingId;
      }

      id = R.id.jqLlJdxq;
      LinearLayout jqLlJdxq = ViewBindings.findChildViewById(rootView, id);
      if (jqLlJdxq == null) {
        break missingId;
      }

      id = R.id.jqLlTjj;
      LinearLayout jqLlTjj = ViewBindings.findChildViewById(rootView, id);
      if (jqLlTjj == null) {
        break missingId;
      }

      id = R.id.jqTvTip;
      TextView jqTvTip = ViewBindings.findChildViewById(rootView, id);
      if (jqTvTip == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all ten children were found.
      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      return new PopLakeSpotBinding((LinearLayout) rootView, background, bottomButtons, cardView,
          jpTvJl, jpTvTitle, jqIvImg, jqLlGoHere, jqLlJdxq, jqLlTjj, jqTvTip, topSection);
    }
    // id still holds the lookup that failed. For example, if jqLlJdxq is missing, the six checks
    // before it passed and the message names jqLlJdxq's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
