/*
 * Gives typed access to the activity_safe layout: a RelativeLayout root with nine child views,
 * each held in a final field. inflate creates the tree from the resource and passes it to bind,
 * and bind can also be called on an existing tree. The lookups run in a fixed order and stop at
 * the first missing id, which is reported by name in a NullPointerException, so an instance only
 * exists with every field non-null.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class ActivitySafeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RelativeLayout llTitleSec;

  @NonNull
  public final TextView perOurLogin;

  @NonNull
  public final TextView perPhone;

  @NonNull
  public final TextView perZxLogin;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, after every lookup has returned a view.
   */
  private ActivitySafeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout ll1, @NonNull RelativeLayout llTitleSec, @NonNull TextView perOurLogin,
      @NonNull TextView perPhone, @NonNull TextView perZxLogin, @NonNull RelativeLayout rl1,
      @NonNull TextView tvNameTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ll1 = ll1;
    this.llTitleSec = llTitleSec;
    this.perOurLogin = perOurLogin;
    this.perPhone = perPhone;
    this.perZxLogin = perZxLogin;
    this.rl1 = rl1;
    this.tvNameTip = tvNameTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root stays the layout's own top view and not parent.
    View root = inflater.inflate(R.layout.activity_safe, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if perPhone is absent, the four lookups before it succeed, id is R.id.perPhone
    // at the break, and perZxLogin, rl1, tv_NameTip and tv_title are never searched.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      id = R.id.perOurLogin;
      TextView perOurLogin = ViewBindings.findChildViewById(rootView, id);
      if (perOurLogin == null) {
        break missingId;
      }

      id = R.id.perPhone;
      TextView perPhone = ViewBindings.findChildViewById(rootView, id);
      if (perPhone == null) {
        break missingId;
      }

      id = R.id.perZxLogin;
      TextView perZxLogin = ViewBindings.findChildViewById(rootView, id);
      if (perZxLogin == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      // The id keeps its mixed-case layout spelling (tv_NameTip) while the field is tvNameTip.
      id = R.id.tv_NameTip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws ClassCastException instead of
      // returning.
      return new ActivitySafeBinding((RelativeLayout) rootView, imgBack, ll1, llTitleSec,
          perOurLogin, perPhone, perZxLogin, rl1, tvNameTip, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
