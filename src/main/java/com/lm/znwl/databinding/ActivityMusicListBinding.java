/*
 * Binds the activity_music_list layout, whose LinearLayout root holds a TitleLayout, two
 * RecyclerViews, two TextViews and one plain View, all kept in final fields. inflate creates the
 * tree and hands it to bind. bind looks each id up in a fixed order and throws a
 * NullPointerException naming the first one not found, so a returned binding always has every
 * field set.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.TitleLayout;

public final class ActivityMusicListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleLayout musicBack;

    /**
     * Only the reference is held; no adapter or layout manager is set here, so the caller must
     * supply both before the list can show items.
     */
    @NonNull
    public final RecyclerView rvList;

    /**
     * A second, separate RecyclerView with the same needs: its own adapter and layout manager set
     * by the caller.
     */
    @NonNull
    public final RecyclerView rvListTwo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleTwo;

    @NonNull
    public final View vv;

    /**
     * Private, so instances come only from bind after all six lookups succeed.
     */
    private ActivityMusicListBinding(@NonNull LinearLayout rootView,
            @NonNull TitleLayout musicBack, @NonNull RecyclerView rvList,
            @NonNull RecyclerView rvListTwo, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleTwo, @NonNull View vv) {
        this.rootView = rootView;
        this.musicBack = musicBack;
        this.rvList = rvList;
        this.rvListTwo = rvListTwo;
        this.tvTitle = tvTitle;
        this.tvTitleTwo = tvTitleTwo;
        this.vv = vv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; parent only provides layout params.
        View root = inflater.inflate(R.layout.activity_music_list, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMusicListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so a break leaves the failing one; if music_back and
            // rvList exist but rvListTwo does not, the message names rvListTwo.
            id = R.id.music_back;
            TitleLayout musicBack = ViewBindings.findChildViewById(rootView, id);
            if (musicBack == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.rvListTwo;
            RecyclerView rvListTwo = ViewBindings.findChildViewById(rootView, id);
            if (rvListTwo == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleTwo;
            TextView tvTitleTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTwo == null) {
                break missingId;
            }

            id = R.id.vv;
            // Declared as plain View, so any view class under this id satisfies the lookup without
            // a cast failure.
            View vv = ViewBindings.findChildViewById(rootView, id);
            if (vv == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other root class throws ClassCastException
            // here, after all lookups have passed.
            return new ActivityMusicListBinding((LinearLayout) rootView, musicBack, rvList,
                    rvListTwo, tvTitle, tvTitleTwo, vv);
        }
        // getResourceName makes the message readable, e.g. com.lm.znwl:id/tvTitle instead of a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
