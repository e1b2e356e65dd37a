/*
 * Binds the activity_main view tree, rooted in a FrameLayout, to typed references for twenty-one
 * of its child views plus the root itself. inflate builds the tree and always ends in bind, and
 * bind can also wrap a tree built elsewhere. bind takes the root as ff first, then looks up the
 * children by id in a fixed order. It builds the holder only when all of them are found, and
 * otherwise throws a NullPointerException naming the first missing id. The resulting fields are
 * public and final, so callers read them directly for as long as they keep the holder.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the same object as ff. It is kept private and returned through getRoot, as ViewBinding
   * requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not searched for by id: bind fills it by casting the root, so ff and rootView always refer to
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout ff;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivDw;

  @NonNull
  public final ImageView ivMap;

  /**
   * Typed as the project's RoundedImageView, so the view with this id must be of that class. A
   * view of another class under this id fails with ClassCastException in bind instead of the
   * missing-view error.
   */
  @NonNull
  public final RoundedImageView ivPerson;

  @NonNull
  public final RoundedImageView ivPersonMsg;

  @NonNull
  public final LinearLayout llHomeDl;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout llMy;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final LinearLayout llPersonMsg;

  @NonNull
  public final RelativeLayout llTitleSec;

  @NonNull
  public final LinearLayout mapBottom;

  @NonNull
  public final LinearLayout mapRight;

  @NonNull
  public final RelativeLayout rlError;

  /**
   * Found under the id rv_list, which differs from the rvList id used by the language-set layout.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHomeDl;

  @NonNull
  public final TextView tvHomeZyx;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvMyMsg;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ff,
      @NonNull ImageView imgBack, @NonNull ImageView ivDw, @NonNull ImageView ivMap,
      @NonNull RoundedImageView ivPerson, @NonNull RoundedImageView ivPersonMsg,
      @NonNull LinearLayout llHomeDl, @NonNull LinearLayout llMap, @NonNull LinearLayout llMy,
      @NonNull LinearLayout llPerson, @NonNull LinearLayout llPersonMsg,
      @NonNull RelativeLayout llTitleSec, @NonNull LinearLayout mapBottom,
      @NonNull LinearLayout mapRight, @NonNull RelativeLayout rlError, @NonNull RecyclerView rvList,
      @NonNull TextView tv, @NonNull TextView tvError, @NonNull TextView tvHomeDl,
      @NonNull TextView tvHomeZyx, @NonNull TextView tvMy, @NonNull TextView tvMyMsg) {
    this.rootView = rootView;
    this.ff = ff;
    this.imgBack = imgBack;
    this.ivDw = ivDw;
    this.ivMap = ivMap;
    this.ivPerson = ivPerson;
    this.ivPersonMsg = ivPersonMsg;
    this.llHomeDl = llHomeDl;
    this.llMap = llMap;
    this.llMy = llMy;
    this.llPerson = llPerson;
    this.llPersonMsg = llPersonMsg;
    this.llTitleSec = llTitleSec;
    this.mapBottom = mapBottom;
    this.mapRight = mapRight;
    this.rlError = rlError;
    this.rvList = rvList;
    this.tv = tv;
    this.tvError = tvError;
    this.tvHomeDl = tvHomeDl;
    this.tvHomeZyx = tvHomeZyx;
    this.tvMy = tvMy;
    this.tvMyMsg = tvMyMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off makes the call return the layout root rather than the parent.
    // The parent, when present, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done by hand, so a true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Only the first failed lookup is reported. If both iv_map and tv_my are absent, the break at
    // iv_map leaves id equal to R.id.iv_map, and tv_my is never searched.
    missingId: {
      // The root view itself is the "ff" frame.
      FrameLayout ff = (FrameLayout) rootView;

      // Each id is written before its lookup so that, after a break, id names the view that was
      // not found. ff needs no such step because it is never searched for.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_dw;
      ImageView ivDw = ViewBindings.findChildViewById(rootView, id);
      if (ivDw == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.iv_person;
      // The value returned by the lookup is cast to RoundedImageView on assignment, which is where
      // a view of the wrong class would fail.
      RoundedImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.iv_person_msg;
      RoundedImageView ivPersonMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonMsg == null) {
        break missingId;
      }

      id = R.id.ll_home_dl;
      LinearLayout llHomeDl = ViewBindings.findChildViewById(rootView, id);
      if (llHomeDl == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.ll_my;
      LinearLayout llMy = ViewBindings.findChildViewById(rootView, id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.ll_person;
      LinearLayout llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      id = R.id.ll_person_msg;
      LinearLayout llPersonMsg = ViewBindings.findChildViewById(rootView, id);
      if (llPersonMsg == null) {
        break missingId;
      }

      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      id = R.id.map_bottom;
      LinearLayout mapBottom = ViewBindings.findChildViewById(rootView, id);
      if (mapBottom == null) {
        break missingId;
      }

      id = R.id.map_right;
      LinearLayout mapRight = ViewBindings.findChildViewById(rootView, id);
      if (mapRight == null) {
        break missingId;
      }

      id = R.id.rlError;
      // rlError is a RelativeLayout found among the children. Like every lookup here, it is
      // required, so a layout without it cannot be bound at all.
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_home_dl;
      TextView tvHomeDl = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDl == null) {
        break missingId;
      }

      id = R.id.tv_home_zyx;
      TextView tvHomeZyx = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeZyx == null) {
        break missingId;
      }

      id = R.id.tv_my;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tv_my_msg;
      TextView tvMyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMsg == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as ff. A root that is not a FrameLayout has
      // already thrown ClassCastException at the ff cast, before any lookup ran.
      return new ActivityMainBinding((FrameLayout) rootView, ff, imgBack, ivDw, ivMap, ivPerson,
          ivPersonMsg, llHomeDl, llMap, llMy, llPerson, llPersonMsg, llTitleSec, mapBottom,
          mapRight, rlError, rvList, tv, tvError, tvHomeDl, tvHomeZyx, tvMy, tvMyMsg);
    }
    // getResourceName maps the failing integer id to its resource name, so the message identifies
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
