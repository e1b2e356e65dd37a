/*
 * Gives typed access to the views of the R.layout.item_ai_ser_buy layout, whose top view is a
 * FrameLayout. Either inflate overload creates the layout and hands its root to bind. bind looks
 * up nine child views by id in a fixed order and stores them in final fields of a new instance.
 * Callers that already hold an inflated view can call bind directly, and an instance keeps only
 * these view references.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class ItemAiSerBuyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it, and every public field below
   * is a view found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buyJh;

  @NonNull
  public final TextView buyJhTime;

  @NonNull
  public final TextView buyJhType;

  @NonNull
  public final TextView buyPrice;

  @NonNull
  public final TextView buyPriceLeft;

  @NonNull
  public final RelativeLayout buyRlt;

  @NonNull
  public final View buyVv;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private ItemAiSerBuyBinding(@NonNull FrameLayout rootView, @NonNull TextView buyJh,
      @NonNull TextView buyJhTime, @NonNull TextView buyJhType, @NonNull TextView buyPrice,
      @NonNull TextView buyPriceLeft, @NonNull RelativeLayout buyRlt, @NonNull View buyVv,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buyJh = buyJh;
    this.buyJhTime = buyJhTime;
    this.buyJhType = buyJhType;
    this.buyPrice = buyPrice;
    this.buyPriceLeft = buyPriceLeft;
    this.buyRlt = buyRlt;
    this.buyVv = buyVv;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSerBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: none is used for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSerBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit it, but the inflater never
    // attaches; addView below does that, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_ai_ser_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSerBuyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups search beneath rootView, run in this order and stop at the first miss: if buyJh
      // and buyJhTime are found but buyJhType is not, id holds R.id.buyJhType and the six views
      // after it are never searched.
      id = R.id.buyJh;
      TextView buyJh = ViewBindings.findChildViewById(rootView, id);
      if (buyJh == null) {
        break missingId;
      }

      id = R.id.buyJhTime;
      TextView buyJhTime = ViewBindings.findChildViewById(rootView, id);
      if (buyJhTime == null) {
        break missingId;
      }

      id = R.id.buyJhType;
      TextView buyJhType = ViewBindings.findChildViewById(rootView, id);
      if (buyJhType == null) {
        break missingId;
      }

      id = R.id.buyPrice;
      TextView buyPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyPrice == null) {
        break missingId;
      }

      id = R.id.buyPriceLeft;
      TextView buyPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceLeft == null) {
        break missingId;
      }

      id = R.id.buyRlt;
      RelativeLayout buyRlt = ViewBindings.findChildViewById(rootView, id);
      if (buyRlt == null) {
        break missingId;
      }

      id = R.id.buyVv;
      View buyVv = ViewBindings.findChildViewById(rootView, id);
      if (buyVv == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all nine lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new ItemAiSerBuyBinding((FrameLayout) rootView, buyJh, buyJhTime, buyJhType, buyPrice,
          buyPriceLeft, buyRlt, buyVv, tvDes, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
