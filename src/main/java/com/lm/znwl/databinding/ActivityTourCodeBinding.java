/*
 * Binds the activity_tour_code layout, with a LinearLayout root, to typed fields. Both inflate
 * methods build the tree from R.layout.activity_tour_code and delegate to bind. bind resolves
 * thirteen child views by id in a fixed order and calls the private constructor only when all are
 * found. Otherwise it throws with the resource name of the first id that was not found.
 */
package com.lm.znwl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityTourCodeBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; the bind call casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView codeRecord;

    @NonNull
    public final RecyclerView codeRecycler;

    @NonNull
    public final TextView codeSubmit;

    @NonNull
    public final LinearLayout codeTip;

    @NonNull
    public final EditText etTourCode;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final RelativeLayout llTitleSec;

    @NonNull
    public final TextView perAddCusTip;

    @NonNull
    public final LinearLayout perTjLl;

    @NonNull
    public final TextView tvBindCard;

    @NonNull
    public final TextView tvTitle;

    /**
     * Bound as an ImageView here, while ActivityTourPersionBinding binds the same R.id.tvYsSetting
     * as a TextView, so each field's type follows its own layout, not the id.
     */
    @NonNull
    public final ImageView tvYsSetting;

    private ActivityTourCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView codeRecord,
                                    @NonNull RecyclerView codeRecycler, @NonNull TextView codeSubmit,
                                    @NonNull LinearLayout codeTip, @NonNull EditText etTourCode,
                                    @NonNull ImageView imgBack, @NonNull LinearLayout ll1,
                                    @NonNull RelativeLayout llTitleSec, @NonNull TextView perAddCusTip,
                                    @NonNull LinearLayout perTjLl, @NonNull TextView tvBindCard,
                                    @NonNull TextView tvTitle, @NonNull ImageView tvYsSetting) {
        this.rootView = rootView;
        this.codeRecord = codeRecord;
        this.codeRecycler = codeRecycler;
        this.codeSubmit = codeSubmit;
        this.codeTip = codeTip;
        this.etTourCode = etTourCode;
        this.imgBack = imgBack;
        this.ll1 = ll1;
        this.llTitleSec = llTitleSec;
        this.perAddCusTip = perAddCusTip;
        this.perTjLl = perTjLl;
        this.tvBindCard = tvBindCard;
        this.tvTitle = tvTitle;
        this.tvYsSetting = tvYsSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTourCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller must place the returned root
        // in a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTourCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root while still returning the root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_tour_code, parent, false);
        if (attachToParent) {
            // Attaching happens here instead of in the inflater; parent must be non-null on this
            // branch or addView throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTourCodeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run from code_record to tvYsSetting; if both R.id.code_submit and R.id.tv_title
        // are absent, the block exits at the third step and only code_submit is reported.
        missingId: {
            id = R.id.code_record;
            // Only descendants of rootView are searched; a view of a different class under this id
            // throws a ClassCastException at this assignment, not a null result.
            TextView codeRecord = ViewBindings.findChildViewById(rootView, id);
            if (codeRecord == null) {
                break missingId;
            }

            id = R.id.code_recycler;
            RecyclerView codeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (codeRecycler == null) {
                break missingId;
            }

            id = R.id.code_submit;
            TextView codeSubmit = ViewBindings.findChildViewById(rootView, id);
            if (codeSubmit == null) {
                break missingId;
            }

            id = R.id.code_tip;
            LinearLayout codeTip = ViewBindings.findChildViewById(rootView, id);
            if (codeTip == null) {
                break missingId;
            }

            id = R.id.et_tour_code;
            EditText etTourCode = ViewBindings.findChildViewById(rootView, id);
            if (etTourCode == null) {
                break missingId;
            }

            id = R.id.imgBack;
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
            RelativeLayout llTitleSec = ViewBindings.findChildViewById(rootView, id);
            if (llTitleSec == null) {
                break missingId;
            }

            id = R.id.perAddCusTip;
            TextView perAddCusTip = ViewBindings.findChildViewById(rootView, id);
            if (perAddCusTip == null) {
                break missingId;
            }

            id = R.id.perTjLl;
            LinearLayout perTjLl = ViewBindings.findChildViewById(rootView, id);
            if (perTjLl == null) {
                break missingId;
            }

            id = R.id.tvBindCard;
            TextView tvBindCard = ViewBindings.findChildViewById(rootView, id);
            if (tvBindCard == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The last lookup; passing it is what makes the return below reachable.
            id = R.id.tvYsSetting;
            ImageView tvYsSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvYsSetting == null) {
                break missingId;
            }

            // If the root is not a LinearLayout this cast throws a ClassCastException, even though
            // every child was found.
            return new ActivityTourCodeBinding((LinearLayout) rootView, codeRecord, codeRecycler,
                    codeSubmit, codeTip, etTourCode, imgBack, ll1, llTitleSec, perAddCusTip,
                    perTjLl, tvBindCard, tvTitle, tvYsSetting);
        }
        // Reached only through a break, so id holds the failed lookup's id, turned into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
