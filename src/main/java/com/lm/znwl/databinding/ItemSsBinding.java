/*
 * Binds the item_ss layout, pairing an image child and a text child with the LinearLayout root.
 * inflate creates the tree and passes it to bind, which finds both children by id. It throws a
 * NullPointerException naming the first absent id.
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

public final class ItemSsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSsItemImg;

    @NonNull
    public final TextView tvSsItemName;

    /**
     * Private; bind provides both children only after checking each one.
     */
    private ItemSsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSsItemImg,
            @NonNull TextView tvSsItemName) {
        this.rootView = rootView;
        this.ivSsItemImg = ivSsItemImg;
        this.tvSsItemName = tvSsItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params without
        // attaching; addView below attaches only when attachToParent is true, and then parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_ss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.iv_ss_item_img;
            ImageView ivSsItemImg = ViewBindings.findChildViewById(rootView, id);
            if (ivSsItemImg == null) {
                break missingId;
            }

            // Searched after the image, so when both children are missing the error names
            // iv_ss_item_img.
            id = R.id.tv_ss_item_name;
            TextView tvSsItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvSsItemName == null) {
                break missingId;
            }

            return new ItemSsBinding((LinearLayout) rootView, ivSsItemImg, tvSsItemName);
        }
        // The resource name of id, not the raw integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
