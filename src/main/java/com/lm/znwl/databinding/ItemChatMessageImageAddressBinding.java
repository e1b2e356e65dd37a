/*
 * Binds the R.layout.item_chat_message_image_address layout, whose LinearLayout root doubles as
 * the llGo field. bind looks up roomLlGo and then roomTvGoHare beneath that root and throws with
 * the resource name of the first one it cannot find. The inflate overloads create the layout and
 * delegate to bind.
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

public final class ItemChatMessageImageAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llGo;

  @NonNull
  public final LinearLayout roomLlGo;

  @NonNull
  public final TextView roomTvGoHare;

  private ItemChatMessageImageAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGo, @NonNull LinearLayout roomLlGo,
      @NonNull TextView roomTvGoHare) {
    this.rootView = rootView;
    this.llGo = llGo;
    this.roomLlGo = roomLlGo;
    this.roomTvGoHare = roomTvGoHare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageImageAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageImageAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView rather than through the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_image_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageImageAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Cast before either lookup, so a root that is not a LinearLayout throws ClassCastException
      // ahead of any missing-view error.
      LinearLayout llGo = (LinearLayout) rootView;

      id = R.id.roomLlGo;
      LinearLayout roomLlGo = ViewBindings.findChildViewById(rootView, id);
      if (roomLlGo == null) {
        break missingId;
      }

      // Reached only when roomLlGo was found; if roomTvGoHare is then missing, id already names it
      // for the message below.
      id = R.id.roomTvGoHare;
      TextView roomTvGoHare = ViewBindings.findChildViewById(rootView, id);
      if (roomTvGoHare == null) {
        break missingId;
      }

      return new ItemChatMessageImageAddressBinding((LinearLayout) rootView, llGo, roomLlGo,
          roomTvGoHare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
