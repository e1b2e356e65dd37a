/*
 * Wraps a dialog layout from R.layout.hei_dialog whose root is a ScrollView holding a
 * LinearLayout, two Buttons and a content TextView. inflate builds the tree and hands the root to
 * bind. bind resolves the four children in order, then builds the binding or throws with the name
 * of the first absent ID. The LinearLayout is looked up by ID layout but stored in the field
 * layout_2, so calling code must use the field name.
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

public final class HeiDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from the view with ID R.id.layout; the field name and the ID differ.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final Button mCustomDialogCancel;

  @NonNull
  public final Button mCustomDialogConfrim;

  @NonNull
  public final TextView mCustomDialogContent;

  private HeiDialogBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layout_2,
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
  public static HeiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View as the ScrollView root that bind
    // expects, while the parent, if any, still supplies layout parameters.
    View root = inflater.inflate(R.layout.hei_dialog, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeiDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run layout, cancel, confirm, content; the first null breaks out with id still set.
    // Example: if layout and mCustom_dialogCancel resolve but mCustom_dialogConfrim does not, the
    // thrown message names mCustom_dialogConfrim and mCustom_dialogContent is never searched.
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

      // The ScrollView cast happens only after all four children are found; a different root type
      // fails with ClassCastException.
      return new HeiDialogBinding((ScrollView) rootView, layout, mCustomDialogCancel,
          mCustomDialogConfrim, mCustomDialogContent);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
