/*
 * Binds the exit_dialog layout, a ScrollView root, to a container, cancel and confirm buttons, a
 * content text view and a second text view, tvTwo. Its first four lookups use the same ids and
 * order as CustomdialogBinding, and tvTwo is checked last. inflate feeds the inflated root to
 * bind, which returns a new instance only when all five children are present.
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

public final class ExitDialogBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvTwo;

  private ExitDialogBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layout_2,
      @NonNull Button mCustomDialogCancel, @NonNull Button mCustomDialogConfrim,
      @NonNull TextView mCustomDialogContent, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.mCustomDialogCancel = mCustomDialogCancel;
    this.mCustomDialogConfrim = mCustomDialogConfrim;
    this.mCustomDialogContent = mCustomDialogContent;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller is responsible for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned root as the layout's own
    // ScrollView even when attaching, which bind's cast depends on.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // On breaking out, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups run in declaration order, so a missing layout view stops bind before any other id
      // is checked.
      id = R.id.layout;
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

      // A tvTwo view that exists but is not a TextView fails on the typed assignment with
      // ClassCastException, not on the null check.
      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      return new ExitDialogBinding((ScrollView) rootView, layout2, mCustomDialogCancel,
          mCustomDialogConfrim, mCustomDialogContent, tvTwo);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
