/*
 * Binds the bottom_map_dialog layout to typed fields. Its ScrollView root holds two linear
 * layouts, a button and a text view. The inflate methods pass the new root to bind. bind searches
 * the four ids in order and returns a binding with every field set, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class BottomMapDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from R.id.layout, not from an id named layout_2; it is the first lookup in bind.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout llMaps;

  @NonNull
  public final Button mCustomDialogCancel;

  @NonNull
  public final TextView mCustomDialogContent;

  private BottomMapDialogBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layout_2,
      @NonNull LinearLayout llMaps, @NonNull Button mCustomDialogCancel,
      @NonNull TextView mCustomDialogContent) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.llMaps = llMaps;
    this.mCustomDialogCancel = mCustomDialogCancel;
    this.mCustomDialogContent = mCustomDialogContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_map_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMapDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; since layout is searched first, a layout file missing every
    // view reports R.id.layout.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.llMaps;
      LinearLayout llMaps = ViewBindings.findChildViewById(rootView, id);
      if (llMaps == null) {
        break missingId;
      }

      // The id is written mCustom_dialogCancel, while the field is its camel-cased form
      // mCustomDialogCancel, so search by the id when tracing it in the layout.
      id = R.id.mCustom_dialogCancel;
      Button mCustomDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (mCustomDialogCancel == null) {
        break missingId;
      }

      id = R.id.mCustom_dialogContent;
      TextView mCustomDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (mCustomDialogContent == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a ScrollView fails here with
      // ClassCastException.
      return new BottomMapDialogBinding((ScrollView) rootView, layout, llMaps, mCustomDialogCancel,
          mCustomDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
