/*
 * Binds the views of the activity_ai_home layout to typed fields so callers can reach them without
 * repeated id lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind finds
 * twenty-three child views by id and passes them all to the private constructor, so every instance
 * has each field set. One of these views is an included sub-layout, which bind wraps in an
 * ActivityAiSetRoteBinding. A missing view stops binding with a NullPointerException that names
 * its resource.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityAiHomeBinding implements ViewBinding {
  /**
   * The root of the inflated layout, reached only through getRoot. bind casts the root it is given
   * to RelativeLayout, so the layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgLbAi;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChatRole;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSendMes;

  @NonNull
  public final LinearLayout llAiChat;

  /**
   * Holds the binding of an included sub-layout rather than a single widget. Its own fields reach
   * the views inside that sub-layout, and its getRoot returns the view found under R.id.llSetRole.
   */
  @NonNull
  public final ActivityAiSetRoteBinding llSetRole;

  @NonNull
  public final RelativeLayout llTitleSec;

  @NonNull
  public final RelativeLayout llTitleSecTwo;

  @NonNull
  public final RelativeLayout rlAiChat;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final RelativeLayout rltAiChat;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvSetRoleLt;

  /**
   * Bound as an EditText, so the element with this id must be an EditText or a subclass of it. Any
   * other type fails with ClassCastException during bind.
   */
  @NonNull
  public final EditText tvSetRoleLtInput;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null. The
   * fields are final and never change afterwards.
   */
  private ActivityAiHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgLbAi, @NonNull ImageView ivBack, @NonNull ImageView ivChatRole,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMap, @NonNull ImageView ivSend,
      @NonNull ImageView ivSendMes, @NonNull LinearLayout llAiChat,
      @NonNull ActivityAiSetRoteBinding llSetRole, @NonNull RelativeLayout llTitleSec,
      @NonNull RelativeLayout llTitleSecTwo, @NonNull RelativeLayout rlAiChat,
      @NonNull RelativeLayout rlError, @NonNull RelativeLayout rlSend,
      @NonNull RelativeLayout rltAiChat, @NonNull RecyclerView rvChatList, @NonNull TextView tv,
      @NonNull TextView tvError, @NonNull TextView tvExpand, @NonNull TextView tvSetRoleLt,
      @NonNull EditText tvSetRoleLtInput, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgLbAi = imgLbAi;
    this.ivBack = ivBack;
    this.ivChatRole = ivChatRole;
    this.ivLogo = ivLogo;
    this.ivMap = ivMap;
    this.ivSend = ivSend;
    this.ivSendMes = ivSendMes;
    this.llAiChat = llAiChat;
    this.llSetRole = llSetRole;
    this.llTitleSec = llTitleSec;
    this.llTitleSecTwo = llTitleSecTwo;
    this.rlAiChat = rlAiChat;
    this.rlError = rlError;
    this.rlSend = rlSend;
    this.rltAiChat = rltAiChat;
    this.rvChatList = rvChatList;
    this.tv = tv;
    this.tvError = tvError;
    this.tvExpand = tvExpand;
    this.tvSetRoleLt = tvSetRoleLt;
    this.tvSetRoleLtInput = tvSetRoleLtInput;
    this.tvTip = tvTip;
  }

  /**
   * Returns the narrower RelativeLayout type instead of View, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must add it to a hierarchy.
   */
  @NonNull
  public static ActivityAiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so the returned root is the layout root itself rather
   * than the parent. It attaches by hand with addView only when attachToParent is true. A true
   * attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityAiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in declaration order, so when several are missing the exception names the first
   * one. The constructor runs only if every lookup succeeds.
   */
  @NonNull
  public static ActivityAiHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id holds its resource id.
    int id;
    // The labelled block lets each failed check skip the return and reach the shared error path
    // below, with id still set to the view that was not found.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgLbAi;
      ImageView imgLbAi = ViewBindings.findChildViewById(rootView, id);
      if (imgLbAi == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChatRole;
      ImageView ivChatRole = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRole == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivSendMes;
      ImageView ivSendMes = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMes == null) {
        break missingId;
      }

      id = R.id.llAiChat;
      LinearLayout llAiChat = ViewBindings.findChildViewById(rootView, id);
      if (llAiChat == null) {
        break missingId;
      }

      id = R.id.llSetRole;
      // The included sub-layout is looked up as a plain View and then bound on its own.
      // ActivityAiSetRoteBinding.bind checks eight more views and can throw its own
      // NullPointerException naming an id inside the sub-layout. That happens before any of the
      // later views here are checked.
      View llSetRole = ViewBindings.findChildViewById(rootView, id);
      if (llSetRole == null) {
        break missingId;
      }
      ActivityAiSetRoteBinding binding_llSetRole = ActivityAiSetRoteBinding.bind(llSetRole);

      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      id = R.id.ll_title_sec_two;
      RelativeLayout llTitleSecTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSecTwo == null) {
        break missingId;
      }

      id = R.id.rlAiChat;
      RelativeLayout rlAiChat = ViewBindings.findChildViewById(rootView, id);
      if (rlAiChat == null) {
        break missingId;
      }

      id = R.id.rlError;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rlSend;
      RelativeLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.rltAiChat;
      RelativeLayout rltAiChat = ViewBindings.findChildViewById(rootView, id);
      if (rltAiChat == null) {
        break missingId;
      }

      id = R.id.rvChatList;
      RecyclerView rvChatList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatList == null) {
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

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvSetRoleLt;
      TextView tvSetRoleLt = ViewBindings.findChildViewById(rootView, id);
      if (tvSetRoleLt == null) {
        break missingId;
      }

      id = R.id.tvSetRoleLtInput;
      EditText tvSetRoleLtInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSetRoleLtInput == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the activity_ai_home root to be a RelativeLayout. A different root type
      // throws ClassCastException here, even after all lookups have passed.
      return new ActivityAiHomeBinding((RelativeLayout) rootView, imgBack, imgLbAi, ivBack,
          ivChatRole, ivLogo, ivMap, ivSend, ivSendMes, llAiChat, binding_llSetRole, llTitleSec,
          llTitleSecTwo, rlAiChat, rlError, rlSend, rltAiChat, rvChatList, tv, tvError, tvExpand,
          tvSetRoleLt, tvSetRoleLtInput, tvTip);
    }
    // This line is reached only through break, so id always holds the failed lookup.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
