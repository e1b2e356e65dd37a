/*
 * Holds typed references to the views of the activity_track_history layout, which is rooted at a
 * FrameLayout and includes a SmartRefreshLayout and a RecyclerView. inflate creates the view tree
 * and passes its root to bind. bind checks each required id in a fixed order and either returns a
 * binding whose fields are all non-null or throws, naming the first id it could not find. No
 * adapter, listener or refresh behaviour is attached here; the class only exposes the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and assigned once in the private constructor, so a binding keeps pointing
 * at the same views for its whole lifetime.
 */
public final class ActivityTrackHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final RelativeLayout llTitleSec;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvListTrack;

  @NonNull
  public final TextView tvBatchManage;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  private ActivityTrackHistoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView ivSelect, @NonNull RelativeLayout llBottom,
      @NonNull RelativeLayout llTitleSec, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvListTrack, @NonNull TextView tvBatchManage,
      @NonNull TextView tvDelete, @NonNull TextView tvSelectAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivSelect = ivSelect;
    this.llBottom = llBottom;
    this.llTitleSec = llTitleSec;
    this.refreshLayout = refreshLayout;
    this.rvListTrack = rvListTrack;
    this.tvBatchManage = tvBatchManage;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned unattached, and its XML layout_ attributes are not
    // applied until it is added to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root for bind; when
    // attaching is requested, the following addView call does it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_track_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Control leaves this labeled block normally only through the return; every break carries the
    // id of the lookup that returned null to the error path.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llBottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      // The found view must be a SmartRefreshLayout or a subclass of it; otherwise the assignment
      // throws ClassCastException instead of reporting a missing id.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvListTrack;
      RecyclerView rvListTrack = ViewBindings.findChildViewById(rootView, id);
      if (rvListTrack == null) {
        break missingId;
      }

      id = R.id.tv_batch_manage;
      TextView tvBatchManage = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchManage == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only here, after all children are found, so a
      // missing child is reported ahead of a wrong root type.
      return new ActivityTrackHistoryBinding((FrameLayout) rootView, imgBack, ivSelect, llBottom,
          llTitleSec, refreshLayout, rvListTrack, tvBatchManage, tvDelete, tvSelectAll, tvTitle);
    }
    // For example, if tvDelete is absent, id equals R.id.tvDelete and the message ends with
    // id/tvDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
