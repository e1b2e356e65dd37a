/*
 * Inflates or wraps the webview_layout tree and keeps typed references to its LinearLayout root
 * and eight descendants: a WebView, two LinearLayout and RelativeLayout containers, two
 * ImageViews, two TextViews and a plain View with id vva. Either inflate overload ends in bind,
 * which resolves each child by id in a fixed order. The first missing child aborts construction
 * with a NullPointerException naming it, so a returned binding has no null fields.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class WebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView mWebViewContent;

  @NonNull
  public final LinearLayout mWebViewExit;

  @NonNull
  public final ImageView mWebViewExitImg;

  @NonNull
  public final TextView mWebViewRule;

  @NonNull
  public final ImageView mWebViewShare;

  @NonNull
  public final TextView mWebViewTitle;

  @NonNull
  public final RelativeLayout mWebViewTitleLayout;

  /**
   * This field is typed only as View, so bind accepts any concrete class for vva and callers need
   * a cast for subclass methods.
   */
  @NonNull
  public final View vva;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private WebviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull WebView mWebViewContent,
      @NonNull LinearLayout mWebViewExit, @NonNull ImageView mWebViewExitImg,
      @NonNull TextView mWebViewRule, @NonNull ImageView mWebViewShare,
      @NonNull TextView mWebViewTitle, @NonNull RelativeLayout mWebViewTitleLayout,
      @NonNull View vva) {
    this.rootView = rootView;
    this.mWebViewContent = mWebViewContent;
    this.mWebViewExit = mWebViewExit;
    this.mWebViewExitImg = mWebViewExitImg;
    this.mWebViewRule = mWebViewRule;
    this.mWebViewShare = mWebViewShare;
    this.mWebViewTitle = mWebViewTitle;
    this.mWebViewTitleLayout = mWebViewTitleLayout;
    this.vva = vva;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params here; attaching is done by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // The WebView is resolved first, so if it is absent the error names mWebView_content
      // whatever else is missing.
      id = R.id.mWebView_content;
      WebView mWebViewContent = ViewBindings.findChildViewById(rootView, id);
      if (mWebViewContent == null) {
        break missingId;
      }

      id = R.id.mWebView_exit;
      LinearLayout mWebViewExit = ViewBindings.findChildViewById(rootView, id);
      if (mWebViewExit == null) {
        break missingId;
      }

      id = R.id.mWebView_exit_img;
      ImageView mWebViewExitImg = ViewBindings.findChildViewById(rootView, id);
      if (mWebViewExitImg == null) {
        break missingId;
      }

      id = R.id.mWebView_rule;
      TextView mWebViewRule = ViewBindings.findChildViewById(rootView, id);
      if (mWebViewRule == null) {
        break missingId;
      }

      id = R.id.mWebView_share;
      ImageView mWebViewShare = ViewBindings.findChildViewById(rootView, id);
      if (mWebViewShare == null) {
        break missingId;
      }

      id = R.id.mWebView_title;
      TextView mWebViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mWebViewTitle == null) {
        break missingId;
      }

      id = R.id.mWebView_titleLayout;
      RelativeLayout mWebViewTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mWebViewTitleLayout == null) {
        break missingId;
      }

      // vva is looked up last, so it is reported only when every other child was found.
      id = R.id.vva;
      View vva = ViewBindings.findChildViewById(rootView, id);
      if (vva == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point; the root must be a LinearLayout for this cast
      // to succeed.
      return new WebviewLayoutBinding((LinearLayout) rootView, mWebViewContent, mWebViewExit,
          mWebViewExitImg, mWebViewRule, mWebViewShare, mWebViewTitle, mWebViewTitleLayout, vva);
    }
    // For example, if every child but mWebView_share is present, id holds that id and the message
    // ends in id/mWebView_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
