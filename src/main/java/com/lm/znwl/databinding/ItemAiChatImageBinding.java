/*
 * Binds the chat image item layout R.layout.item_ai_chat_image, whose root is a RelativeLayout
 * with one looked-up child of the project's RoundedImageView type under ID ivImage. inflate builds
 * the tree and bind returns the binding. bind throws NullPointerException naming ivImage when that
 * child is absent. The field rl is the root itself, so getRoot() and rl return the same object.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

public final class ItemAiChatImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final RelativeLayout rl;

  private ItemAiChatImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivImage, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflated RelativeLayout, not the parent, is returned for bind;
    // the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.item_ai_chat_image, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImage;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // rl is never searched for, so it cannot cause the missing-view error; it is the root cast
      // to RelativeLayout, which fails with ClassCastException if the root is another type.
      RelativeLayout rl = (RelativeLayout) rootView;

      return new ItemAiChatImageBinding((RelativeLayout) rootView, ivImage, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
