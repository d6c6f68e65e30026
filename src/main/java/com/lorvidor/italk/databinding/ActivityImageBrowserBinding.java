/*
 * Binds the activity_image_browser layout into final fields: its RelativeLayouts and
 * LinearLayouts, ImageViews, TextViews, two CheckBoxes, two RecyclerViews, a PasteEditText, a
 * FlyGestureView and a FlyViewPager. inflate builds the tree from R.layout.activity_image_browser
 * and hands its root to bind. bind resolves thirty-three child ids in a fixed order and builds the
 * binding only if every one is present; otherwise it throws, naming the first missing id. The root
 * is not looked up but cast, and it is exposed twice: through getRoot() and as rlBrowserRoot.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

public final class ActivityImageBrowserBinding implements ViewBinding {
    /**
     * The root passed to bind. The same object is also stored in rlBrowserRoot, so getRoot() and
     * rlBrowserRoot are one reference for every instance.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.bottom. It is separate from rlBottomView, which has its own id, and both
     * must exist for bind to succeed.
     */
    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final ImageView bottomEdit;

    @NonNull
    public final TextView bottomSelect;

    @NonNull
    public final LinearLayout capEmoticons;

    /**
     * A PasteEditText found under R.id.capEt. The view under that id must be a PasteEditText or a
     * subclass, or the typed assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final PasteEditText capEt;

    @NonNull
    public final CheckBox cbItem;

    @NonNull
    public final TextView draggableTextView;

    @NonNull
    public final FrameLayout flEmotionview;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivForward;

    @NonNull
    public final ImageView ivScale;

    @NonNull
    public final ImageView ivShare;

    /**
     * ivcapEmoticons is an ImageView while capEmoticons is a LinearLayout; they are looked up
     * under separate ids.
     */
    @NonNull
    public final ImageView ivcapEmoticons;

    @NonNull
    public final LinearLayout llAddCaption;

    @NonNull
    public final FlyGestureView mnGestureView;

    /**
     * phonosView and recyclerView are both RecyclerViews, told apart only by their ids
     * R.id.phonosView and R.id.recyclerView.
     */
    @NonNull
    public final RecyclerView phonosView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlBottomView;

    /**
     * Not a separate child: bind fills this with the root view itself, so it is the same object
     * getRoot() returns.
     */
    @NonNull
    public final RelativeLayout rlBrowserRoot;

    @NonNull
    public final RelativeLayout rlTopView;

    /**
     * Bound from R.id.top, a separate RelativeLayout from rlTopView.
     */
    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final ImageView topBack;

    /**
     * topCheck and cbItem are the two CheckBoxes bound, each under its own id.
     */
    @NonNull
    public final CheckBox topCheck;

    /**
     * topTime1 and topTime2 are TextViews under top_time1 and top_time2; tvTime is a third
     * TextView, under tv_time.
     */
    @NonNull
    public final TextView topTime1;

    @NonNull
    public final TextView topTime2;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvTime;

    /**
     * This is the last id bind looks up, so a missing pager is reported only if every earlier view
     * was found.
     */
    @NonNull
    public final FlyViewPager viewPagerBrowser;

    /**
     * Private. bind passes the root as both rootView and rlBrowserRoot, so the constructor stores
     * one object in two fields.
     */
    private ActivityImageBrowserBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottom, @NonNull ImageView bottomEdit,
            @NonNull TextView bottomSelect, @NonNull LinearLayout capEmoticons,
            @NonNull PasteEditText capEt, @NonNull CheckBox cbItem,
            @NonNull TextView draggableTextView, @NonNull FrameLayout flEmotionview,
            @NonNull ImageView ivAction, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
            @NonNull ImageView ivForward, @NonNull ImageView ivScale, @NonNull ImageView ivShare,
            @NonNull ImageView ivcapEmoticons, @NonNull LinearLayout llAddCaption,
            @NonNull FlyGestureView mnGestureView, @NonNull RecyclerView phonosView,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBottomView,
            @NonNull RelativeLayout rlBrowserRoot, @NonNull RelativeLayout rlTopView,
            @NonNull RelativeLayout top, @NonNull ImageView topBack, @NonNull CheckBox topCheck,
            @NonNull TextView topTime1, @NonNull TextView topTime2, @NonNull TextView tv,
            @NonNull TextView tvDetail, @NonNull TextView tvIndex, @NonNull TextView tvRight,
            @NonNull TextView tvSelect, @NonNull TextView tvTime,
            @NonNull FlyViewPager viewPagerBrowser) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.bottomEdit = bottomEdit;
        this.bottomSelect = bottomSelect;
        this.capEmoticons = capEmoticons;
        this.capEt = capEt;
        this.cbItem = cbItem;
        this.draggableTextView = draggableTextView;
        this.flEmotionview = flEmotionview;
        this.ivAction = ivAction;
        this.ivBack = ivBack;
        this.ivEdit = ivEdit;
        this.ivForward = ivForward;
        this.ivScale = ivScale;
        this.ivShare = ivShare;
        this.ivcapEmoticons = ivcapEmoticons;
        this.llAddCaption = llAddCaption;
        this.mnGestureView = mnGestureView;
        this.phonosView = phonosView;
        this.recyclerView = recyclerView;
        this.rlBottomView = rlBottomView;
        this.rlBrowserRoot = rlBrowserRoot;
        this.rlTopView = rlTopView;
        this.top = top;
        this.topBack = topBack;
        this.topCheck = topCheck;
        this.topTime1 = topTime1;
        this.topTime2 = topTime2;
        this.tv = tv;
        this.tvDetail = tvDetail;
        this.tvIndex = tvIndex;
        this.tvRight = tvRight;
        this.tvSelect = tvSelect;
        this.tvTime = tvTime;
        this.viewPagerBrowser = viewPagerBrowser;
    }

    /**
     * Returns the RelativeLayout root, the same reference as rlBrowserRoot.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and without attaching; the root's layout_ attributes then
     * produce no layout params.
     */
    @NonNull
    public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, as addView is called on it.
     */
    @NonNull
    public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the call returns the layout root itself, which bind needs. A
        // given parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_image_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findChildViewById result is assigned to a typed local, so a view whose class does not
     * match the declared type fails with ClassCastException rather than taking the missing-view
     * path. For a layout lacking both iv_back and tv_time, the error names iv_back, the earlier of
     * the two.
     */
    @NonNull
    public static ActivityImageBrowserBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // The labeled block gives all thirty-three null checks a single exit to the throw below.
        missingId: {
            id = R.id.bottom;
            LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.bottom_edit;
            ImageView bottomEdit = ViewBindings.findChildViewById(rootView, id);
            if (bottomEdit == null) {
                break missingId;
            }

            id = R.id.bottom_select;
            TextView bottomSelect = ViewBindings.findChildViewById(rootView, id);
            if (bottomSelect == null) {
                break missingId;
            }

            id = R.id.capEmoticons;
            LinearLayout capEmoticons = ViewBindings.findChildViewById(rootView, id);
            if (capEmoticons == null) {
                break missingId;
            }

            id = R.id.capEt;
            PasteEditText capEt = ViewBindings.findChildViewById(rootView, id);
            if (capEt == null) {
                break missingId;
            }

            id = R.id.cb_item;
            CheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
            if (cbItem == null) {
                break missingId;
            }

            id = R.id.draggableTextView;
            TextView draggableTextView = ViewBindings.findChildViewById(rootView, id);
            if (draggableTextView == null) {
                break missingId;
            }

            id = R.id.fl_emotionview;
            FrameLayout flEmotionview = ViewBindings.findChildViewById(rootView, id);
            if (flEmotionview == null) {
                break missingId;
            }

            id = R.id.iv_action;
            ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_forward;
            ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.iv_scale;
            ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
            if (ivScale == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivcapEmoticons;
            ImageView ivcapEmoticons = ViewBindings.findChildViewById(rootView, id);
            if (ivcapEmoticons == null) {
                break missingId;
            }

            id = R.id.llAddCaption;
            LinearLayout llAddCaption = ViewBindings.findChildViewById(rootView, id);
            if (llAddCaption == null) {
                break missingId;
            }

            id = R.id.mnGestureView;
            FlyGestureView mnGestureView = ViewBindings.findChildViewById(rootView, id);
            if (mnGestureView == null) {
                break missingId;
            }

            id = R.id.phonosView;
            RecyclerView phonosView = ViewBindings.findChildViewById(rootView, id);
            if (phonosView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlBottomView;
            RelativeLayout rlBottomView = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomView == null) {
                break missingId;
            }

            // The root cast sits between the rlBottomView and rlTopView lookups and leaves id
            // untouched. A root that is not a RelativeLayout therefore fails with
            // ClassCastException only once the first twenty views are found; if one of those is
            // missing, the missing-view exception comes first.
            RelativeLayout rlBrowserRoot = (RelativeLayout) rootView;

            // id still holds R.id.rlBottomView from before the cast. It is overwritten here before
            // any later break can report it.
            id = R.id.rlTopView;
            RelativeLayout rlTopView = ViewBindings.findChildViewById(rootView, id);
            if (rlTopView == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.top_back;
            ImageView topBack = ViewBindings.findChildViewById(rootView, id);
            if (topBack == null) {
                break missingId;
            }

            id = R.id.top_check;
            CheckBox topCheck = ViewBindings.findChildViewById(rootView, id);
            if (topCheck == null) {
                break missingId;
            }

            id = R.id.top_time1;
            TextView topTime1 = ViewBindings.findChildViewById(rootView, id);
            if (topTime1 == null) {
                break missingId;
            }

            id = R.id.top_time2;
            TextView topTime2 = ViewBindings.findChildViewById(rootView, id);
            if (topTime2 == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_select;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.viewPagerBrowser;
            FlyViewPager viewPagerBrowser = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerBrowser == null) {
                break missingId;
            }

            // rlBrowserRoot fills both the root slot and the rlBrowserRoot slot, so the two fields
            // share one object.
            return new ActivityImageBrowserBinding(rlBrowserRoot, bottom, bottomEdit, bottomSelect,
                    capEmoticons, capEt, cbItem, draggableTextView, flEmotionview, ivAction, ivBack,
                    ivEdit, ivForward, ivScale, ivShare, ivcapEmoticons, llAddCaption, mnGestureView,
                    phonosView, recyclerView, rlBottomView, rlBrowserRoot, rlTopView, top, topBack,
                    topCheck, topTime1, topTime2, tv, tvDetail, tvIndex, tvRight, tvSelect, tvTime,
                    viewPagerBrowser);
        }
        // Reached only through a break, so id names a lookup that returned null, never the root
        // cast, which has no id of its own.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
