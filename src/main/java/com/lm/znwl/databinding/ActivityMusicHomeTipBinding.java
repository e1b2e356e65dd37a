/*
 * Binds the activity_music_home_tip layout: the FrameLayout root doubles as the ffMusic field, and
 * five children are looked up by id and stored in final fields. It uses the same ids as the music
 * home binding but has no seek bar and no progress or total text fields. inflate builds the tree
 * and passes it to bind, which either returns a complete binding or throws a NullPointerException
 * naming the first missing id.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

public final class ActivityMusicHomeTipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Assigned the root itself in bind, so it is the same object that getRoot returns.
     */
    @NonNull
    public final FrameLayout ffMusic;

    @NonNull
    public final ImageView ivMusicBf;

    @NonNull
    public final ImageView ivMusicClose;

    @NonNull
    public final RoundedImageView ivMusicImg;

    @NonNull
    public final TextView ivMusicTip;

    @NonNull
    public final TextView ivMusicTitle;

    /**
     * Private; bind is the only caller and runs it only after all five lookups succeed.
     */
    private ActivityMusicHomeTipBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout ffMusic, @NonNull ImageView ivMusicBf,
            @NonNull ImageView ivMusicClose, @NonNull RoundedImageView ivMusicImg,
            @NonNull TextView ivMusicTip, @NonNull TextView ivMusicTitle) {
        this.rootView = rootView;
        this.ffMusic = ffMusic;
        this.ivMusicBf = ivMusicBf;
        this.ivMusicClose = ivMusicClose;
        this.ivMusicImg = ivMusicImg;
        this.ivMusicTip = ivMusicTip;
        this.ivMusicTitle = ivMusicTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicHomeTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicHomeTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the layout root, not the parent, is what bind receives;
        // parent only lends layout params.
        View root = inflater.inflate(R.layout.activity_music_home_tip, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMusicHomeTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast happens before the lookups, so a root of the wrong class throws
            // ClassCastException before any missing id is reported.
            FrameLayout ffMusic = (FrameLayout) rootView;

            // id is set before each lookup so the break leaves the failing one; in this order, if
            // ivMusicBf and ivMusicClose exist but ivMusicImg does not, the message names
            // ivMusicImg.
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

            // rootView is the object already cast for ffMusic, so this cast cannot fail here.
            return new ActivityMusicHomeTipBinding((FrameLayout) rootView, ffMusic, ivMusicBf,
                    ivMusicClose, ivMusicImg, ivMusicTip, ivMusicTitle);
        }
        // getResourceName turns the numeric id into a readable name such as
        // com.lm.znwl:id/ivMusicTip for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
