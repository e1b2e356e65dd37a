/*
 * Wraps the item_track_history layout and exposes its nine child views as fields: an image, the
 * selection controls, a content container and five text views. inflate builds the tree from
 * R.layout.item_track_history and passes it to bind. bind looks the views up in a fixed order and
 * either constructs the binding or throws, naming the first id it could not find. getRoot returns
 * the same view that bind received, cast to LinearLayout.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

/**
 * A view Binding object that holds references to the views defined in the layout file.
 */
public final class ItemTrackHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from id iv_select; the field name is the camel-case form of that snake_case id.
   */
  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed as the app's RoundedImageView, so the ivTrackImg element must be that class, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivTrackImg;

  /**
   * Bound from id ll_select.
   */
  @NonNull
  public final LinearLayout llSelect;

  /**
   * Bound from id rlt_content; typed RelativeLayout, not LinearLayout.
   */
  @NonNull
  public final RelativeLayout rltContent;

  /**
   * 轨迹创建时间
   */
  @NonNull
  public final TextView tvTrackCreateTime;

  /**
   * 轨迹长度
   */
  @NonNull
  public final TextView tvTrackDistance;

  /**
   * 景点描述
   */
  @NonNull
  public final TextView tvTrackSpot;

  /**
   * 轨迹时长
   */
  @NonNull
  public final TextView tvTrackTime;

  /**
   * 景点名称
   */
  @NonNull
  public final TextView tvTrackTitle;

  /**
   * Private, so every instance comes from bind with all nine views present.
   */
  private ItemTrackHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RoundedImageView ivTrackImg, @NonNull LinearLayout llSelect,
      @NonNull RelativeLayout rltContent, @NonNull TextView tvTrackCreateTime,
      @NonNull TextView tvTrackDistance, @NonNull TextView tvTrackSpot,
      @NonNull TextView tvTrackTime, @NonNull TextView tvTrackTitle) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivTrackImg = ivTrackImg;
    this.llSelect = llSelect;
    this.rltContent = rltContent;
    this.tvTrackCreateTime = tvTrackCreateTime;
    this.tvTrackDistance = tvTrackDistance;
    this.tvTrackSpot = tvTrackSpot;
    this.tvTrackTime = tvTrackTime;
    this.tvTrackTitle = tvTrackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes are not turned into parent-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to produce the right LayoutParams; attaching happens below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_track_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure decides which id the error reports.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivTrackImg;
      RoundedImageView ivTrackImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackImg == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.rlt_content;
      RelativeLayout rltContent = ViewBindings.findChildViewById(rootView, id);
      if (rltContent == null) {
        break missingId;
      }

      id = R.id.tvTrackCreateTime;
      TextView tvTrackCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackCreateTime == null) {
        break missingId;
      }

      id = R.id.tvTrackDistance;
      TextView tvTrackDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDistance == null) {
        break missingId;
      }

      id = R.id.tvTrackSpot;
      TextView tvTrackSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackSpot == null) {
        break missingId;
      }

      id = R.id.tvTrackTime;
      TextView tvTrackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTime == null) {
        break missingId;
      }

      id = R.id.tvTrackTitle;
      TextView tvTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all lookups have passed.
      return new ItemTrackHistoryBinding((LinearLayout) rootView, ivSelect, ivTrackImg, llSelect,
          rltContent, tvTrackCreateTime, tvTrackDistance, tvTrackSpot, tvTrackTime, tvTrackTitle);
    }
    // If both ll_select and tvTrackTime are missing, id is R.id.ll_select when the break happens,
    // so only ll_select is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
