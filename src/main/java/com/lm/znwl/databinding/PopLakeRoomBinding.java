/*
 * Binds the pop_lake_room layout: a LinearLayout root, exposed both through getRoot and as
 * background, plus six required child views. These are roomIvImg, roomLlGo, roomTvGoHare,
 * roomTvJl, roomTvTitle and topSection. inflate creates the tree and hands it to bind, which
 * resolves each child in that order and builds the binding, or throws naming the first id it could
 * not find.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class PopLakeRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking up a child.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView roomIvImg;

  @NonNull
  public final LinearLayout roomLlGo;

  @NonNull
  public final TextView roomTvGoHare;

  @NonNull
  public final TextView roomTvJl;

  @NonNull
  public final TextView roomTvTitle;

  @NonNull
  public final LinearLayout topSection;

  private PopLakeRoomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull ImageView roomIvImg, @NonNull LinearLayout roomLlGo, @NonNull TextView roomTvGoHare,
      @NonNull TextView roomTvJl, @NonNull TextView roomTvTitle,
      @NonNull LinearLayout topSection) {
    this.rootView = rootView;
    this.background = background;
    this.roomIvImg = roomIvImg;
    this.roomLlGo = roomLlGo;
    this.roomTvGoHare = roomTvGoHare;
    this.roomTvJl = roomTvJl;
    this.roomTvTitle = roomTvTitle;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLakeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must add getRoot() to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLakeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_lake_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLakeRoomBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported below.
    int id;
    missingId: {
      // The root is used as background without a lookup, so no id check applies to it. If the root
      // is not a LinearLayout, this cast throws ClassCastException before any child is checked.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.roomIvImg;
      ImageView roomIvImg = ViewBindings.findChildViewById(rootView, id);
      if (roomIvImg == null) {
        break missingId;
      }

      id = R.id.roomLlGo;
      LinearLayout roomLlGo = ViewBindings.findChildViewById(rootView, id);
      if (roomLlGo == null) {
        break missingId;
      }

      id = R.id.roomTvGoHare;
      TextView roomTvGoHare = ViewBindings.findChildViewById(rootView, id);
      if (roomTvGoHare == null) {
        break missingId;
      }

      id = R.id.roomTvJl;
      TextView roomTvJl = ViewBindings.findChildViewById(rootView, id);
      if (roomTvJl == null) {
        break missingId;
      }

      id = R.id.roomTvTitle;
      TextView roomTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTvTitle == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      return new PopLakeRoomBinding((LinearLayout) rootView, background, roomIvImg, roomLlGo,
          roomTvGoHare, roomTvJl, roomTvTitle, topSection);
    }
    // Reached only by a break. The id is converted to a readable resource name, for instance the
    // one for roomTvJl when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
