/*
 * Binds the item_image layout, whose only view is a RoundedImageView that serves as both the root
 * and the ivimg field. bind does no child lookups, so the only failures are a null root or a root
 * of another type.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

public final class ItemImageBinding implements ViewBinding {
    @NonNull
    private final RoundedImageView rootView;

    @NonNull
    public final RoundedImageView ivimg;

    /**
     * rootView and ivimg are always the same object, since bind passes the single root view for
     * both.
     */
    private ItemImageBinding(@NonNull RoundedImageView rootView, @NonNull RoundedImageView ivimg) {
        this.rootView = rootView;
        this.ivimg = ivimg;
    }

    @Override
    @NonNull
    public RoundedImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View rootView) {
        // Despite the NonNull annotation, a null root is checked and reported as a
        // NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RoundedImageView ivimg = (RoundedImageView) rootView;
        return new ItemImageBinding((RoundedImageView) rootView, ivimg);
    }
}
