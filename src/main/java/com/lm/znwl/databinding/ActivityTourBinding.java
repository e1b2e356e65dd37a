/*
 * Holds typed references to the views of the activity_tour layout, whose root is a
 * CoordinatorLayout. Either inflate method builds the tree from R.layout.activity_tour and hands
 * its root to bind. bind looks up eleven child views by id and passes them, with the root, to the
 * private constructor. If any lookup fails, bind throws instead, so every public field of a built
 * instance refers to a view found in that tree.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lm.znwl.R;
import com.lm.znwl.commons.util.TitleLayout;

public final class ActivityTourBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView ivDw;

    @NonNull
    public final LinearLayout llHomeDl;

    @NonNull
    public final LinearLayout llMap;

    @NonNull
    public final LinearLayout mapBottom;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LinearLayout tourBottomSheet;

    @NonNull
    public final LinearLayout tourContentLayout;

    @NonNull
    public final TitleLayout tourMapBack;

    @NonNull
    public final View tourVv;

    @NonNull
    public final TextView tvHomeDl;

    @NonNull
    public final ViewPager2 vpMainPager;

    /**
     * Private, so within this class only bind creates instances, after every lookup has succeeded.
     */
    private ActivityTourBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivDw,
                                @NonNull LinearLayout llHomeDl, @NonNull LinearLayout llMap,
                                @NonNull LinearLayout mapBottom, @NonNull TabLayout tabLayout,
                                @NonNull LinearLayout tourBottomSheet,
                                @NonNull LinearLayout tourContentLayout, @NonNull TitleLayout tourMapBack,
                                @NonNull View tourVv, @NonNull TextView tvHomeDl,
                                @NonNull ViewPager2 vpMainPager) {
        this.rootView = rootView;
        this.ivDw = ivDw;
        this.llHomeDl = llHomeDl;
        this.llMap = llMap;
        this.mapBottom = mapBottom;
        this.tabLayout = tabLayout;
        this.tourBottomSheet = tourBottomSheet;
        this.tourContentLayout = tourContentLayout;
        this.tourMapBack = tourMapBack;
        this.tourVv = tourVv;
        this.tvHomeDl = tvHomeDl;
        this.vpMainPager = vpMainPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTourBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes take effect only once a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTourBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root; with true the
        // inflater would return the parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_tour, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException here, before
            // any lookup runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTourBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before its search, so a break carries the id that failed; if only
        // R.id.tabLayout is absent, four lookups succeed and the block exits with id equal to
        // R.id.tabLayout.
        missingId: {
            id = R.id.iv_dw;
            // findChildViewById searches the descendants of rootView, not rootView itself; its
            // result is cast to this variable's type, so a view of another class under this id
            // throws a ClassCastException.
            ImageView ivDw = ViewBindings.findChildViewById(rootView, id);
            if (ivDw == null) {
                break missingId;
            }

            id = R.id.ll_home_dl;
            LinearLayout llHomeDl = ViewBindings.findChildViewById(rootView, id);
            if (llHomeDl == null) {
                break missingId;
            }

            id = R.id.ll_map;
            LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
            if (llMap == null) {
                break missingId;
            }

            id = R.id.map_bottom;
            LinearLayout mapBottom = ViewBindings.findChildViewById(rootView, id);
            if (mapBottom == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tour_bottom_sheet;
            LinearLayout tourBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (tourBottomSheet == null) {
                break missingId;
            }

            id = R.id.tour_content_layout;
            LinearLayout tourContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (tourContentLayout == null) {
                break missingId;
            }

            id = R.id.tour_map_back;
            TitleLayout tourMapBack = ViewBindings.findChildViewById(rootView, id);
            if (tourMapBack == null) {
                break missingId;
            }

            id = R.id.tour_vv;
            View tourVv = ViewBindings.findChildViewById(rootView, id);
            if (tourVv == null) {
                break missingId;
            }

            id = R.id.tv_home_dl;
            TextView tvHomeDl = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeDl == null) {
                break missingId;
            }

            id = R.id.vp_MainPager;
            ViewPager2 vpMainPager = ViewBindings.findChildViewById(rootView, id);
            if (vpMainPager == null) {
                break missingId;
            }

            // This cast runs only after all lookups succeed; a root that is not a
            // CoordinatorLayout throws a ClassCastException rather than the missing-view error
            // below.
            return new ActivityTourBinding((CoordinatorLayout) rootView, ivDw, llHomeDl, llMap,
                    mapBottom, tabLayout, tourBottomSheet, tourContentLayout, tourMapBack, tourVv,
                    tvHomeDl, vpMainPager);
        }
        // getResourceName gives the package:type/entry form, so the tabLayout example ends in
        // id/tabLayout; an id unknown to these resources throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
