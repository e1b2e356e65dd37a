/*
 * Wraps login_layout and exposes seventeen views below a FrameLayout root: a checkbox, two
 * EditText inputs, a Spinner, several layouts and a set of TextViews. inflate builds
 * R.layout.login_layout and passes it to bind. bind looks up each view in a fixed order, returns a
 * binding only when all are found, and otherwise throws naming the first missing id.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

/**
 * A view Binding object that holds references to the views defined in the layout file.
 */
public final class LoginLayoutBinding implements ViewBinding {
  /**
   * The root is a FrameLayout; bind casts to it, so a layout whose root has a different type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from id cb_agree.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageView imgBack;

  /**
   * Bound from id ll_qh and typed RelativeLayout, so casting it to LinearLayout would fail.
   */
  @NonNull
  public final RelativeLayout llQh;

  /**
   * Bound from id ll_title_sec and typed RelativeLayout; its sibling llTitleSecTwo is a
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout llTitleSec;

  @NonNull
  public final LinearLayout llTitleSecTwo;

  /**
   * Bound from id mLogin_china; mLoginEn below comes from mLogin_en.
   */
  @NonNull
  public final TextView mLoginChina;

  @NonNull
  public final TextView mLoginEn;

  @NonNull
  public final TextView mLoginGetSchemsFw;

  @NonNull
  public final TextView mLoginGetSchemsYs;

  /**
   * mLoginMobile and mLoginPwd are the only EditText fields; every other text field here is a
   * plain TextView.
   */
  @NonNull
  public final EditText mLoginMobile;

  @NonNull
  public final EditText mLoginPwd;

  /**
   * Typed TextView, not EditText, so it does not have EditText's own methods without a cast.
   */
  @NonNull
  public final TextView mLoginSmsCode;

  /**
   * Bound from id mLogin_spinner_country_code; the separate tvSpinnerText is its own TextView and
   * is not part of the Spinner.
   */
  @NonNull
  public final Spinner mLoginSpinnerCountryCode;

  @NonNull
  public final TextView mLoginSubmit;

  /**
   * A LinearLayout from id mLogin_submit_ll, distinct from the mLoginSubmit TextView.
   */
  @NonNull
  public final LinearLayout mLoginSubmitLl;

  @NonNull
  public final TextView tvJt;

  @NonNull
  public final TextView tvSpinnerText;

  /**
   * Private; parameters arrive in the same order in which bind finds the views.
   */
  private LoginLayoutBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull ImageView imgBack, @NonNull RelativeLayout llQh, @NonNull RelativeLayout llTitleSec,
      @NonNull LinearLayout llTitleSecTwo, @NonNull TextView mLoginChina,
      @NonNull TextView mLoginEn, @NonNull TextView mLoginGetSchemsFw,
      @NonNull TextView mLoginGetSchemsYs, @NonNull EditText mLoginMobile,
      @NonNull EditText mLoginPwd, @NonNull TextView mLoginSmsCode,
      @NonNull Spinner mLoginSpinnerCountryCode, @NonNull TextView mLoginSubmit,
      @NonNull LinearLayout mLoginSubmitLl, @NonNull TextView tvJt,
      @NonNull TextView tvSpinnerText) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.imgBack = imgBack;
    this.llQh = llQh;
    this.llTitleSec = llTitleSec;
    this.llTitleSecTwo = llTitleSecTwo;
    this.mLoginChina = mLoginChina;
    this.mLoginEn = mLoginEn;
    this.mLoginGetSchemsFw = mLoginGetSchemsFw;
    this.mLoginGetSchemsYs = mLoginGetSchemsYs;
    this.mLoginMobile = mLoginMobile;
    this.mLoginPwd = mLoginPwd;
    this.mLoginSmsCode = mLoginSmsCode;
    this.mLoginSpinnerCountryCode = mLoginSpinnerCountryCode;
    this.mLoginSubmit = mLoginSubmit;
    this.mLoginSubmitLl = mLoginSubmitLl;
    this.tvJt = tvJt;
    this.tvSpinnerText = tvSpinnerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout attributes are not resolved into parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching is manual below, so attachToParent true
    // with a null parent is not allowed.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Seventeen lookups run in order from cb_agree to tv_spinner_text; the first null one breaks
    // out with id set to it.
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_qh;
      RelativeLayout llQh = ViewBindings.findChildViewById(rootView, id);
      if (llQh == null) {
        break missingId;
      }

      id = R.id.ll_title_sec;
      RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSec == null) {
        break missingId;
      }

      id = R.id.ll_title_sec_two;
      LinearLayout llTitleSecTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSecTwo == null) {
        break missingId;
      }

      id = R.id.mLogin_china;
      TextView mLoginChina = ViewBindings.findChildViewById(rootView, id);
      if (mLoginChina == null) {
        break missingId;
      }

      id = R.id.mLogin_en;
      TextView mLoginEn = ViewBindings.findChildViewById(rootView, id);
      if (mLoginEn == null) {
        break missingId;
      }

      id = R.id.mLogin_get_schems_fw;
      TextView mLoginGetSchemsFw = ViewBindings.findChildViewById(rootView, id);
      if (mLoginGetSchemsFw == null) {
        break missingId;
      }

      id = R.id.mLogin_get_schems_ys;
      TextView mLoginGetSchemsYs = ViewBindings.findChildViewById(rootView, id);
      if (mLoginGetSchemsYs == null) {
        break missingId;
      }

      id = R.id.mLogin_mobile;
      EditText mLoginMobile = ViewBindings.findChildViewById(rootView, id);
      if (mLoginMobile == null) {
        break missingId;
      }

      id = R.id.mLogin_pwd;
      EditText mLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (mLoginPwd == null) {
        break missingId;
      }

      id = R.id.mLogin_smsCode;
      TextView mLoginSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (mLoginSmsCode == null) {
        break missingId;
      }

      id = R.id.mLogin_spinner_country_code;
      Spinner mLoginSpinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (mLoginSpinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.mLogin_submit;
      TextView mLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (mLoginSubmit == null) {
        break missingId;
      }

      id = R.id.mLogin_submit_ll;
      LinearLayout mLoginSubmitLl = ViewBindings.findChildViewById(rootView, id);
      if (mLoginSubmitLl == null) {
        break missingId;
      }

      id = R.id.tv_jt;
      TextView tvJt = ViewBindings.findChildViewById(rootView, id);
      if (tvJt == null) {
        break missingId;
      }

      id = R.id.tv_spinner_text;
      TextView tvSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed, so a missing view is reported
      // before a wrong root type would be.
      return new LoginLayoutBinding((FrameLayout) rootView, cbAgree, imgBack, llQh, llTitleSec,
          llTitleSecTwo, mLoginChina, mLoginEn, mLoginGetSchemsFw, mLoginGetSchemsYs, mLoginMobile,
          mLoginPwd, mLoginSmsCode, mLoginSpinnerCountryCode, mLoginSubmit, mLoginSubmitLl, tvJt,
          tvSpinnerText);
    }
    // If mLogin_pwd is the first missing id, the message ends with its package:id/mLogin_pwd
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
