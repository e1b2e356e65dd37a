/*
 * Binds the dialog layout R.layout.home_pre_dialog, a ScrollView root with a LinearLayout, a
 * cancel Button, a confirm Button and a content TextView. inflate creates the tree and passes it
 * to bind, which checks the four IDs in order. bind returns a binding only when every child
 * exists; otherwise it throws NullPointerException naming the first ID it could not find. Its
 * child IDs and field names match HeiDialogBinding, but it inflates a different layout, so the two
 * classes cannot be swapped.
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

public final class HomePreDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from the view with ID R.id.layout; only the field name carries the _2 suffix.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final Button mCustomDialogCancel;

  @NonNull
  public final Button mCustomDialogConfrim;

  @NonNull
  public final TextView mCustomDialogContent;

  private HomePreDialogBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layout_2,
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
  public static HomePreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the new root rather than the parent,
    // which is what bind needs; the parent only lends layout parameters.
    View root = inflater.inflate(R.layout.home_pre_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePreDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id left at the failing ID. Example: a layout missing only
    // mCustom_dialogContent passes three checks, then breaks with id equal to
    // R.id.mCustom_dialogContent, so the error names that ID.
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

      // The cast assumes a ScrollView root; it is reached only when every lookup succeeded, and
      // any other root type throws ClassCastException.
      return new HomePreDialogBinding((ScrollView) rootView, layout, mCustomDialogCancel,
          mCustomDialogConfrim, mCustomDialogContent);
    }
    // Resolves the failing ID to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
