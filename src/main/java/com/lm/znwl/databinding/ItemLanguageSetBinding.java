/*
 * Binds the item_language_set layout by finding its image and text children by id and pairing them
 * with the root LinearLayout, which also fills the llLanguageSelect field. Either inflate overload
 * leads to bind. If a child is absent, bind throws a NullPointerException naming its id instead of
 * returning a partial binding.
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

public final class ItemLanguageSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLanguageSelect;

    @NonNull
    public final LinearLayout llLanguageSelect;

    @NonNull
    public final TextView tvLanguageName;

    /**
     * Private; bind supplies every view only after checking it, and rootView and llLanguageSelect
     * receive the same object.
     */
    private ItemLanguageSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLanguageSelect,
            @NonNull LinearLayout llLanguageSelect, @NonNull TextView tvLanguageName) {
        this.rootView = rootView;
        this.ivLanguageSelect = ivLanguageSelect;
        this.llLanguageSelect = llLanguageSelect;
        this.tvLanguageName = tvLanguageName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false leaves the choice of attaching to the caller; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_language_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageSetBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.ivLanguageSelect;
            ImageView ivLanguageSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivLanguageSelect == null) {
                break missingId;
            }

            // The cast sits between the two lookups, so a root that is not a LinearLayout throws
            // ClassCastException after ivLanguageSelect is found but before tvLanguageName is
            // searched.
            LinearLayout llLanguageSelect = (LinearLayout) rootView;

            id = R.id.tvLanguageName;
            TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageName == null) {
                break missingId;
            }

            return new ItemLanguageSetBinding((LinearLayout) rootView, ivLanguageSelect, llLanguageSelect,
                    tvLanguageName);
        }
        // id holds whichever lookup failed, either ivLanguageSelect or tvLanguageName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
