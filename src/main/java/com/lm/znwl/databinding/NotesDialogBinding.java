/*
 * Gives typed access to the notes_dialog layout: its LinearLayout root plus the views with ids
 * layout, mDialogClose and mDialogContent. The inflate methods build the view tree and pass it to
 * bind, which can also be called on a tree inflated elsewhere. bind resolves every child before
 * constructing, so a returned instance holds no null view.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class NotesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView mDialogClose;

  @NonNull
  public final TextView mDialogContent;

  private NotesDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView mDialogClose, @NonNull TextView mDialogContent) {
    this.rootView = rootView;
    this.layout = layout;
    this.mDialogClose = mDialogClose;
    this.mDialogContent = mDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Adding happens below, and it
    // needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notes_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported below.
    int id;
    // Any break leaves id on the first view not found, in field order: if mDialogClose and
    // mDialogContent are both absent, only mDialogClose is reported.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mDialogClose;
      TextView mDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (mDialogClose == null) {
        break missingId;
      }

      id = R.id.mDialogContent;
      TextView mDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (mDialogContent == null) {
        break missingId;
      }

      return new NotesDialogBinding((LinearLayout) rootView, layout, mDialogClose, mDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
