/*
 * Binds the item_my_msg layout: one RoundedImageView, one nested LinearLayout and three text
 * views, each held in a final field next to the LinearLayout root. The inflate overloads create
 * the tree from the layout resource and pass it to bind, which searches the children in a fixed
 * order. Any absent id stops the search and is reported by name in a NullPointerException, so
 * callers get either a fully populated binding or none.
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
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

public final class ItemMyMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView ivMsgImg;

    /**
     * A LinearLayout found by id under the root, distinct from rootView itself.
     */
    @NonNull
    public final LinearLayout rltContent;

    @NonNull
    public final TextView tvMsgContent;

    @NonNull
    public final TextView tvMsgTime;

    @NonNull
    public final TextView tvMsgTitle;

    /**
     * Private; all six views come from bind after its checks pass.
     */
    private ItemMyMsgBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivMsgImg,
            @NonNull LinearLayout rltContent, @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTime,
            @NonNull TextView tvMsgTitle) {
        this.rootView = rootView;
        this.ivMsgImg = ivMsgImg;
        this.rltContent = rltContent;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the attach decision rests on attachToParent alone; a
        // true flag with a null parent throws from addView.
        View root = inflater.inflate(R.layout.item_my_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyMsgBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.ivMsgImg;
            // Assignment casts the found view to RoundedImageView, so a different class under this
            // id throws ClassCastException rather than the missing-view error.
            RoundedImageView ivMsgImg = ViewBindings.findChildViewById(rootView, id);
            if (ivMsgImg == null) {
                break missingId;
            }

            id = R.id.rltContent;
            LinearLayout rltContent = ViewBindings.findChildViewById(rootView, id);
            if (rltContent == null) {
                break missingId;
            }

            id = R.id.tvMsgContent;
            TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgContent == null) {
                break missingId;
            }

            id = R.id.tvMsgTime;
            TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTime == null) {
                break missingId;
            }

            id = R.id.tvMsgTitle;
            TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTitle == null) {
                break missingId;
            }

            return new ItemMyMsgBinding((LinearLayout) rootView, ivMsgImg, rltContent, tvMsgContent, tvMsgTime,
                    tvMsgTitle);
        }
        // Example: if rltContent is absent, id still equals R.id.rltContent and the message ends
        // with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
