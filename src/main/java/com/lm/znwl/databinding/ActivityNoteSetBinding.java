/*
 * Binds the activity_note_set layout: a FrameLayout root plus six required children, including a
 * SmartRefreshLayout and a RecyclerView, held in final fields. inflate builds the tree and passes
 * it to bind. bind looks each id up in a fixed order, throwing a NullPointerException naming the
 * first absent one, so a returned binding never has an unset view. It shares the imgBack,
 * ll_title_sec, refreshLayout and tv_title ids with the message-list binding.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * All fields are final and set once in the private constructor, so the held views never change for
 * the life of the binding.
 */
public final class ActivityNoteSetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RelativeLayout llTitleSec;

    /**
     * Only the reference is held; no refresh or load listeners are set on it here.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * No adapter or layout manager is set here; the caller must provide both before items can
     * appear.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTrackHistory;

    /**
     * Private, so only bind creates instances, and only after all six lookups succeed.
     */
    private ActivityNoteSetBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
            @NonNull RelativeLayout llTitleSec, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvList, @NonNull TextView tvTitle,
            @NonNull TextView tvTrackHistory) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.llTitleSec = llTitleSec;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
        this.tvTrackHistory = tvTrackHistory;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoteSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoteSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root rather than the parent; parent only
        // lends layout params.
        View root = inflater.inflate(R.layout.activity_note_set, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoteSetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so a break leaves the failing one; if imgBack is found
            // but ll_title_sec is not, the message names ll_title_sec.
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ll_title_sec;
            RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
            if (llTitleSec == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every one of the six views was found.
            id = R.id.tvTrackHistory;
            TextView tvTrackHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackHistory == null) {
                break missingId;
            }

            // Assumes a FrameLayout root; any other root class throws ClassCastException here,
            // after the lookups.
            return new ActivityNoteSetBinding((FrameLayout) rootView, imgBack, llTitleSec,
                    refreshLayout, rvList, tvTitle, tvTrackHistory);
        }
        // getResourceName turns the id into a readable name such as com.lm.znwl:id/tvTrackHistory,
        // and the throw keeps bind from returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
