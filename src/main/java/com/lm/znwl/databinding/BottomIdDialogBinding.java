/*
 * Binds the bottom_id_dialog layout to typed fields. Its LinearLayout root holds two buttons, a
 * WheelsView and an inner LinearLayout. The inflate methods pass the new root to bind. bind takes
 * the root itself as addSv and then looks up the four remaining ids in order. It throws a
 * NullPointerException naming the first id that is absent.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.widget.wheel.WheelsView;

public final class BottomIdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout object as rootView, so addSv and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout addSv;

  @NonNull
  public final Button idCancel;

  @NonNull
  public final Button idSure;

  @NonNull
  public final WheelsView idWv;

  /**
   * Taken from R.id.layout, so the field name and the id differ.
   */
  @NonNull
  public final LinearLayout layout_2;

  private BottomIdDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addSv,
      @NonNull Button idCancel, @NonNull Button idSure, @NonNull WheelsView idWv,
      @NonNull LinearLayout layout_2) {
    this.rootView = rootView;
    this.addSv = addSv;
    this.idCancel = idCancel;
    this.idSure = idSure;
    this.idWv = idWv;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomIdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomIdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout parameters; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_id_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomIdDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked; as the root itself, it needs no null check.
      LinearLayout addSv = (LinearLayout) rootView;

      // From here, id is set before each lookup, so a break always leaves id at the view that was
      // missing.
      id = R.id.idCancel;
      Button idCancel = ViewBindings.findChildViewById(rootView, id);
      if (idCancel == null) {
        break missingId;
      }

      id = R.id.idSure;
      Button idSure = ViewBindings.findChildViewById(rootView, id);
      if (idSure == null) {
        break missingId;
      }

      id = R.id.idWv;
      WheelsView idWv = ViewBindings.findChildViewById(rootView, id);
      if (idWv == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // rootView is cast a second time; this cannot fail once the cast for addSv has passed.
      return new BottomIdDialogBinding((LinearLayout) rootView, addSv, idCancel, idSure, idWv,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
