/*
 * Binds the dialog_progress layout, a LinearLayout root holding the loading ImageView and the
 * message TextView, to typed fields. Both inflate overloads end in bind, which looks up each child
 * by id and throws if one is absent.
 */
package com.galriTor.basepro.databinding;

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

import com.galriTor.basepro.R;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final TextView tvMessage;

    private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.tvMessage = tvMessage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; when
        // attachToParent is true the parent must be non-null, else addView throws.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id last searched, so breaking out of this block reports the first
        // child that was not found.
        missingId:
        {
            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type fails here with
            // ClassCastException.
            return new DialogProgressBinding((LinearLayout) rootView, ivLoading, tvMessage);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
