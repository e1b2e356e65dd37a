/*
 * Binds the activity_tour_persion layout, with a LinearLayout root, to twenty typed child views.
 * The inflate methods build the tree from R.layout.activity_tour_persion and hand its root to
 * bind. bind searches each id in declaration order and calls the private constructor only once
 * every view is found. A single missing view makes bind throw with that view's resource name, so
 * no instance with a null field is ever built. All fields are final and set once.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityTourPersionBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind supplies it cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout ll1;

    /**
     * A FrameLayout here, unlike the RelativeLayout that ActivityTourCodeBinding and
     * ActivityTourCodeHisBinding bind under the same R.id.ll_title_sec, so a class change in this
     * layout must match this field.
     */
    @NonNull
    public final FrameLayout llTitleSec;

    @NonNull
    public final TextView perAddCus;

    @NonNull
    public final TextView perAddCusTip;

    @NonNull
    public final TextView perAddEdit;

    @NonNull
    public final RelativeLayout perAddEditLl;

    @NonNull
    public final TextView perAddName;

    @NonNull
    public final TextView perAddNo;

    @NonNull
    public final LinearLayout perLlNo;

    @NonNull
    public final RecyclerView perRlvList;

    /**
     * Separate from perRlvList: each RecyclerView has its own id and its own lookup, and either
     * one missing stops bind.
     */
    @NonNull
    public final RecyclerView perRlvListNo;

    @NonNull
    public final LinearLayout perTip;

    @NonNull
    public final LinearLayout perTjLl;

    @NonNull
    public final TextView perTjOrYg;

    @NonNull
    public final LinearLayout perTjOrYgLl;

    @NonNull
    public final LinearLayout perYsSetting;

    @NonNull
    public final TextView tvAi;

    @NonNull
    public final TextView tvTip;

    /**
     * A TextView here, while ActivityTourCodeBinding binds R.id.tvYsSetting as an ImageView.
     */
    @NonNull
    public final TextView tvYsSetting;

    /**
     * Takes the root plus twenty views, in field order; bind is its only caller, so no argument
     * reaches it null.
     */
    private ActivityTourPersionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
                                       @NonNull LinearLayout ll1, @NonNull FrameLayout llTitleSec,
                                       @NonNull TextView perAddCus, @NonNull TextView perAddCusTip,
                                       @NonNull TextView perAddEdit,
                                       @NonNull RelativeLayout perAddEditLl,
                                       @NonNull TextView perAddName, @NonNull TextView perAddNo,
                                       @NonNull LinearLayout perLlNo,
                                       @NonNull RecyclerView perRlvList,
                                       @NonNull RecyclerView perRlvListNo, @NonNull LinearLayout perTip,
                                       @NonNull LinearLayout perTjLl, @NonNull TextView perTjOrYg,
                                       @NonNull LinearLayout perTjOrYgLl,
                                       @NonNull LinearLayout perYsSetting, @NonNull TextView tvAi,
                                       @NonNull TextView tvTip, @NonNull TextView tvYsSetting) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.ll1 = ll1;
        this.llTitleSec = llTitleSec;
        this.perAddCus = perAddCus;
        this.perAddCusTip = perAddCusTip;
        this.perAddEdit = perAddEdit;
        this.perAddEditLl = perAddEditLl;
        this.perAddName = perAddName;
        this.perAddNo = perAddNo;
        this.perLlNo = perLlNo;
        this.perRlvList = perRlvList;
        this.perRlvListNo = perRlvListNo;
        this.perTip = perTip;
        this.perTjLl = perTjLl;
        this.perTjOrYg = perTjOrYg;
        this.perTjOrYgLl = perTjOrYgLl;
        this.perYsSetting = perYsSetting;
        this.tvAi = tvAi;
        this.tvTip = tvTip;
        this.tvYsSetting = tvYsSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTourPersionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the root's layout_ attributes stay
        // unapplied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTourPersionBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root; with true it would return
        // the parent, and bind would cast and search that instead.
        View root = inflater.inflate(R.layout.activity_tour_persion, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTourPersionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step writes id before its lookup, so the order here decides what is reported; if
        // R.id.perAddNo and R.id.tvAi are both absent, eight lookups succeed, the ninth breaks,
        // and only perAddNo is named.
        missingId: {
            id = R.id.imgBack;
            // findChildViewById checks only descendants of rootView; a view under this id of
            // another class throws a ClassCastException at this assignment.
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ll1;
            LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll_title_sec;
            FrameLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
            if (llTitleSec == null) {
                break missingId;
            }

            id = R.id.perAddCus;
            TextView perAddCus = ViewBindings.findChildViewById(rootView, id);
            if (perAddCus == null) {
                break missingId;
            }

            id = R.id.perAddCusTip;
            TextView perAddCusTip = ViewBindings.findChildViewById(rootView, id);
            if (perAddCusTip == null) {
                break missingId;
            }

            id = R.id.perAddEdit;
            TextView perAddEdit = ViewBindings.findChildViewById(rootView, id);
            if (perAddEdit == null) {
                break missingId;
            }

            id = R.id.perAddEditLl;
            RelativeLayout perAddEditLl = ViewBindings.findChildViewById(rootView, id);
            if (perAddEditLl == null) {
                break missingId;
            }

            id = R.id.perAddName;
            TextView perAddName = ViewBindings.findChildViewById(rootView, id);
            if (perAddName == null) {
                break missingId;
            }

            id = R.id.perAddNo;
            TextView perAddNo = ViewBindings.findChildViewById(rootView, id);
            if (perAddNo == null) {
                break missingId;
            }

            id = R.id.perLlNo;
            LinearLayout perLlNo = ViewBindings.findChildViewById(rootView, id);
            if (perLlNo == null) {
                break missingId;
            }

            id = R.id.perRlvList;
            RecyclerView perRlvList = ViewBindings.findChildViewById(rootView, id);
            if (perRlvList == null) {
                break missingId;
            }

            id = R.id.perRlvListNo;
            RecyclerView perRlvListNo = ViewBindings.findChildViewById(rootView, id);
            if (perRlvListNo == null) {
                break missingId;
            }

            id = R.id.perTip;
            LinearLayout perTip = ViewBindings.findChildViewById(rootView, id);
            if (perTip == null) {
                break missingId;
            }

            id = R.id.perTjLl;
            LinearLayout perTjLl = ViewBindings.findChildViewById(rootView, id);
            if (perTjLl == null) {
                break missingId;
            }

            id = R.id.perTjOrYg;
            TextView perTjOrYg = ViewBindings.findChildViewById(rootView, id);
            if (perTjOrYg == null) {
                break missingId;
            }

            id = R.id.perTjOrYgLl;
            LinearLayout perTjOrYgLl = ViewBindings.findChildViewById(rootView, id);
            if (perTjOrYgLl == null) {
                break missingId;
            }

            id = R.id.perYsSetting;
            LinearLayout perYsSetting = ViewBindings.findChildViewById(rootView, id);
            if (perYsSetting == null) {
                break missingId;
            }

            id = R.id.tvAi;
            TextView tvAi = ViewBindings.findChildViewById(rootView, id);
            if (tvAi == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The twentieth and last lookup; only after it succeeds can the constructor call run.
            id = R.id.tvYsSetting;
            TextView tvYsSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvYsSetting == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws a ClassCastException here, after all twenty
            // lookups have passed.
            return new ActivityTourPersionBinding((LinearLayout) rootView, imgBack, ll1, llTitleSec,
                    perAddCus, perAddCusTip, perAddEdit, perAddEditLl, perAddName, perAddNo,
                    perLlNo, perRlvList, perRlvListNo, perTip, perTjLl, perTjOrYg, perTjOrYgLl,
                    perYsSetting, tvAi, tvTip, tvYsSetting);
        }
        // Reached only by a break, so id is the failed lookup's; getResourceName gives its
        // package:type/entry name, or throws Resources.NotFoundException for an id unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is raised as a NullPointerException whose message ends with that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
