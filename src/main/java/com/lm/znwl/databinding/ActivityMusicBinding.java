/*
 * Wraps the view tree of the activity_music layout so callers reach its views through fields
 * instead of repeated lookups. inflate builds the tree from the layout resource and always ends in
 * bind. bind finds thirteen required children by id and stores them, together with the
 * LinearLayout root, in one holder whose fields never change afterwards. getRoot returns that
 * root. A missing child is never tolerated: bind throws a NullPointerException that names the
 * absent id.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.lm.znwl.commons.util.TitleLayout;
import com.lm.znwl.commons.util.glideutils.RoundedImageView;

/**
 * Every public field is final and is filled only after all lookups succeed, so a binding never
 * exists with a view left unset.
 */
public final class ActivityMusicBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, already narrowed to LinearLayout by the cast
     * in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivKj;

    @NonNull
    public final ImageView ivList;

    /**
     * Typed as the app's RoundedImageView, so a view of another class under this id makes the
     * assignment in bind throw ClassCastException rather than the missing-id error.
     */
    @NonNull
    public final RoundedImageView ivMusicImg;

    @NonNull
    public final TextView ivMusicTip;

    @NonNull
    public final TextView ivMusicTitle;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivShang;

    @NonNull
    public final ImageView ivXia;

    @NonNull
    public final TitleLayout musicBack;

    @NonNull
    public final SeekBar sb;

    @NonNull
    public final TextView tvJjc;

    @NonNull
    public final TextView tvMusicProgresss;

    @NonNull
    public final TextView tvMusicTotals;

    /**
     * Private, so bind is the only way to create an instance, and only once every lookup has
     * returned non-null.
     */
    private ActivityMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivKj,
            @NonNull ImageView ivList, @NonNull RoundedImageView ivMusicImg,
            @NonNull TextView ivMusicTip, @NonNull TextView ivMusicTitle, @NonNull ImageView ivPlay,
            @NonNull ImageView ivShang, @NonNull ImageView ivXia, @NonNull TitleLayout musicBack,
            @NonNull SeekBar sb, @NonNull TextView tvJjc, @NonNull TextView tvMusicProgresss,
            @NonNull TextView tvMusicTotals) {
        this.rootView = rootView;
        this.ivKj = ivKj;
        this.ivList = ivList;
        this.ivMusicImg = ivMusicImg;
        this.ivMusicTip = ivMusicTip;
        this.ivMusicTitle = ivMusicTitle;
        this.ivPlay = ivPlay;
        this.ivShang = ivShang;
        this.ivXia = ivXia;
        this.musicBack = musicBack;
        this.sb = sb;
        this.tvJjc = tvJjc;
        this.tvMusicProgresss = tvMusicProgresss;
        this.tvMusicTotals = tvMusicTotals;
    }

    /**
     * Returns LinearLayout rather than View, narrowing the ViewBinding signature so callers need
     * no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and stays detached from any view
        // group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here: parent only supplies layout params, and attaching
        // is done by hand below so that bind receives the layout root rather than the parent that
        // inflate returns when it attaches.
        View root = inflater.inflate(R.layout.activity_music, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMusicBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it still holds the id that failed.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below; reaching the
        // return means all thirteen views were found.
        missingId: {
            // Lookups run in this fixed order and the first absent one is reported; for example,
            // if iv_kj is found but iv_list is not, the break leaves id as R.id.iv_list and the
            // message names iv_list.
            id = R.id.iv_kj;
            ImageView ivKj = ViewBindings.findChildViewById(rootView, id);
            if (ivKj == null) {
                break missingId;
            }

            id = R.id.iv_list;
            ImageView ivList = ViewBindings.findChildViewById(rootView, id);
            if (ivList == null) {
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

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_shang;
            ImageView ivShang = ViewBindings.findChildViewById(rootView, id);
            if (ivShang == null) {
                break missingId;
            }

            id = R.id.iv_xia;
            ImageView ivXia = ViewBindings.findChildViewById(rootView, id);
            if (ivXia == null) {
                break missingId;
            }

            id = R.id.music_back;
            TitleLayout musicBack = ViewBindings.findChildViewById(rootView, id);
            if (musicBack == null) {
                break missingId;
            }

            id = R.id.sb;
            SeekBar sb = ViewBindings.findChildViewById(rootView, id);
            if (sb == null) {
                break missingId;
            }

            id = R.id.tv_jjc;
            TextView tvJjc = ViewBindings.findChildViewById(rootView, id);
            if (tvJjc == null) {
                break missingId;
            }

            id = R.id.tvMusicProgresss;
            TextView tvMusicProgresss = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicProgresss == null) {
                break missingId;
            }

            id = R.id.tvMusicTotals;
            TextView tvMusicTotals = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTotals == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root class throws
            // ClassCastException here, after all the lookups have passed.
            return new ActivityMusicBinding((LinearLayout) rootView, ivKj, ivList, ivMusicImg,
                    ivMusicTip, ivMusicTitle, ivPlay, ivShang, ivXia, musicBack, sb, tvJjc,
                    tvMusicProgresss, tvMusicTotals);
        }
        // getResourceName turns the numeric id into its readable form, such as
        // com.lm.znwl:id/iv_list, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
