/*
 * Binds the activity_music_home layout: the FrameLayout root also serves as the ffMusic field, and
 * eight children are looked up by id and kept in final fields. inflate builds the tree and hands
 * it to bind. bind checks each required id in a fixed order and either returns a complete binding
 * or throws a NullPointerException naming the first absent id. getRoot and ffMusic return the same
 * FrameLayout object.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

public final class ActivityMusicHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not looked up as a child: bind assigns the root itself, so this field and getRoot() refer to
     * one object.
     */
    @NonNull
    public final FrameLayout ffMusic;

    @NonNull
    public final ImageView ivMusicBf;

    @NonNull
    public final ImageView ivMusicClose;

    /**
     * A view of another class under this id makes the assignment in bind throw ClassCastException
     * instead of the missing-id error.
     */
    @NonNull
    public final RoundedImageView ivMusicImg;

    @NonNull
    public final TextView ivMusicTip;

    @NonNull
    public final TextView ivMusicTitle;

    @NonNull
    public final SeekBar sb;

    @NonNull
    public final TextView tvMusicProgress;

    @NonNull
    public final TextView tvMusicTotal;

    /**
     * Private, so only bind creates instances, after every lookup has passed.
     */
    private ActivityMusicHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ffMusic,
            @NonNull ImageView ivMusicBf, @NonNull ImageView ivMusicClose,
            @NonNull RoundedImageView ivMusicImg, @NonNull TextView ivMusicTip,
            @NonNull TextView ivMusicTitle, @NonNull SeekBar sb, @NonNull TextView tvMusicProgress,
            @NonNull TextView tvMusicTotal) {
        this.rootView = rootView;
        this.ffMusic = ffMusic;
        this.ivMusicBf = ivMusicBf;
        this.ivMusicClose = ivMusicClose;
        this.ivMusicImg = ivMusicImg;
        this.ivMusicTip = ivMusicTip;
        this.ivMusicTitle = ivMusicTitle;
        this.sb = sb;
        this.tvMusicProgress = tvMusicProgress;
        this.tvMusicTotal = tvMusicTotal;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; parent only supplies layout params, so bind receives the
        // layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_music_home, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMusicHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException before any missing id is checked.
            FrameLayout ffMusic = (FrameLayout) rootView;

            // id is assigned before each lookup so that after a break it names the view that was
            // not found, e.g. R.id.ivMusicClose if only ivMusicBf exists.
            id = R.id.ivMusicBf;
            ImageView ivMusicBf = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicBf == null) {
                break missingId;
            }

            id = R.id.ivMusicClose;
            ImageView ivMusicClose = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicClose == null) {
                break missingId;
            }

            id = R.id.ivMusicImg;
            RoundedImageView ivMusicImg = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicImg == null) {
                break missingId;
            }

            id = R.id.ivMusicTip;
            TextView ivMusicTip = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicTip == null) {
                break missingId;
            }

            id = R.id.ivMusicTitle;
            TextView ivMusicTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicTitle == null) {
                break missingId;
            }

            id = R.id.sb;
            SeekBar sb = ViewBindings.findChildViewById(rootView, id);
            if (sb == null) {
                break missingId;
            }

            id = R.id.tvMusicProgress;
            TextView tvMusicProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicProgress == null) {
                break missingId;
            }

            id = R.id.tvMusicTotal;
            TextView tvMusicTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTotal == null) {
                break missingId;
            }

            // Same object already cast to FrameLayout for ffMusic, so this cast cannot fail once
            // that one passed.
            return new ActivityMusicHomeBinding((FrameLayout) rootView, ffMusic, ivMusicBf,
                    ivMusicClose, ivMusicImg, ivMusicTip, ivMusicTitle, sb, tvMusicProgress,
                    tvMusicTotal);
        }
        // getResourceName gives the readable id, such as com.lm.znwl:id/ivMusicBf, for the
        // message; the throw keeps bind from returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
