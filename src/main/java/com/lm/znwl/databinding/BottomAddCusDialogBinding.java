/*
 * Binds the bottom_add_cus_dialog layout to typed fields. Its ScrollView root holds two buttons,
 * two edit texts, two text views, an image view and two linear layouts. The inflate methods pass
 * the new root to bind. bind runs eight lookups in a fixed order, treats the root itself as addSv,
 * and returns a binding only if every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first id not found.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class BottomAddCusDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addCancel;

  @NonNull
  public final TextView addDel;

  @NonNull
  public final ImageView addDialog;

  @NonNull
  public final LinearLayout addId;

  @NonNull
  public final EditText addName;

  @NonNull
  public final Button addSave;

  /**
   * Holds the same ScrollView object as rootView, so addSv and getRoot() refer to one view and
   * changes through either affect both.
   */
  @NonNull
  public final ScrollView addSv;

  @NonNull
  public final EditText addZjNumber;

  @NonNull
  public final TextView addZjType;

  /**
   * Found under R.id.layout; the field takes a different name from the id it is read from.
   */
  @NonNull
  public final LinearLayout layout_2;

  private BottomAddCusDialogBinding(@NonNull ScrollView rootView, @NonNull Button addCancel,
      @NonNull TextView addDel, @NonNull ImageView addDialog, @NonNull LinearLayout addId,
      @NonNull EditText addName, @NonNull Button addSave, @NonNull ScrollView addSv,
      @NonNull EditText addZjNumber, @NonNull TextView addZjType, @NonNull LinearLayout layout_2) {
    this.rootView = rootView;
    this.addCancel = addCancel;
    this.addDel = addDel;
    this.addDialog = addDialog;
    this.addId = addId;
    this.addName = addName;
    this.addSave = addSave;
    this.addSv = addSv;
    this.addZjNumber = addZjNumber;
    this.addZjType = addZjType;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAddCusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAddCusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here; attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_add_cus_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAddCusDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the failed view; for example, with
    // addName absent, addCancel through addId are found and R.id.addName is reported.
    missingId: {
      id = R.id.addCancel;
      Button addCancel = ViewBindings.findChildViewById(rootView, id);
      if (addCancel == null) {
        break missingId;
      }

      id = R.id.addDel;
      TextView addDel = ViewBindings.findChildViewById(rootView, id);
      if (addDel == null) {
        break missingId;
      }

      id = R.id.addDialog;
      ImageView addDialog = ViewBindings.findChildViewById(rootView, id);
      if (addDialog == null) {
        break missingId;
      }

      id = R.id.addId;
      LinearLayout addId = ViewBindings.findChildViewById(rootView, id);
      if (addId == null) {
        break missingId;
      }

      id = R.id.addName;
      EditText addName = ViewBindings.findChildViewById(rootView, id);
      if (addName == null) {
        break missingId;
      }

      id = R.id.addSave;
      Button addSave = ViewBindings.findChildViewById(rootView, id);
      if (addSave == null) {
        break missingId;
      }

      // The root itself serves as addSv, with no lookup and no null check. Because id is not
      // changed here, addSv can never be the id named as missing, and a root of another type fails
      // with ClassCastException at this point, before addZjNumber is searched.
      ScrollView addSv = (ScrollView) rootView;

      id = R.id.addZjNumber;
      EditText addZjNumber = ViewBindings.findChildViewById(rootView, id);
      if (addZjNumber == null) {
        break missingId;
      }

      id = R.id.addZjType;
      TextView addZjType = ViewBindings.findChildViewById(rootView, id);
      if (addZjType == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; this cannot fail once the cast for addSv
      // above has succeeded.
      return new BottomAddCusDialogBinding((ScrollView) rootView, addCancel, addDel, addDialog,
          addId, addName, addSave, addSv, addZjNumber, addZjType, layout);
    }
    // Reached only by a break, so id always names a real lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
