/*
 * Binds R.layout.item_ai_ser: a FrameLayout root holding two LinearLayouts, llBg and llName, and
 * five TextViews. inflate builds the tree and calls bind, which checks the seven IDs in a fixed
 * order. bind returns a binding with every field set, or throws NullPointerException naming the
 * first ID not found. Since the fields are final and public, callers read and update the views
 * directly, but they can never swap one view for another on an existing binding.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class ItemAiSerBinding implements ViewBinding {
  /**
   * Private and reached through getRoot(), whose FrameLayout return type narrows ViewBinding's
   * View so no cast is needed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvBs;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitle;

  private ItemAiSerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBg,
      @NonNull LinearLayout llName, @NonNull TextView tvBs, @NonNull TextView tvDes,
      @NonNull TextView tvGo, @NonNull TextView tvMoney, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.llName = llName;
    this.tvBs = tvBs;
    this.tvDes = tvDes;
    this.tvGo = tvGo;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this FrameLayout root and not the parent; the
    // parent only resolves layout parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.item_ai_ser, parent, false);
    // attachToParent true requires a non-null parent, since addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run llBg, llName, tvBs, tvDes, tvGo, tvMoney, tvTitle, and the first null breaks out
    // with id still set. Example: if the first five resolve but tvMoney is missing, id is
    // R.id.tvMoney, the message names it, and tvTitle is never searched.
    missingId: {
      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvBs;
      TextView tvBs = ViewBindings.findChildViewById(rootView, id);
      if (tvBs == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all seven lookups succeed; another root type
      // throws ClassCastException instead of the missing-view error.
      return new ItemAiSerBinding((FrameLayout) rootView, llBg, llName, tvBs, tvDes, tvGo, tvMoney,
          tvTitle);
    }
    // getResourceName gives the failing ID's package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
