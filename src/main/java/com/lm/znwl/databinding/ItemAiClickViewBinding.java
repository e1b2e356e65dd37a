/*
 * Binds R.layout.item_ai_click_view: a LinearLayout root with four TextViews, a LinearLayout under
 * ID ll_tap and a plain View under ID vv. inflate creates the tree and passes it to bind. bind
 * looks the six IDs up in a fixed order and returns a binding only when all six are found;
 * otherwise it throws NullPointerException naming the first missing ID. All fields are final, so a
 * binding keeps pointing at the same views for its whole life.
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

public final class ItemAiClickViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiLxName;

  @NonNull
  public final LinearLayout llTap;

  @NonNull
  public final TextView lxTime;

  @NonNull
  public final TextView lxTotalJd;

  @NonNull
  public final TextView lxTotalKm;

  /**
   * Declared as plain View, so the lookup below matches whatever widget class carries that ID.
   */
  @NonNull
  public final View vv;

  private ItemAiClickViewBinding(@NonNull LinearLayout rootView, @NonNull TextView aiLxName,
      @NonNull LinearLayout llTap, @NonNull TextView lxTime, @NonNull TextView lxTotalJd,
      @NonNull TextView lxTotalKm, @NonNull View vv) {
    this.rootView = rootView;
    this.aiLxName = aiLxName;
    this.llTap = llTap;
    this.lxTime = lxTime;
    this.lxTotalJd = lxTotalJd;
    this.lxTotalKm = lxTotalKm;
    this.vv = vv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiClickViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiClickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, which keeps the returned View as this layout's root for bind;
    // the parent argument still resolves the root's layout parameters.
    View root = inflater.inflate(R.layout.item_ai_click_view, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiClickViewBinding bind(@NonNull View rootView) {
    int id;
    // Order is aiLxName, ll_tap, lxTime, lxTotalJd, lxTotalKm, vv, and the first null breaks out
    // with id still set. Example: a layout missing only lxTotalKm passes four checks, fails the
    // fifth, and the exception names lxTotalKm while vv is never searched.
    missingId: {
      id = R.id.aiLxName;
      TextView aiLxName = ViewBindings.findChildViewById(rootView, id);
      if (aiLxName == null) {
        break missingId;
      }

      id = R.id.ll_tap;
      LinearLayout llTap = ViewBindings.findChildViewById(rootView, id);
      if (llTap == null) {
        break missingId;
      }

      id = R.id.lxTime;
      TextView lxTime = ViewBindings.findChildViewById(rootView, id);
      if (lxTime == null) {
        break missingId;
      }

      id = R.id.lxTotalJd;
      TextView lxTotalJd = ViewBindings.findChildViewById(rootView, id);
      if (lxTotalJd == null) {
        break missingId;
      }

      id = R.id.lxTotalKm;
      TextView lxTotalKm = ViewBindings.findChildViewById(rootView, id);
      if (lxTotalKm == null) {
        break missingId;
      }

      id = R.id.vv;
      View vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      // Building the binding and casting the root to LinearLayout happen only after all six
      // lookups succeed; another root type throws ClassCastException.
      return new ItemAiClickViewBinding((LinearLayout) rootView, aiLxName, llTap, lxTime, lxTotalJd,
          lxTotalKm, vv);
    }
    // The numeric ID that failed is turned into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
