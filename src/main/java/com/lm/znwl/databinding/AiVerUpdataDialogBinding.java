/*
 * Binds the ai_ver_updata_dialog layout to typed fields. It looks up the same five ids, with the
 * same view types, as AiJhTipDialogBinding, but it inflates its own layout and returns its own
 * type. The inflate methods end in bind. bind either fills every field or throws a
 * NullPointerException naming the first id not found under the ScrollView root.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class AiVerUpdataDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button jhCancel;

  @NonNull
  public final TextView jhContent;

  @NonNull
  public final Button jhSure;

  @NonNull
  public final TextView jhTitle;

  /**
   * Set from R.id.layout and not from an id named layout_2, so keep the two names apart when
   * editing the layout resource.
   */
  @NonNull
  public final RelativeLayout layout_2;

  private AiVerUpdataDialogBinding(@NonNull ScrollView rootView, @NonNull Button jhCancel,
      @NonNull TextView jhContent, @NonNull Button jhSure, @NonNull TextView jhTitle,
      @NonNull RelativeLayout layout_2) {
    this.rootView = rootView;
    this.jhCancel = jhCancel;
    this.jhContent = jhContent;
    this.jhSure = jhSure;
    this.jhTitle = jhTitle;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiVerUpdataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiVerUpdataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout parameters; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.ai_ver_updata_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiVerUpdataDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup. When a lookup finds nothing, the break keeps
    // that value, and the code after the block uses it to name the missing view.
    missingId: {
      id = R.id.jh_cancel;
      Button jhCancel = ViewBindings.findChildViewById(rootView, id);
      if (jhCancel == null) {
        break missingId;
      }

      id = R.id.jh_content;
      TextView jhContent = ViewBindings.findChildViewById(rootView, id);
      if (jhContent == null) {
        break missingId;
      }

      id = R.id.jh_sure;
      Button jhSure = ViewBindings.findChildViewById(rootView, id);
      if (jhSure == null) {
        break missingId;
      }

      id = R.id.jh_title;
      TextView jhTitle = ViewBindings.findChildViewById(rootView, id);
      if (jhTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast unchecked, so this layout must have a ScrollView root or construction
      // fails with ClassCastException.
      return new AiVerUpdataDialogBinding((ScrollView) rootView, jhCancel, jhContent, jhSure,
          jhTitle, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
