/*
 * Ties the views of the item_code_set layout to typed fields so callers skip repeated id lookups.
 * Either inflate overload builds the view tree and hands it to bind, which checks that both
 * required text children exist and then stores them with the root. The root itself doubles as
 * llLanguageSelect. Fields never change after construction, and a failed lookup throws before any
 * binding is returned.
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

public final class ItemCodeSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llLanguageSelect;

    @NonNull
    public final TextView tvLanguageCou;

    @NonNull
    public final TextView tvLanguageName;

    /**
     * Private so that instances come only from bind, which has already verified every argument.
     */
    private ItemCodeSetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLanguageSelect,
            @NonNull TextView tvLanguageCou, @NonNull TextView tvLanguageName) {
        this.rootView = rootView;
        this.llLanguageSelect = llLanguageSelect;
        this.tvLanguageCou = tvLanguageCou;
        this.tvLanguageName = tvLanguageName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCodeSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCodeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to it, while false defers
        // attaching; parent must be non-null when attachToParent is true or addView throws.
        View root = inflater.inflate(R.layout.item_code_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCodeSetBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            // The root itself is llLanguageSelect, so this cast fails with ClassCastException
            // before any child lookup if the layout's top element is not a LinearLayout.
            LinearLayout llLanguageSelect = (LinearLayout) rootView;

            id = R.id.tvLanguageCou;
            TextView tvLanguageCou = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageCou == null) {
                break missingId;
            }

            id = R.id.tvLanguageName;
            TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageName == null) {
                break missingId;
            }

            return new ItemCodeSetBinding((LinearLayout) rootView, llLanguageSelect, tvLanguageCou, tvLanguageName);
        }
        // id still holds the last id tried, so the message names exactly the child that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
