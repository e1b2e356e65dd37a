/*
 * Binds the R.layout.item_chat_message_image layout. Its LinearLayout root holds four ImageViews,
 * a RelativeLayout, a SeekBar, four TextViews and a ViewPager2. Both inflate overloads build the
 * view tree and hand it to bind, which fetches the eleven children by id in declaration order and
 * passes them all to the private constructor. bind can also wrap a view inflated elsewhere, as
 * long as all eleven ids are present below the root.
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

public final class ItemChatMessageImageBinding implements ViewBinding {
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
  public final TextView tvPageIndicator;

  @NonNull
  public final ViewPager2 vpImage;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is left null.
   */
  private ItemChatMessageImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAiBf,
      @NonNull ImageView ivFz, @NonNull ImageView ivJy, @NonNull ImageView ivSx,
      @NonNull RelativeLayout rlAiBf, @NonNull SeekBar sb, @NonNull TextView tvAiProgress,
      @NonNull TextView tvAiTotal, @NonNull TextView tvDescription,
      @NonNull TextView tvPageIndicator, @NonNull ViewPager2 vpImage) {
    this.rootView = rootView;
    this.ivAiBf = ivAiBf;
    this.ivFz = ivFz;
    this.ivJy = ivJy;
    this.ivSx = ivSx;
    this.rlAiBf = rlAiBf;
    this.sb = sb;
    this.tvAiProgress = tvAiProgress;
    this.tvAiTotal = tvAiTotal;
    this.tvDescription = tvDescription;
    this.tvPageIndicator = tvPageIndicator;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a view that has no parent: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup searches the views beneath rootView, not rootView itself, and a miss ends the
      // chain. If ivAiBf through sb are found but tvAiProgress is not, id is R.id.tvAiProgress and
      // the remaining four ids are never searched.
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

      id = R.id.tvPageIndicator;
      TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      id = R.id.vpImage;
      // findChildViewById is generic, so assigning its result to a ViewPager2 variable casts it; a
      // view with this id but of another class would throw ClassCastException here.
      ViewPager2 vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven views are found.
      return new ItemChatMessageImageBinding((LinearLayout) rootView, ivAiBf, ivFz, ivJy, ivSx,
          rlAiBf, sb, tvAiProgress, tvAiTotal, tvDescription, tvPageIndicator, vpImage);
    }
    // The int id is resolved to its full resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
