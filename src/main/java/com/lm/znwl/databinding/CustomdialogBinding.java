/*
 * Binds the customdialog layout, a ScrollView root with a container, two buttons and a content
 * text view, to final fields. Control goes from inflate to bind to the private constructor. bind
 * checks the four children in the order layout, mCustom_dialogCancel, mCustom_dialogConfrim,
 * mCustom_dialogContent and stops at the first one that is absent. ExitDialogBinding looks up the
 * same four ids in the same order.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class CustomdialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final Button mCustomDialogCancel;

  @NonNull
  public final Button mCustomDialogConfrim;

  @NonNull
  public final TextView mCustomDialogContent;

  private CustomdialogBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layout_2,
      @NonNull Button mCustomDialogCancel, @NonNull Button mCustomDialogConfrim,
      @NonNull TextView mCustomDialogContent) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.mCustomDialogCancel = mCustomDialogCancel;
    this.mCustomDialogConfrim = mCustomDialogConfrim;
    this.mCustomDialogContent = mCustomDialogContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomdialogBinding bind(@NonNull View rootView) {
    // On breaking out, id holds the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.layout;
      // findChildViewById is generic, so its result takes its type from the assignment. A view of
      // another type under this id fails with ClassCastException here rather than returning null.
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.mCustom_dialogCancel;
      Button mCustomDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (mCustomDialogCancel == null) {
        break missingId;
      }

      id = R.id.mCustom_dialogConfrim;
      Button mCustomDialogConfrim = ViewBindings.findChildViewById(rootView, id);
      if (mCustomDialogConfrim == null) {
        break missingId;
      }

      id = R.id.mCustom_dialogContent;
      TextView mCustomDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (mCustomDialogContent == null) {
        break missingId;
      }

      // All four lookups succeeded; this cast requires the root to be a ScrollView.
      return new CustomdialogBinding((ScrollView) rootView, layout2, mCustomDialogCancel,
          mCustomDialogConfrim, mCustomDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name. If only the content view is absent, it ends in
    // id/mCustom_dialogContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
