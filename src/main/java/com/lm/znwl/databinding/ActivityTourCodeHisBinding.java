/*
 * Binds the activity_tour_code_his layout, with a LinearLayout root, to four typed child views.
 * inflate builds the tree and passes its root to bind. bind looks up each child in order and
 * builds the instance only when all four are present, otherwise it throws with the first failed
 * id.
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

public final class ActivityTourCodeHisBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;

    /**
     * Typed RelativeLayout, as in ActivityTourCodeBinding; ActivityTourPersionBinding binds the
     * same R.id.ll_title_sec as a FrameLayout.
     */
    @NonNull
    public final RelativeLayout llTitleSec;

    @NonNull
    public final RecyclerView perRlvList;

    @NonNull
    public final TextView tvTitle;

    private ActivityTourCodeHisBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
                                       @NonNull RelativeLayout llTitleSec,
                                       @NonNull RecyclerView perRlvList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.llTitleSec = llTitleSec;
        this.perRlvList = perRlvList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTourCodeHisBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root carries no parent-derived layout params until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTourCodeHisBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this returns the layout root, not the parent; attaching is done
        // below.
        View root = inflater.inflate(R.layout.activity_tour_code_his, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTourCodeHisBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With four steps, a missing R.id.perRlvList leaves the block after two successful lookups
        // with id set to R.id.perRlvList.
        missingId: {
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

            id = R.id.perRlvList;
            RecyclerView perRlvList = ViewBindings.findChildViewById(rootView, id);
            if (perRlvList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast is checked only here, after all four children resolve.
            return new ActivityTourCodeHisBinding((LinearLayout) rootView, imgBack, llTitleSec,
                    perRlvList, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message holds the resource name of the id from the failed step.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
