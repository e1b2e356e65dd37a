/*
 * Binds the item_note layout, whose three required children are text views, to final fields next
 * to the LinearLayout root. Both inflate overloads go through bind, which finds tvNoteGo,
 * tvNoteName and tvNoteStatus in that order. It throws a NullPointerException naming the first one
 * absent.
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

public final class ItemNoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNoteGo;

    @NonNull
    public final TextView tvNoteName;

    @NonNull
    public final TextView tvNoteStatus;

    /**
     * Private; only bind creates instances, and only once all three views are non-null.
     */
    private ItemNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoteGo, @NonNull TextView tvNoteName,
            @NonNull TextView tvNoteStatus) {
        this.rootView = rootView;
        this.tvNoteGo = tvNoteGo;
        this.tvNoteName = tvNoteName;
        this.tvNoteStatus = tvNoteStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, so the root gets no parent-derived layout params
        // and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false; the parent is used only to build layout params, and addView
        // attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoteBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.tvNoteGo;
            TextView tvNoteGo = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteGo == null) {
                break missingId;
            }

            id = R.id.tvNoteName;
            TextView tvNoteName = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteName == null) {
                break missingId;
            }

            id = R.id.tvNoteStatus;
            TextView tvNoteStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteStatus == null) {
                break missingId;
            }

            // The root is cast after the lookups, so a root of another class throws
            // ClassCastException only once every child was found.
            return new ItemNoteBinding((LinearLayout) rootView, tvNoteGo, tvNoteName, tvNoteStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
