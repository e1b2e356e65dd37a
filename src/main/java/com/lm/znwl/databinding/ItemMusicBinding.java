/*
 * Binds the item_music layout, giving a row's seven child views as typed fields next to the
 * LinearLayout root. The inflate overloads build the tree from the layout resource and forward it
 * to bind. bind looks the children up in a fixed order and aborts at the first one absent. The
 * lookups are generic, so a child whose actual class does not match the field type fails with
 * ClassCastException at the assignment rather than with the missing-view message.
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

public final class ItemMusicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMusicBf;

    @NonNull
    public final RoundedImageView ivMusicImg;

    /**
     * Declared as a TextView, so the layout must supply a TextView under this id for bind to
     * succeed.
     */
    @NonNull
    public final TextView ivMusicTitle;

    @NonNull
    public final TextView tvMusicListen;

    @NonNull
    public final TextView tvMusicTime;

    @NonNull
    public final TextView tvMusicTimeBf;

    @NonNull
    public final TextView tvNumber;

    /**
     * Private; the eight views arrive from bind in the same order they are looked up.
     */
    private ItemMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMusicBf,
            @NonNull RoundedImageView ivMusicImg, @NonNull TextView ivMusicTitle, @NonNull TextView tvMusicListen,
            @NonNull TextView tvMusicTime, @NonNull TextView tvMusicTimeBf, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.ivMusicBf = ivMusicBf;
        this.ivMusicImg = ivMusicImg;
        this.ivMusicTitle = ivMusicTitle;
        this.tvMusicListen = tvMusicListen;
        this.tvMusicTime = tvMusicTime;
        this.tvMusicTimeBf = tvMusicTimeBf;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent, when given, supplies layout params only; the addView call below is the sole path
        // by which the row gets attached.
        View root = inflater.inflate(R.layout.item_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            // The lookup order sets which id is reported: if both ivMusicBf and tvNumber are
            // missing, only ivMusicBf is named, since the block is left at the first failure.
            id = R.id.ivMusicBf;
            ImageView ivMusicBf = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicBf == null) {
                break missingId;
            }

            id = R.id.ivMusicImg;
            // The generic lookup is cast to RoundedImageView on assignment, so a plain ImageView
            // under this id fails here with ClassCastException rather than with the missing-view
            // message.
            RoundedImageView ivMusicImg = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicImg == null) {
                break missingId;
            }

            id = R.id.ivMusicTitle;
            TextView ivMusicTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicTitle == null) {
                break missingId;
            }

            id = R.id.tvMusicListen;
            TextView tvMusicListen = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicListen == null) {
                break missingId;
            }

            id = R.id.tvMusicTime;
            TextView tvMusicTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTime == null) {
                break missingId;
            }

            id = R.id.tvMusicTimeBf;
            TextView tvMusicTimeBf = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTimeBf == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views; the root cast comes
            // last.
            return new ItemMusicBinding((LinearLayout) rootView, ivMusicBf, ivMusicImg, ivMusicTitle, tvMusicListen,
                    tvMusicTime, tvMusicTimeBf, tvNumber);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
