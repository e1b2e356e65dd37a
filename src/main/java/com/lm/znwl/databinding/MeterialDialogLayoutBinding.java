/*
 * Wraps meterial_dialog_layout: its LinearLayout root, also exposed as dialogRootView, plus four
 * TextViews for the title, the content and the left and right buttons. inflate builds
 * R.layout.meterial_dialog_layout and passes it to bind. bind needs no lookup for dialogRootView,
 * so only the four TextViews can cause the missing-view error.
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

/**
 * A view Binding object that holds references to the views defined in the layout file.
 */
public final class MeterialDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so any change made through it also shows on the view
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout dialogRootView;

  @NonNull
  public final TextView mMeterialContent;

  @NonNull
  public final TextView mMeterialLeftBt;

  @NonNull
  public final TextView mMeterialRightBt;

  @NonNull
  public final TextView mMeterialTitle;

  /**
   * Private, so instances come only from bind.
   */
  private MeterialDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogRootView, @NonNull TextView mMeterialContent,
      @NonNull TextView mMeterialLeftBt, @NonNull TextView mMeterialRightBt,
      @NonNull TextView mMeterialTitle) {
    this.rootView = rootView;
    this.dialogRootView = dialogRootView;
    this.mMeterialContent = mMeterialContent;
    this.mMeterialLeftBt = mMeterialLeftBt;
    this.mMeterialRightBt = mMeterialRightBt;
    this.mMeterialTitle = mMeterialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeterialDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeterialDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is manual, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.meterial_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeterialDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view error.
      LinearLayout dialogRootView = (LinearLayout) rootView;

      // id is first assigned here, before any break, so the error path always has an id to report.
      id = R.id.mMeterial_content;
      TextView mMeterialContent = ViewBindings.findChildViewById(rootView, id);
      if (mMeterialContent == null) {
        break missingId;
      }

      id = R.id.mMeterial_leftBt;
      TextView mMeterialLeftBt = ViewBindings.findChildViewById(rootView, id);
      if (mMeterialLeftBt == null) {
        break missingId;
      }

      id = R.id.mMeterial_rightBt;
      TextView mMeterialRightBt = ViewBindings.findChildViewById(rootView, id);
      if (mMeterialRightBt == null) {
        break missingId;
      }

      id = R.id.mMeterial_title;
      TextView mMeterialTitle = ViewBindings.findChildViewById(rootView, id);
      if (mMeterialTitle == null) {
        break missingId;
      }

      return new MeterialDialogLayoutBinding((LinearLayout) rootView, dialogRootView,
          mMeterialContent, mMeterialLeftBt, mMeterialRightBt, mMeterialTitle);
    }
    // If mMeterial_leftBt and mMeterial_title are both missing, the message names only
    // mMeterial_leftBt, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
