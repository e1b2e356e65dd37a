/*
 * Gives typed access to every view of the activity_persioninfo layout that this class looks up, so
 * callers use fields instead of searching the view tree themselves. A caller gets an instance from
 * inflate, which builds the tree from the layout resource and then passes it to bind, or from bind
 * directly on a tree that already exists. bind resolves all thirty-two child views in a fixed
 * order and either returns a fully filled object or throws, so a returned binding never holds a
 * null view. Apart from these final references the instance keeps no state.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

/**
 * Final, with a private constructor, so the static inflate and bind methods are the only way to
 * obtain an instance.
 */
public final class ActivityPersioninfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot; bind casts the given view to
   * RelativeLayout, so an instance only exists when the root really is one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Declared as FrameLayout, so the view with this id must be a FrameLayout or bind fails with
   * ClassCastException when assigning it.
   */
  @NonNull
  public final FrameLayout llAi;

  @NonNull
  public final LinearLayout llCk;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout llTitleSec;

  /**
   * Typed as the AndroidX NestedScrollView, so the view under this id has to be that class or a
   * subclass of it.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout perAbout;

  @NonNull
  public final RelativeLayout perBbInfo;

  @NonNull
  public final RelativeLayout perFeedbackSetting;

  /**
   * Typed as the project's RoundedImageView; the generic lookup in bind is assigned to this type,
   * so a plain ImageView under this id throws ClassCastException there.
   */
  @NonNull
  public final RoundedImageView perHead;

  @NonNull
  public final LinearLayout perInLogin;

  @NonNull
  public final TextView perLanName;

  @NonNull
  public final RelativeLayout perLanSetting;

  @NonNull
  public final RelativeLayout perMyNoteSetting;

  @NonNull
  public final TextView perName;

  @NonNull
  public final RelativeLayout perYj;

  @NonNull
  public final TextView perYsName;

  @NonNull
  public final RelativeLayout perYsSetting;

  @NonNull
  public final RelativeLayout perZh;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBbInfo;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFeedbackSetting;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvLanSetting;

  @NonNull
  public final TextView tvMyNoteSetting;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYj;

  @NonNull
  public final TextView tvYsSetting;

  @NonNull
  public final TextView tvZh;

  /**
   * Only stores references; bind, its sole caller, has already checked every argument for null.
   */
  private ActivityPersioninfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout ll1, @NonNull FrameLayout llAi, @NonNull LinearLayout llCk,
      @NonNull LinearLayout llTip, @NonNull RelativeLayout llTitleSec,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout perAbout,
      @NonNull RelativeLayout perBbInfo, @NonNull RelativeLayout perFeedbackSetting,
      @NonNull RoundedImageView perHead, @NonNull LinearLayout perInLogin,
      @NonNull TextView perLanName, @NonNull RelativeLayout perLanSetting,
      @NonNull RelativeLayout perMyNoteSetting, @NonNull TextView perName,
      @NonNull RelativeLayout perYj, @NonNull TextView perYsName,
      @NonNull RelativeLayout perYsSetting, @NonNull RelativeLayout perZh,
      @NonNull TextView tvAbout, @NonNull TextView tvBbInfo, @NonNull TextView tvEdit,
      @NonNull TextView tvFeedbackSetting, @NonNull TextView tvGuide,
      @NonNull TextView tvLanSetting, @NonNull TextView tvMyNoteSetting, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvYj, @NonNull TextView tvYsSetting,
      @NonNull TextView tvZh) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ll1 = ll1;
    this.llAi = llAi;
    this.llCk = llCk;
    this.llTip = llTip;
    this.llTitleSec = llTitleSec;
    this.nestedScrollView = nestedScrollView;
    this.perAbout = perAbout;
    this.perBbInfo = perBbInfo;
    this.perFeedbackSetting = perFeedbackSetting;
    this.perHead = perHead;
    this.perInLogin = perInLogin;
    this.perLanName = perLanName;
    this.perLanSetting = perLanSetting;
    this.perMyNoteSetting = perMyNoteSetting;
    this.perName = perName;
    this.perYj = perYj;
    this.perYsName = perYsName;
    this.perYsSetting = perYsSetting;
    this.perZh = perZh;
    this.tvAbout = tvAbout;
    this.tvBbInfo = tvBbInfo;
    this.tvEdit = tvEdit;
    this.tvFeedbackSetting = tvFeedbackSetting;
    this.tvGuide = tvGuide;
    this.tvLanSetting = tvLanSetting;
    this.tvMyNoteSetting = tvMyNoteSetting;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvYj = tvYj;
    this.tvYsSetting = tvYsSetting;
    this.tvZh = tvZh;
  }

  /**
   * Returns the stored root, the same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached, and with no container the
   * inflater cannot build LayoutParams from the root's layout_ attributes.
   */
  @NonNull
  public static ActivityPersioninfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersioninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return parent instead of the new
    // root, and bind would search the wrong tree; parent is still used to build LayoutParams.
    View root = inflater.inflate(R.layout.activity_persioninfo, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, since addView is
    // called on it directly and would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the new
    // tree already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that has the expected ids, not only one made by inflate; the lookups stop at
   * the first failure, so later ids are never searched.
   */
  @NonNull
  public static ActivityPersioninfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break carries that id out; for example, if imgBack
    // is found but R.id.ll1 is not, the block exits with id == R.id.ll1 and the other thirty
    // lookups never run.
    missingId: {
      id = R.id.imgBack;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view carries the id.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.llAi;
      FrameLayout llAi = ViewBindings.findChildViewById(rootView, id);
      if (llAi == null) {
        break missingId;
      }

      id = R.id.llCk;
      LinearLayout llCk = ViewBindings.findChildViewById(rootView, id);
      if (llCk == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // The layout id is snake_case (ll_title_sec) while the field is camelCase; this line is the
      // only place the two are tied together.
      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.perAbout;
      RelativeLayout perAbout = ViewBindings.findChildViewById(rootView, id);
      if (perAbout == null) {
        break missingId;
      }

      id = R.id.perBbInfo;
      RelativeLayout perBbInfo = ViewBindings.findChildViewById(rootView, id);
      if (perBbInfo == null) {
        break missingId;
      }

      id = R.id.perFeedbackSetting;
      RelativeLayout perFeedbackSetting = ViewBindings.findChildViewById(rootView, id);
      if (perFeedbackSetting == null) {
        break missingId;
      }

      id = R.id.perHead;
      RoundedImageView perHead = ViewBindings.findChildViewById(rootView, id);
      if (perHead == null) {
        break missingId;
      }

      id = R.id.perInLogin;
      LinearLayout perInLogin = ViewBindings.findChildViewById(rootView, id);
      if (perInLogin == null) {
        break missingId;
      }

      id = R.id.perLanName;
      TextView perLanName = ViewBindings.findChildViewById(rootView, id);
      if (perLanName == null) {
        break missingId;
      }

      id = R.id.perLanSetting;
      RelativeLayout perLanSetting = ViewBindings.findChildViewById(rootView, id);
      if (perLanSetting == null) {
        break missingId;
      }

      id = R.id.perMyNoteSetting;
      RelativeLayout perMyNoteSetting = ViewBindings.findChildViewById(rootView, id);
      if (perMyNoteSetting == null) {
        break missingId;
      }

      id = R.id.perName;
      TextView perName = ViewBindings.findChildViewById(rootView, id);
      if (perName == null) {
        break missingId;
      }

      id = R.id.perYj;
      RelativeLayout perYj = ViewBindings.findChildViewById(rootView, id);
      if (perYj == null) {
        break missingId;
      }

      id = R.id.perYsName;
      TextView perYsName = ViewBindings.findChildViewById(rootView, id);
      if (perYsName == null) {
        break missingId;
      }

      id = R.id.perYsSetting;
      RelativeLayout perYsSetting = ViewBindings.findChildViewById(rootView, id);
      if (perYsSetting == null) {
        break missingId;
      }

      id = R.id.perZh;
      RelativeLayout perZh = ViewBindings.findChildViewById(rootView, id);
      if (perZh == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvBbInfo;
      TextView tvBbInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBbInfo == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFeedbackSetting;
      TextView tvFeedbackSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackSetting == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvLanSetting;
      TextView tvLanSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLanSetting == null) {
        break missingId;
      }

      id = R.id.tvMyNoteSetting;
      TextView tvMyNoteSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMyNoteSetting == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Like ll_title_sec, tv_title keeps the layout's underscore spelling; renaming the id in the
      // layout breaks this R.id reference at compile time.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYj;
      TextView tvYj = ViewBindings.findChildViewById(rootView, id);
      if (tvYj == null) {
        break missingId;
      }

      id = R.id.tvYsSetting;
      TextView tvYsSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvYsSetting == null) {
        break missingId;
      }

      id = R.id.tvZh;
      TextView tvZh = ViewBindings.findChildViewById(rootView, id);
      if (tvZh == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded; arguments must follow the
      // constructor's order exactly, because many share a type and swapping two TextViews would
      // still compile.
      return new ActivityPersioninfoBinding((RelativeLayout) rootView, imgBack, ll1, llAi, llCk,
          llTip, llTitleSec, nestedScrollView, perAbout, perBbInfo, perFeedbackSetting, perHead,
          perInLogin, perLanName, perLanSetting, perMyNoteSetting, perName, perYj, perYsName,
          perYsSetting, perZh, tvAbout, tvBbInfo, tvEdit, tvFeedbackSetting, tvGuide, tvLanSetting,
          tvMyNoteSetting, tvTip, tvTitle, tvYj, tvYsSetting, tvZh);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
