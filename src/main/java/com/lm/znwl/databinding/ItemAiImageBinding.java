/*
 * Binds R.layout.item_ai_image: a LinearLayout root with an ImageView under ID imageView and two
 * TextViews under tvOne and tvTwo. inflate creates the tree and passes it to bind, which searches
 * the three IDs in that order. bind returns a binding only when all three exist; otherwise it
 * throws NullPointerException naming the first missing one.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class ItemAiImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  private ItemAiImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tvOne, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the new root rather than the parent; the parent,
    // when given, supplies layout parameters only.
    View root = inflater.inflate(R.layout.item_ai_image, parent, false);
    // Attaching needs a non-null parent; a null parent with attachToParent true throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiImageBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks to the throw with id holding the failed ID. Example: if imageView
    // and tvOne are found but tvTwo is not, id is R.id.tvTwo and the message names tvTwo.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all three lookups succeed and throws
      // ClassCastException for any other root type.
      return new ItemAiImageBinding((LinearLayout) rootView, imageView, tvOne, tvTwo);
    }
    // The failing ID is converted to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
