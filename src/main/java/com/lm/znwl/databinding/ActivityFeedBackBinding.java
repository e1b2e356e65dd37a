/*
 * Wraps the activity_feed_back view tree, rooted in a FrameLayout, in a holder of seven typed
 * child views. Either inflate overload builds the tree and passes it to bind, and bind can also be
 * called on its own for a tree built elsewhere. Lookups run one id at a time, and the holder is
 * built only after all of them succeed. Otherwise a NullPointerException carrying the missing
 * view's resource name is thrown.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etMoodInput;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout llTitleSec;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Reached only from bind, so every argument has already been checked non-null.
   */
  private ActivityFeedBackBinding(@NonNull FrameLayout rootView, @NonNull EditText etMoodInput,
      @NonNull ImageView imgBack, @NonNull RelativeLayout llTitleSec,
      @NonNull LinearLayout refreshLayout, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.etMoodInput = etMoodInput;
    this.imgBack = imgBack;
    this.llTitleSec = llTitleSec;
    this.refreshLayout = refreshLayout;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root. Attaching is left to
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and breaks out, id still
    // names that view. For example, if tv_word_count is the only missing view, every earlier step
    // passes and the message names tv_word_count.
    missingId: {
      id = R.id.et_mood_input;
      EditText etMoodInput = ViewBindings.findChildViewById(rootView, id);
      if (etMoodInput == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // FrameLayout.
      return new ActivityFeedBackBinding((FrameLayout) rootView, etMoodInput, imgBack, llTitleSec,
          refreshLayout, tvSubmit, tvTitle, tvWordCount);
    }
    // Converts the failing numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
