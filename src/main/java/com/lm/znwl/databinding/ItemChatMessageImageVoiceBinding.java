/*
 * Binds the R.layout.item_chat_message_image_voice layout. Its LinearLayout root holds thirteen
 * required child views: four ImageViews, a LinearLayout, a RelativeLayout, a SeekBar, five
 * TextViews and a ViewPager2. The inflate overloads build the tree and pass it to bind. bind looks
 * each child up by id in a fixed order and stops at the first one not found, throwing with that
 * id's resource name; otherwise it stores all of them in final fields.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lm.znwl.R;

public final class ItemChatMessageImageVoiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the view given to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAiBf;

  @NonNull
  public final ImageView ivFz;

  @NonNull
  public final ImageView ivJy;

  @NonNull
  public final ImageView ivSx;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlAiBf;

  @NonNull
  public final SeekBar sb;

  @NonNull
  public final TextView tvAiProgress;

  @NonNull
  public final TextView tvAiTotal;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvJh;

  @NonNull
  public final TextView tvPageIndicator;

  @NonNull
  public final ViewPager2 vpImage;

  /**
   * Only bind calls this, once every lookup has succeeded, so all thirteen fields hold views.
   */
  private ItemChatMessageImageVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAiBf, @NonNull ImageView ivFz, @NonNull ImageView ivJy,
      @NonNull ImageView ivSx, @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlAiBf,
      @NonNull SeekBar sb, @NonNull TextView tvAiProgress, @NonNull TextView tvAiTotal,
      @NonNull TextView tvDescription, @NonNull TextView tvJh, @NonNull TextView tvPageIndicator,
      @NonNull ViewPager2 vpImage) {
    this.rootView = rootView;
    this.ivAiBf = ivAiBf;
    this.ivFz = ivFz;
    this.ivJy = ivJy;
    this.ivSx = ivSx;
    this.llBottom = llBottom;
    this.rlAiBf = rlAiBf;
    this.sb = sb;
    this.tvAiProgress = tvAiProgress;
    this.tvAiTotal = tvAiTotal;
    this.tvDescription = tvDescription;
    this.tvJh = tvJh;
    this.tvPageIndicator = tvPageIndicator;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageImageVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a view that has no parent: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageImageVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_image_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageImageVoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups search beneath rootView, not the root itself. If the first four ImageViews resolve
      // but llBottom does not, id is R.id.llBottom when the block is left, and the eight lookups
      // after it never run.
      id = R.id.ivAiBf;
      ImageView ivAiBf = ViewBindings.findChildViewById(rootView, id);
      if (ivAiBf == null) {
        break missingId;
      }

      id = R.id.ivFz;
      ImageView ivFz = ViewBindings.findChildViewById(rootView, id);
      if (ivFz == null) {
        break missingId;
      }

      id = R.id.ivJy;
      ImageView ivJy = ViewBindings.findChildViewById(rootView, id);
      if (ivJy == null) {
        break missingId;
      }

      id = R.id.ivSx;
      ImageView ivSx = ViewBindings.findChildViewById(rootView, id);
      if (ivSx == null) {
        break missingId;
      }

      id = R.id.llBottom;
      // Typed as LinearLayout like the root, but this is a separate view found below it by id,
      // never the root itself.
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rlAiBf;
      RelativeLayout rlAiBf = ViewBindings.findChildViewById(rootView, id);
      if (rlAiBf == null) {
        break missingId;
      }

      id = R.id.sb;
      SeekBar sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      id = R.id.tvAiProgress;
      TextView tvAiProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAiProgress == null) {
        break missingId;
      }

      id = R.id.tvAiTotal;
      TextView tvAiTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTotal == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvJh;
      TextView tvJh = ViewBindings.findChildViewById(rootView, id);
      if (tvJh == null) {
        break missingId;
      }

      id = R.id.tvPageIndicator;
      TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      id = R.id.vpImage;
      // The generic result is cast to ViewPager2 on assignment, so a view with this id but of
      // another class throws ClassCastException here.
      ViewPager2 vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // The LinearLayout cast on the root comes only after all thirteen children are found.
      return new ItemChatMessageImageVoiceBinding((LinearLayout) rootView, ivAiBf, ivFz, ivJy, ivSx,
          llBottom, rlAiBf, sb, tvAiProgress, tvAiTotal, tvDescription, tvJh, tvPageIndicator,
          vpImage);
    }
    // The int id is resolved to its full resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
