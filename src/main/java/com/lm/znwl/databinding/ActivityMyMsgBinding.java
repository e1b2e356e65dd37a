/*
 * Binds the activity_my_msg layout: a LinearLayout root plus five required children, among them a
 * RecyclerView and a SmartRefreshLayout, kept in final fields. inflate builds the tree and
 * delegates to bind. bind looks the ids up one after another and throws a NullPointerException
 * naming the first missing one, so any returned binding has all five views.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lm.znwl.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RelativeLayout llTitleSec;

    @NonNull
    public final RecyclerView msgList;

    /**
     * Only the reference is kept; the binding attaches no refresh or load listeners to this
     * SmartRefreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only path to an instance is bind after all lookups return non-null.
     */
    private ActivityMyMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
            @NonNull RelativeLayout llTitleSec, @NonNull RecyclerView msgList,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.llTitleSec = llTitleSec;
        this.msgList = msgList;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so bind receives the layout root; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_my_msg, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyMsgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // R.id constants are shared across the app, so this same imgBack id is also looked up
            // by ActivityNoteSetBinding; lookup order decides which missing view is reported
            // first.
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

            id = R.id.msgList;
            RecyclerView msgList = ViewBindings.findChildViewById(rootView, id);
            if (msgList == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Assumes the layout root is a LinearLayout; a different root class throws
            // ClassCastException here.
            return new ActivityMyMsgBinding((LinearLayout) rootView, imgBack, llTitleSec, msgList,
                    refreshLayout, tvTitle);
        }
        // getResourceName turns the id into a readable name such as com.lm.znwl:id/msgList for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
