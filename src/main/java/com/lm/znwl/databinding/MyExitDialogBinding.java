/*
 * Wraps my_exit_dialog, whose ScrollView root holds an inner LinearLayout, two buttons and three
 * text views. inflate builds R.layout.my_exit_dialog and passes it to bind. bind finds the six
 * views in order, then casts the root to ScrollView and constructs the binding, or throws naming
 * the first missing id.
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

/**
 * A view Binding object that holds references to the views defined in the layout file.
 */
public final class MyExitDialogBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, not the inner LinearLayout in layout_2.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * 弹跳的布局
   */
  @NonNull
  public final LinearLayout layout_2;

  /**
   * 设置取消按钮
   */
  @NonNull
  public final Button myCancel;

  /**
   * 设置提交按钮
   */
  @NonNull
  public final Button myConfrim;

  /**
   * 对话框内容
   */
  @NonNull
  public final TextView myContent;

  /**
   * 主标题
   */
  @NonNull
  public final TextView myTitle;

  /**
   * 辅标题
   */
  @NonNull
  public final TextView myTitleTc;

  /**
   * Private; bind passes its local layout2 in as this layout_2.
   */
  private MyExitDialogBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layout_2,
      @NonNull Button myCancel, @NonNull Button myConfrim, @NonNull TextView myContent,
      @NonNull TextView myTitle, @NonNull TextView myTitleTc) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.myCancel = myCancel;
    this.myConfrim = myConfrim;
    this.myContent = myContent;
    this.myTitle = myTitle;
    this.myTitleTc = myTitleTc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is done below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyExitDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookup order is layout, my_cancel, my_confrim, my_content, my_title, my_title_tc; the first
    // null one ends the block.
    missingId: {
      id = R.id.layout;
      // The local is named layout2, but it ends up in the field layout_2.
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.my_cancel;
      Button myCancel = ViewBindings.findChildViewById(rootView, id);
      if (myCancel == null) {
        break missingId;
      }

      id = R.id.my_confrim;
      Button myConfrim = ViewBindings.findChildViewById(rootView, id);
      if (myConfrim == null) {
        break missingId;
      }

      id = R.id.my_content;
      TextView myContent = ViewBindings.findChildViewById(rootView, id);
      if (myContent == null) {
        break missingId;
      }

      id = R.id.my_title;
      TextView myTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTitle == null) {
        break missingId;
      }

      id = R.id.my_title_tc;
      TextView myTitleTc = ViewBindings.findChildViewById(rootView, id);
      if (myTitleTc == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException here, once
      // all lookups have succeeded.
      return new MyExitDialogBinding((ScrollView) rootView, layout2, myCancel, myConfrim, myContent,
          myTitle, myTitleTc);
    }
    // If only my_title_tc is missing, id still holds R.id.my_title_tc, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
