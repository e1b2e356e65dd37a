/*
 * Holds typed references for the permission_dialog layout: a ScrollView root and four required
 * children. These are the LinearLayout layout, the buttons mCustomDialogCancel and
 * mCustomDialogConfrim, and the text view mCustomDialogContent. Inflating goes through bind, which
 * looks the children up in order and either builds the binding or throws, naming the first absent
 * id.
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

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Button mCustomDialogCancel;

  @NonNull
  public final Button mCustomDialogConfrim;

  @NonNull
  public final TextView mCustomDialogContent;

  private PermissionDialogBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layout,
      @NonNull Button mCustomDialogCancel, @NonNull Button mCustomDialogConfrim,
      @NonNull TextView mCustomDialogContent) {
    this.rootView = rootView;
    this.layout = layout;
    this.mCustomDialogCancel = mCustomDialogCancel;
    this.mCustomDialogConfrim = mCustomDialogConfrim;
    this.mCustomDialogContent = mCustomDialogContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root typed as ScrollView rather than a plain View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given only for layout params. The view is attached by addView below,
    // which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported below.
    int id;
    // Lookup order is layout, cancel, confirm, content. For example, if only mCustom_dialogConfrim
    // is missing, the first two lookups succeed, id is left at that id and the break reports it.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      return new PermissionDialogBinding((ScrollView) rootView, layout, mCustomDialogCancel,
          mCustomDialogConfrim, mCustomDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
