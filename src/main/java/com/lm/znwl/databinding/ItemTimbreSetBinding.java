/*
 * Binds the item_timbre_set layout: an image, a RoundedImageView, two text views and an inner
 * LinearLayout, each kept in a final field with the LinearLayout root. The inflate overloads
 * inflate from the layout resource and forward to bind, which resolves the five children in a
 * fixed order and stops at the first absent one. A binding is returned only when every child was
 * found; otherwise a NullPointerException names the missing id.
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
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

public final class ItemTimbreSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTimBf;

    @NonNull
    public final RoundedImageView ivTimImg;

    /**
     * Typed as TextView; the view under this id must be a TextView or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final TextView ivTimTitle;

    /**
     * Found by id beneath the root, so it is a different view from rootView.
     */
    @NonNull
    public final LinearLayout llTimBf;

    @NonNull
    public final TextView tvTimSt;

    private ItemTimbreSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTimBf,
            @NonNull RoundedImageView ivTimImg, @NonNull TextView ivTimTitle, @NonNull LinearLayout llTimBf,
            @NonNull TextView tvTimSt) {
        this.rootView = rootView;
        this.ivTimBf = ivTimBf;
        this.ivTimImg = ivTimImg;
        this.ivTimTitle = ivTimTitle;
        this.llTimBf = llTimBf;
        this.tvTimSt = tvTimSt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimbreSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimbreSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only shapes layout params here; attaching happens separately through addView and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_timbre_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimbreSetBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.ivTimBf;
            ImageView ivTimBf = ViewBindings.findChildViewById(rootView, id);
            if (ivTimBf == null) {
                break missingId;
            }

            id = R.id.ivTimImg;
            // The cast to RoundedImageView happens on assignment, so another image class under
            // this id fails with ClassCastException, not the missing-view message.
            RoundedImageView ivTimImg = ViewBindings.findChildViewById(rootView, id);
            if (ivTimImg == null) {
                break missingId;
            }

            id = R.id.ivTimTitle;
            TextView ivTimTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTimTitle == null) {
                break missingId;
            }

            id = R.id.llTimBf;
            LinearLayout llTimBf = ViewBindings.findChildViewById(rootView, id);
            if (llTimBf == null) {
                break missingId;
            }

            id = R.id.tvTimSt;
            TextView tvTimSt = ViewBindings.findChildViewById(rootView, id);
            if (tvTimSt == null) {
                break missingId;
            }

            return new ItemTimbreSetBinding((LinearLayout) rootView, ivTimBf, ivTimImg, ivTimTitle, llTimBf, tvTimSt);
        }
        // Example: with ivTimTitle present but llTimBf absent, id was last set to R.id.llTimBf, so
        // that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
