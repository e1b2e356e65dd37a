/*
 * Turns the activity_tour_start layout into an object holding typed references to its views, so
 * callers reach each view through a field instead of searching by id. The one-argument inflate
 * delegates to the three-argument inflate, which inflates the layout and hands its root to bind;
 * bind can also be called on a root that was inflated some other way. bind requires the root to be
 * a DrawerLayout and every listed descendant id to be present with a matching view type, and it
 * either returns a fully populated binding or throws. Once built, the binding's fields never
 * change.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * which bind calls only after every lookup has succeeded, so no field is ever null.
 */
public final class ActivityTourStartBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, returned by getRoot; bind obtains it by casting the
   * view it was given.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind casts the root it receives and passes that reference for both
   * parameters, so this field exposes the layout's top-level DrawerLayout publicly.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This and each field below is a descendant of the root found by id in bind; the declared type
   * is what bind casts the found view to, so changing a view's class in the layout means changing
   * the type here too.
   */
  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivDw;

  @NonNull
  public final LinearLayout llGsb;

  @NonNull
  public final LinearLayout llJjlb;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout llMileage;

  @NonNull
  public final LinearLayout llMileageGone;

  @NonNull
  public final LinearLayout llQl;

  @NonNull
  public final LinearLayout llRouteOut;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llYcTop;

  @NonNull
  public final TextView press;

  @NonNull
  public final TextView pressImg;

  @NonNull
  public final RelativeLayout startTourMapBack;

  @NonNull
  public final ImageButton switchAutoNarrate;

  @NonNull
  public final TextView switchButton;

  @NonNull
  public final ImageView switchClose;

  @NonNull
  public final ImageButton switchOverlayRoute;

  @NonNull
  public final ImageButton switchOverlayRouteOut;

  @NonNull
  public final TextView tvAttractionsLabel;

  @NonNull
  public final TextView tvAttractionsValue;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvGj;

  @NonNull
  public final TextView tvJdDj;

  @NonNull
  public final TextView tvJj;

  @NonNull
  public final TextView tvMileageLabel;

  @NonNull
  public final TextView tvMileageValue;

  @NonNull
  public final TextView tvMileageValueBig;

  @NonNull
  public final TextView tvQl;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vvBottom;

  @NonNull
  public final View vvRouteOut;

  /**
   * Stores the references as given without checking them; the null checks and type casts have
   * already happened in bind, its only caller.
   */
  private ActivityTourStartBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flTop, @NonNull ImageView imgBack,
      @NonNull ImageView ivDw, @NonNull LinearLayout llGsb, @NonNull LinearLayout llJjlb,
      @NonNull LinearLayout llMap, @NonNull LinearLayout llMileage,
      @NonNull LinearLayout llMileageGone, @NonNull LinearLayout llQl,
      @NonNull LinearLayout llRouteOut, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llYcTop, @NonNull TextView press,
      @NonNull TextView pressImg, @NonNull RelativeLayout startTourMapBack,
      @NonNull ImageButton switchAutoNarrate, @NonNull TextView switchButton,
      @NonNull ImageView switchClose, @NonNull ImageButton switchOverlayRoute,
      @NonNull ImageButton switchOverlayRouteOut, @NonNull TextView tvAttractionsLabel,
      @NonNull TextView tvAttractionsValue, @NonNull TextView tvDurationLabel,
      @NonNull TextView tvDurationValue, @NonNull TextView tvGj, @NonNull TextView tvJdDj,
      @NonNull TextView tvJj, @NonNull TextView tvMileageLabel, @NonNull TextView tvMileageValue,
      @NonNull TextView tvMileageValueBig, @NonNull TextView tvQl, @NonNull TextView tvRadius,
      @NonNull TextView tvTitle, @NonNull View vvBottom, @NonNull View vvRouteOut) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.flTop = flTop;
    this.imgBack = imgBack;
    this.ivDw = ivDw;
    this.llGsb = llGsb;
    this.llJjlb = llJjlb;
    this.llMap = llMap;
    this.llMileage = llMileage;
    this.llMileageGone = llMileageGone;
    this.llQl = llQl;
    this.llRouteOut = llRouteOut;
    this.llSetting = llSetting;
    this.llTop = llTop;
    this.llYcTop = llYcTop;
    this.press = press;
    this.pressImg = pressImg;
    this.startTourMapBack = startTourMapBack;
    this.switchAutoNarrate = switchAutoNarrate;
    this.switchButton = switchButton;
    this.switchClose = switchClose;
    this.switchOverlayRoute = switchOverlayRoute;
    this.switchOverlayRouteOut = switchOverlayRouteOut;
    this.tvAttractionsLabel = tvAttractionsLabel;
    this.tvAttractionsValue = tvAttractionsValue;
    this.tvDurationLabel = tvDurationLabel;
    this.tvDurationValue = tvDurationValue;
    this.tvGj = tvGj;
    this.tvJdDj = tvJdDj;
    this.tvJj = tvJj;
    this.tvMileageLabel = tvMileageLabel;
    this.tvMileageValue = tvMileageValue;
    this.tvMileageValueBig = tvMileageValueBig;
    this.tvQl = tvQl;
    this.tvRadius = tvRadius;
    this.tvTitle = tvTitle;
    this.vvBottom = vvBottom;
    this.vvRouteOut = vvRouteOut;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same DrawerLayout on every call, because the binding never creates or replaces
    // views after construction.
    return rootView;
  }

  @NonNull
  public static ActivityTourStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is not in any view group, and LayoutInflater cannot build
    // layout parameters for it, so the layout_ attributes on the XML root element are ignored
    // until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because LayoutInflater.inflate returns the parent instead of
    // the inflated view when it attaches, and bind needs the layout's own root; the parent is
    // still passed so the root gets layout parameters of that parent's type.
    View root = inflater.inflate(R.layout.activity_tour_start, parent, false);
    // Attachment is done by hand after inflation, so the caller must supply a non-null parent
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing and only reads the tree under rootView, so calling it twice on the same root
   * gives two bindings that refer to the same view objects.
   */
  @NonNull
  public static ActivityTourStartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path below; code
    // after the block is reached only through a break, with id still holding the identifier that
    // was being searched for.
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // even when all children are present.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is assigned before each lookup so that on a break it names the view just searched for;
      // for example, if flTop is found but imgBack is not, id equals R.id.imgBack when control
      // leaves the block.
      id = R.id.flTop;
      // findChildViewById is generic and the cast to the declared type happens at this assignment,
      // so a view with this id but of another class throws ClassCastException instead of breaking
      // out with its id.
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_dw;
      ImageView ivDw = ViewBindings.findChildViewById(rootView, id);
      if (ivDw == null) {
        break missingId;
      }

      id = R.id.llGsb;
      LinearLayout llGsb = ViewBindings.findChildViewById(rootView, id);
      if (llGsb == null) {
        break missingId;
      }

      id = R.id.llJjlb;
      LinearLayout llJjlb = ViewBindings.findChildViewById(rootView, id);
      if (llJjlb == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.ll_mileage;
      LinearLayout llMileage = ViewBindings.findChildViewById(rootView, id);
      if (llMileage == null) {
        break missingId;
      }

      id = R.id.ll_mileage_gone;
      LinearLayout llMileageGone = ViewBindings.findChildViewById(rootView, id);
      if (llMileageGone == null) {
        break missingId;
      }

      id = R.id.llQl;
      LinearLayout llQl = ViewBindings.findChildViewById(rootView, id);
      if (llQl == null) {
        break missingId;
      }

      id = R.id.llRouteOut;
      LinearLayout llRouteOut = ViewBindings.findChildViewById(rootView, id);
      if (llRouteOut == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llYcTop;
      LinearLayout llYcTop = ViewBindings.findChildViewById(rootView, id);
      if (llYcTop == null) {
        break missingId;
      }

      id = R.id.press;
      TextView press = ViewBindings.findChildViewById(rootView, id);
      if (press == null) {
        break missingId;
      }

      id = R.id.pressImg;
      TextView pressImg = ViewBindings.findChildViewById(rootView, id);
      if (pressImg == null) {
        break missingId;
      }

      id = R.id.start_tour_map_back;
      RelativeLayout startTourMapBack = ViewBindings.findChildViewById(rootView, id);
      if (startTourMapBack == null) {
        break missingId;
      }

      id = R.id.switchAutoNarrate;
      ImageButton switchAutoNarrate = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoNarrate == null) {
        break missingId;
      }

      id = R.id.switchButton;
      TextView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switchClose;
      ImageView switchClose = ViewBindings.findChildViewById(rootView, id);
      if (switchClose == null) {
        break missingId;
      }

      id = R.id.switchOverlayRoute;
      ImageButton switchOverlayRoute = ViewBindings.findChildViewById(rootView, id);
      if (switchOverlayRoute == null) {
        break missingId;
      }

      id = R.id.switchOverlayRouteOut;
      ImageButton switchOverlayRouteOut = ViewBindings.findChildViewById(rootView, id);
      if (switchOverlayRouteOut == null) {
        break missingId;
      }

      id = R.id.tv_attractions_label;
      TextView tvAttractionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAttractionsLabel == null) {
        break missingId;
      }

      id = R.id.tv_attractions_value;
      TextView tvAttractionsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAttractionsValue == null) {
        break missingId;
      }

      id = R.id.tv_duration_label;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tv_duration_value;
      TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tvGj;
      TextView tvGj = ViewBindings.findChildViewById(rootView, id);
      if (tvGj == null) {
        break missingId;
      }

      id = R.id.tvJdDj;
      TextView tvJdDj = ViewBindings.findChildViewById(rootView, id);
      if (tvJdDj == null) {
        break missingId;
      }

      id = R.id.tvJj;
      TextView tvJj = ViewBindings.findChildViewById(rootView, id);
      if (tvJj == null) {
        break missingId;
      }

      id = R.id.tv_mileage_label;
      TextView tvMileageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageLabel == null) {
        break missingId;
      }

      id = R.id.tv_mileage_value;
      TextView tvMileageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageValue == null) {
        break missingId;
      }

      id = R.id.tv_mileage_value_big;
      TextView tvMileageValueBig = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageValueBig == null) {
        break missingId;
      }

      id = R.id.tvQl;
      TextView tvQl = ViewBindings.findChildViewById(rootView, id);
      if (tvQl == null) {
        break missingId;
      }

      id = R.id.tvRadius;
      TextView tvRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vvBottom;
      View vvBottom = ViewBindings.findChildViewById(rootView, id);
      if (vvBottom == null) {
        break missingId;
      }

      // Last lookup in the sequence; because each check breaks out at the first null, several
      // missing views produce an error that names only the earliest one in this order.
      id = R.id.vvRouteOut;
      View vvRouteOut = ViewBindings.findChildViewById(rootView, id);
      if (vvRouteOut == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; rootView is cast again here and
      // passed twice, once as the root and once as drawerLayout.
      return new ActivityTourStartBinding((DrawerLayout) rootView, drawerLayout, flTop, imgBack,
          ivDw, llGsb, llJjlb, llMap, llMileage, llMileageGone, llQl, llRouteOut, llSetting, llTop,
          llYcTop, press, pressImg, startTourMapBack, switchAutoNarrate, switchButton, switchClose,
          switchOverlayRoute, switchOverlayRouteOut, tvAttractionsLabel, tvAttractionsValue,
          tvDurationLabel, tvDurationValue, tvGj, tvJdDj, tvJj, tvMileageLabel, tvMileageValue,
          tvMileageValueBig, tvQl, tvRadius, tvTitle, vvBottom, vvRouteOut);
    }
    // Converts the numeric id into its full resource name, which Android formats as
    // package:type/entry, ending in id/imgBack in the example above, so the message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle a broken
    // layout catch that type; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
