/*
 * Binds the music_dialog layout, a LinearLayout root with close, play and detail image views plus
 * a close container, to typed fields. Inflate always goes through bind, which resolves the four
 * children in a fixed order and throws, naming the first one not found.
 */
package com.galriTor.basepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galriTor.basepro.R;
import com.galriTor.basepro.util.RoundedImageViewLoad;

public final class MusicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageViewLoad ivDet;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llClose;

  private MusicDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundedImageViewLoad ivDet, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDet = ivDet;
    this.ivPlay = ivPlay;
    this.llClose = llClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.music_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id pointing at the
    // absent view.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDet;
      // findChildViewById is generic, so this assignment types the result as RoundedImageViewLoad;
      // a view of another class under this id throws ClassCastException.
      RoundedImageViewLoad ivDet = ViewBindings.findChildViewById(rootView, id);
      if (ivDet == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new MusicDialogBinding((LinearLayout) rootView, ivClose, ivDet, ivPlay, llClose);
    }
    // Resolves the int id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
