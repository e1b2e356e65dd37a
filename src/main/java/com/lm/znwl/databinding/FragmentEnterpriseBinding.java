/*
 * Binds the fragment_enterprise layout, a NestedScrollView root with three TextViews: tvMap,
 * tvMessage and tvSparse. bind exposes the root twice, as rootView for getRoot and as the public
 * enterprise field, and looks up only the three text views. inflate creates the tree and hands it
 * to bind.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;

public final class FragmentEnterpriseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final NestedScrollView enterprise;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSparse;

  private FragmentEnterpriseBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView enterprise, @NonNull TextView tvMap, @NonNull TextView tvMessage,
      @NonNull TextView tvSparse) {
    this.rootView = rootView;
    this.enterprise = enterprise;
    this.tvMap = tvMap;
    this.tvMessage = tvMessage;
    this.tvSparse = tvSparse;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind casts this layout's root to NestedScrollView, so the XML root must be of that type.
    View root = inflater.inflate(R.layout.fragment_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterpriseBinding bind(@NonNull View rootView) {
    // On breaking out, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // Taken from the root directly rather than by lookup, because findChildViewById only
      // searches descendants. No id is assigned for it, so it can never be the view named in the
      // exception.
      NestedScrollView enterprise = (NestedScrollView) rootView;

      // This is the first assignment of id. Every break below follows an assignment, so id is
      // always set when the error code runs.
      id = R.id.tvMap;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSparse;
      TextView tvSparse = ViewBindings.findChildViewById(rootView, id);
      if (tvSparse == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so both arguments are the same
      // view.
      return new FragmentEnterpriseBinding((NestedScrollView) rootView, enterprise, tvMap, tvMessage,
          tvSparse);
    }
    // id names whichever of tvMap, tvMessage or tvSparse was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
