/*
 * Binds the item_header layout. The inflate overloads create the view tree and pass it to bind,
 * which finds the image, the inner linear layout and the text child by id in that order, then
 * wraps them with the LinearLayout root. Lookups stop at the first absent id, which is then named
 * in a NullPointerException, so a binding never holds a null view.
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

public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final LinearLayout llStart;

    @NonNull
    public final TextView tvStart;

    /**
     * Reached only through bind, after all three children have been found.
     */
    private ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStart, @NonNull LinearLayout llStart,
            @NonNull TextView tvStart) {
        this.rootView = rootView;
        this.ivStart = ivStart;
        this.llStart = llStart;
        this.tvStart = tvStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even with a parent, so the parent only shapes the layout
        // params; attaching, if asked for, happens through addView below.
        View root = inflater.inflate(R.layout.item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.iv_start;
            ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            // llStart is a child found by id, not the root; the root is cast separately when the
            // binding is built.
            id = R.id.ll_start;
            LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
            if (llStart == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a LinearLayout fails with
            // ClassCastException only after all three children were found.
            return new ItemHeaderBinding((LinearLayout) rootView, ivStart, llStart, tvStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
