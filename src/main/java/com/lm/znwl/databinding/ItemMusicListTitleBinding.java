/*
 * Binds the item_music_list_title layout, exposing a title text and a plain View child next to the
 * LinearLayout root. inflate builds the tree and calls bind, which finds tvTitle and then vv by
 * id. It throws naming the first id not found.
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

public final class ItemMusicListTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so any view class under this id is accepted without a cast failure.
     */
    @NonNull
    public final View vv;

    private ItemMusicListTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull View vv) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.vv = vv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent, if given, only informs layout params here; attaching is left to addView below
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_music_list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicListTitleBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Checked after tvTitle, so when both are missing the exception names tvTitle.
            id = R.id.vv;
            View vv = ViewBindings.findChildViewById(rootView, id);
            if (vv == null) {
                break missingId;
            }

            // The root is cast only now, after both children were found.
            return new ItemMusicListTitleBinding((LinearLayout) rootView, tvTitle, vv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
