/*
 * Binds the activity_group_details layout to typed widget fields. inflate builds the view tree
 * from that layout resource, can add it to a parent, and passes the tree's root to bind. bind
 * looks up 48 child ids in a fixed order and casts each view it finds to its declared type. It
 * stops at the first id it cannot find and throws a NullPointerException that names that id. The
 * private constructor runs only when every lookup succeeds, so each field of a finished binding is
 * non-null and is never reassigned.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, called directly or through either inflate overload, because the
 * constructor is private. Each instance holds one inflated tree and exposes its widgets as public
 * final fields, so callers read a widget from its field instead of searching the tree again, and
 * no field can later point at a different view.
 */
public final class ActivityGroupDetailsBinding implements ViewBinding {
    /**
     * Bound to R.id.app_bar. Several fields use camelCase names for snake_case ids (chatToTop for
     * chat_to_top, ivDelete for iv_delete, toolbarLayout for toolbar_layout), so when tracing a
     * field back to the layout, search for the id used in bind, not the field name.
     */
    public final AppBarLayout appBar;
    public final LinearLayout bigView;
    /**
     * The name is kept as spelled. bind looks it up by R.id.bigViewBcak, so renaming only this
     * field does not change which view it gets, and renaming the id requires changing that lookup.
     */
    public final ImageView bigViewBcak;
    /**
     * One of three SwitchButton fields, with messageFree and saveGroupChat; these are the only
     * toggle widgets this binding exposes. bind casts each one to SwitchButton, so the layout must
     * use that class under their ids.
     */
    public final SwitchButton chatToTop;
    /**
     * fmHeadImg is an ImageView bound to fm_head_img, and fmNickName is a TextView bound to
     * fm_nick_name.
     */
    public final ImageView fmHeadImg;
    public final TextView fmNickName;
    public final TextView gremark;
    /**
     * headItem is a RelativeLayout, like rtDesc, rtNotice and rtRemark, and bind casts it to that
     * type.
     */
    public final RelativeLayout headItem;
    /**
     * Despite the iv prefix, ivDelete, ivForward, ivNum and ivShare are LinearLayout fields, and
     * bind casts them to LinearLayout. If the layout held an ImageView under one of these ids,
     * bind would throw ClassCastException at that cast, not the missing-view NullPointerException.
     */
    public final LinearLayout ivDelete;
    public final LinearLayout ivForward;
    /**
     * ivNext is a real ImageView, unlike its LinearLayout neighbours ivDelete and ivForward.
     */
    public final ImageView ivNext;
    public final LinearLayout ivNum;
    /**
     * The five ivScale fields (Header, Link, More, Qrcode and aAdd) are all ImageView, and bind
     * looks them up one after another.
     */
    public final ImageView ivScaleHeader;
    public final ImageView ivScaleLink;
    public final ImageView ivScaleMore;
    public final ImageView ivScaleQrcode;
    /**
     * The name is kept with its doubled a and matches R.id.ivScaleaAdd, which bind uses.
     */
    public final ImageView ivScaleaAdd;
    public final LinearLayout ivShare;
    /**
     * Declared as plain View, so bind stores the lookup result without any cast. Any widget class
     * the layout places under line_rt_notice will bind; bind fails here only if the id is absent.
     */
    public final View lineRtNotice;
    /**
     * llAddNum through llQRcode are all LinearLayout fields. Each is looked up by an id spelled
     * like the field, except llEditBottom, which uses ll_edit_bottom.
     */
    public final LinearLayout llAddNum;
    public final LinearLayout llDescAndNotice;
    public final LinearLayout llEditBottom;
    public final LinearLayout llGlink;
    public final LinearLayout llMore;
    public final LinearLayout llQRcode;
    /**
     * The notice and permission bindings use the same id, R.id.mainToolbar. bind casts the view it
     * finds to MainToolbar, so the layout must inflate that class or a subclass there.
     */
    public final MainToolbar mainToolbar;
    public final SwitchButton messageFree;
    /**
     * The only ProgressBar here, found under pb_loading.
     */
    public final ProgressBar pbLoading;
    public final RelativeLayout rtDesc;
    /**
     * rtLoading is a LinearLayout, while rtDesc, rtNotice and rtRemark are RelativeLayout. bind
     * casts each to its own type, so changing one layout tag means changing both this declaration
     * and its cast.
     */
    public final LinearLayout rtLoading;
    public final RelativeLayout rtNotice;
    public final RelativeLayout rtRemark;
    /**
     * Never looked up. bind casts the view it was given to RelativeLayout and passes it as the
     * first constructor argument, and getRoot returns it. It is private, so callers reach the root
     * only through getRoot.
     */
    private final RelativeLayout rootView;
    public final SwitchButton saveGroupChat;
    public final LinearLayout smallView;
    /**
     * The refresh container from the SmartRefreshLayout library, found under
     * R.id.smartRefreshLayout. The permission binding binds a view of the same class under the
     * same id.
     */
    public final SmartRefreshLayout smartRefreshLayout;
    /**
     * tabLayout and viewPager are a TabLayout and a ViewPager2 found by separate lookups; nothing
     * in this binding connects them.
     */
    public final TabLayout tabLayout;
    /**
     * A CollapsingToolbarLayout bound to R.id.toolbar_layout. It is separate from the mainToolbar
     * field and its MainToolbar class.
     */
    public final CollapsingToolbarLayout toolbarLayout;
    public final TextView tv;
    public final TextView tvContactStatus;
    /**
     * tvDesc and tvDescHint, like tvNotice and tvNoticeHint, are separate TextView lookups under
     * separate ids; bind does not relate the members of either pair.
     */
    public final TextView tvDesc;
    public final TextView tvDescHint;
    public final TextView tvNotice;
    public final TextView tvNoticeHint;
    /**
     * Bound to R.id.tv_number, a snake_case id, unlike its tvDesc and tvNotice neighbours.
     */
    public final TextView tvNumber;
    public final TextView tvRemark;
    /**
     * tvScaleName and tvScaleStatus are TextView fields looked up right after tvRemark and just
     * before viewPager, at the end of bind's chain.
     */
    public final TextView tvScaleName;
    public final TextView tvScaleStatus;
    /**
     * The last field and the last lookup in bind. It can be non-null only once all 47 earlier
     * lookups have also succeeded.
     */
    public final ViewPager2 viewPager;

    /**
     * Private and called only from bind after every lookup has returned a view, so it checks
     * nothing itself. The argument order must match that call exactly. Long runs of parameters
     * share a type (twelve TextView, many LinearLayout), so swapping two neighbours still compiles
     * and silently binds each field to the other's view.
     */
    private ActivityGroupDetailsBinding(RelativeLayout rootView, AppBarLayout appBar, LinearLayout bigView, ImageView bigViewBcak, SwitchButton chatToTop, ImageView fmHeadImg, TextView fmNickName, TextView gremark, RelativeLayout headItem, LinearLayout ivDelete, LinearLayout ivForward, ImageView ivNext, LinearLayout ivNum, ImageView ivScaleHeader, ImageView ivScaleLink, ImageView ivScaleMore, ImageView ivScaleQrcode, ImageView ivScaleaAdd, LinearLayout ivShare, View lineRtNotice, LinearLayout llAddNum, LinearLayout llDescAndNotice, LinearLayout llEditBottom, LinearLayout llGlink, LinearLayout llMore, LinearLayout llQRcode, MainToolbar mainToolbar, SwitchButton messageFree, ProgressBar pbLoading, RelativeLayout rtDesc, LinearLayout rtLoading, RelativeLayout rtNotice, RelativeLayout rtRemark, SwitchButton saveGroupChat, LinearLayout smallView, SmartRefreshLayout smartRefreshLayout, TabLayout tabLayout, CollapsingToolbarLayout toolbarLayout, TextView tv, TextView tvContactStatus, TextView tvDesc, TextView tvDescHint, TextView tvNotice, TextView tvNoticeHint, TextView tvNumber, TextView tvRemark, TextView tvScaleName, TextView tvScaleStatus, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bigView = bigView;
        this.bigViewBcak = bigViewBcak;
        this.chatToTop = chatToTop;
        this.fmHeadImg = fmHeadImg;
        this.fmNickName = fmNickName;
        this.gremark = gremark;
        this.headItem = headItem;
        this.ivDelete = ivDelete;
        this.ivForward = ivForward;
        this.ivNext = ivNext;
        this.ivNum = ivNum;
        this.ivScaleHeader = ivScaleHeader;
        this.ivScaleLink = ivScaleLink;
        this.ivScaleMore = ivScaleMore;
        this.ivScaleQrcode = ivScaleQrcode;
        this.ivScaleaAdd = ivScaleaAdd;
        this.ivShare = ivShare;
        this.lineRtNotice = lineRtNotice;
        this.llAddNum = llAddNum;
        this.llDescAndNotice = llDescAndNotice;
        this.llEditBottom = llEditBottom;
        this.llGlink = llGlink;
        this.llMore = llMore;
        this.llQRcode = llQRcode;
        this.mainToolbar = mainToolbar;
        this.messageFree = messageFree;
        this.pbLoading = pbLoading;
        this.rtDesc = rtDesc;
        this.rtLoading = rtLoading;
        this.rtNotice = rtNotice;
        this.rtRemark = rtRemark;
        this.saveGroupChat = saveGroupChat;
        this.smallView = smallView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.tv = tv;
        this.tvContactStatus = tvContactStatus;
        this.tvDesc = tvDesc;
        this.tvDescHint = tvDescHint;
        this.tvNotice = tvNotice;
        this.tvNoticeHint = tvNoticeHint;
        this.tvNumber = tvNumber;
        this.tvRemark = tvRemark;
        this.tvScaleName = tvScaleName;
        this.tvScaleStatus = tvScaleStatus;
        this.viewPager = viewPager;
    }

    /**
     * Returns the view bind was given. The return type is RelativeLayout, narrower than the
     * ViewBinding interface's View, so callers can use RelativeLayout methods without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attaching. The inflater then builds no layout params for the
     * root from its layout_ attributes, and the caller must add getRoot to a hierarchy itself.
     */
    public static ActivityGroupDetailsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With a non-null viewGroup, its layout params type is applied to the root even when z is
     * false. With z true the root is also added as the parent's last child. A null viewGroup with
     * z true reaches viewGroup.addView and throws NullPointerException.
     */
    public static ActivityGroupDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is fixed at false, so this call returns the layout's own root, not the
        // parent. bind needs that root because it searches below it and casts it to
        // RelativeLayout.
        View inflate = layoutInflater.inflate(R.layout.activity_group_details, viewGroup, false);
        // The view is added to the parent before bind runs. If a required child is missing, bind
        // throws its NullPointerException with the tree already attached to viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Because inflate returns bind's result, inflate and bind fail alike: a layout edit that
        // drops a required id breaks both paths with the same message.
        return bind(inflate);
    }

    /**
     * Accepts any view whose tree holds all 48 ids, freshly inflated or not. findChildViewById
     * searches the view's descendants, not the view itself, and returns null for a view that is
     * not a ViewGroup. A leaf view therefore fails at the first lookup, and the message names
     * app_bar.
     */
    public static ActivityGroupDetailsBinding bind(View view) {
        // i is set to each id just before its lookup. When a lookup returns null and control falls
        // out of the nesting to the throw, i names the missing view. Example: if app_bar and
        // bigView are found but bigViewBcak is not, i is R.id.bigViewBcak at the throw, and later
        // ids are never tried.
        int i = R.id.app_bar;
        // The cast runs before the null check. Casting null succeeds in Java, so an absent view
        // reaches the check, while a present view of the wrong class throws ClassCastException
        // here instead.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
        // Each non-null check guards the next lookup, so only the first missing id in this order
        // is reported. Even if several are missing, each must be restored in turn before the next
        // one shows up.
        if (appBar != null) {
            i = R.id.bigView;
            LinearLayout bigView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bigView);
            if (bigView != null) {
                i = R.id.bigViewBcak;
                ImageView bigViewBcak = (ImageView) ViewBindings.findChildViewById(view, R.id.bigViewBcak);
                if (bigViewBcak != null) {
                    i = R.id.chat_to_top;
                    // Casts to SwitchButton from the kyleduo library; the other two SwitchButton
                    // lookups are message_free and save_group_chat, further down.
                    SwitchButton chatToTop = (SwitchButton) ViewBindings.findChildViewById(view, R.id.chat_to_top);
                    if (chatToTop != null) {
                        i = R.id.fm_head_img;
                        ImageView fmHeadImg = (ImageView) ViewBindings.findChildViewById(view, R.id.fm_head_img);
                        if (fmHeadImg != null) {
                            i = R.id.fm_nick_name;
                            TextView fmNickName = (TextView) ViewBindings.findChildViewById(view, R.id.fm_nick_name);
                            if (fmNickName != null) {
                                i = R.id.gremark;
                                TextView gremark = (TextView) ViewBindings.findChildViewById(view, R.id.gremark);
                                if (gremark != null) {
                                    i = R.id.head_item;
                                    // A RelativeLayout cast. If the view under head_item is, for
                                    // example, a LinearLayout, bind fails here with
                                    // ClassCastException.
                                    RelativeLayout headItem = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.head_item);
                                    if (headItem != null) {
                                        i = R.id.iv_delete;
                                        // The first LinearLayout cast under an iv_ id. The layout
                                        // tag must be a LinearLayout or a subclass for the cast to
                                        // pass.
                                        LinearLayout ivDelete = (LinearLayout) ViewBindings.findChildViewById(view, R.id.iv_delete);
                                        if (ivDelete != null) {
                                            i = R.id.iv_forward;
                                            LinearLayout ivForward = (LinearLayout) ViewBindings.findChildViewById(view, R.id.iv_forward);
                                            if (ivForward != null) {
                                                i = R.id.iv_next;
                                                ImageView ivNext = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_next);
                                                if (ivNext != null) {
                                                    i = R.id.iv_num;
                                                    LinearLayout ivNum = (LinearLayout) ViewBindings.findChildViewById(view, R.id.iv_num);
                                                    if (ivNum != null) {
                                                        i = R.id.ivScaleHeader;
                                                        ImageView ivScaleHeader = (ImageView) ViewBindings.findChildViewById(view, R.id.ivScaleHeader);
                                                        if (ivScaleHeader != null) {
                                                            i = R.id.ivScaleLink;
                                                            ImageView ivScaleLink = (ImageView) ViewBindings.findChildViewById(view, R.id.ivScaleLink);
                                                            if (ivScaleLink != null) {
                                                                i = R.id.ivScaleMore;
                                                                ImageView ivScaleMore = (ImageView) ViewBindings.findChildViewById(view, R.id.ivScaleMore);
                                                                if (ivScaleMore != null) {
                                                                    i = R.id.ivScaleQrcode;
                                                                    ImageView ivScaleQrcode = (ImageView) ViewBindings.findChildViewById(view, R.id.ivScaleQrcode);
                                                                    if (ivScaleQrcode != null) {
                                                                        i = R.id.ivScaleaAdd;
                                                                        ImageView ivScaleaAdd = (ImageView) ViewBindings.findChildViewById(view, R.id.ivScaleaAdd);
                                                                        if (ivScaleaAdd != null) {
                                                                            i = R.id.iv_share;
                                                                            LinearLayout ivShare = (LinearLayout) ViewBindings.findChildViewById(view, R.id.iv_share);
                                                                            if (ivShare != null) {
                                                                                i = R.id.line_rt_notice;
                                                                                // No cast on this lookup because the field is typed
                                                                                // View. It fails only when the id is absent, never
                                                                                // because of the view's class.
                                                                                View lineRtNotice = ViewBindings.findChildViewById(view, R.id.line_rt_notice);
                                                                                if (lineRtNotice != null) {
                                                                                    i = R.id.llAddNum;
                                                                                    // llAddNum starts a run of six LinearLayout lookups
                                                                                    // that ends at llQRcode. All six ids are spelled
                                                                                    // like their fields except ll_edit_bottom.
                                                                                    LinearLayout llAddNum = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llAddNum);
                                                                                    if (llAddNum != null) {
                                                                                        i = R.id.llDescAndNotice;
                                                                                        LinearLayout llDescAndNotice = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llDescAndNotice);
                                                                                        if (llDescAndNotice != null) {
                                                                                            i = R.id.ll_edit_bottom;
                                                                                            LinearLayout llEditBottom = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_edit_bottom);
                                                                                            if (llEditBottom != null) {
                                                                                                i = R.id.llGlink;
                                                                                                LinearLayout llGlink = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llGlink);
                                                                                                if (llGlink != null) {
                                                                                                    i = R.id.llMore;
                                                                                                    LinearLayout llMore = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llMore);
                                                                                                    if (llMore != null) {
                                                                                                        i = R.id.llQRcode;
                                                                                                        LinearLayout llQRcode = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llQRcode);
                                                                                                        if (llQRcode != null) {
                                                                                                            i = R.id.mainToolbar;
                                                                                                            // MainToolbar is a custom class, so this cast passes
                                                                                                            // only if the layout inflates that class or a
                                                                                                            // subclass under mainToolbar.
                                                                                                            MainToolbar mainToolbar = (MainToolbar) ViewBindings.findChildViewById(view, R.id.mainToolbar);
                                                                                                            if (mainToolbar != null) {
                                                                                                                i = R.id.message_free;
                                                                                                                SwitchButton messageFree = (SwitchButton) ViewBindings.findChildViewById(view, R.id.message_free);
                                                                                                                if (messageFree != null) {
                                                                                                                    i = R.id.pb_loading;
                                                                                                                    // The ProgressBar cast. pb_loading is looked up
                                                                                                                    // after mainToolbar and message_free, so it is never
                                                                                                                    // reached if either is missing.
                                                                                                                    ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb_loading);
                                                                                                                    if (pbLoading != null) {
                                                                                                                        i = R.id.rt_desc;
                                                                                                                        RelativeLayout rtDesc = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rt_desc);
                                                                                                                        if (rtDesc != null) {
                                                                                                                            i = R.id.rt_loading;
                                                                                                                            // Casts to LinearLayout, while the neighbouring
                                                                                                                            // rt_desc, rt_notice and rt_remark lookups cast to
                                                                                                                            // RelativeLayout.
                                                                                                                            LinearLayout rtLoading = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rt_loading);
                                                                                                                            if (rtLoading != null) {
                                                                                                                                i = R.id.rt_notice;
                                                                                                                                RelativeLayout rtNotice = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rt_notice);
                                                                                                                                if (rtNotice != null) {
                                                                                                                                    i = R.id.rt_remark;
                                                                                                                                    RelativeLayout rtRemark = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rt_remark);
                                                                                                                                    if (rtRemark != null) {
                                                                                                                                        i = R.id.save_group_chat;
                                                                                                                                        SwitchButton saveGroupChat = (SwitchButton) ViewBindings.findChildViewById(view, R.id.save_group_chat);
                                                                                                                                        if (saveGroupChat != null) {
                                                                                                                                            i = R.id.smallView;
                                                                                                                                            LinearLayout smallView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.smallView);
                                                                                                                                            if (smallView != null) {
                                                                                                                                                i = R.id.smartRefreshLayout;
                                                                                                                                                // SmartRefreshLayout comes from the scwang refresh
                                                                                                                                                // library. The cast requires the layout to use that
                                                                                                                                                // class under smartRefreshLayout.
                                                                                                                                                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.smartRefreshLayout);
                                                                                                                                                if (smartRefreshLayout != null) {
                                                                                                                                                    i = R.id.tabLayout;
                                                                                                                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                                                                                                                                                    if (tabLayout != null) {
                                                                                                                                                        i = R.id.toolbar_layout;
                                                                                                                                                        // The id is toolbar_layout while the field is
                                                                                                                                                        // toolbarLayout. If that id were renamed in the
                                                                                                                                                        // layout, bind would fail here and name
                                                                                                                                                        // toolbar_layout.
                                                                                                                                                        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.toolbar_layout);
                                                                                                                                                        if (toolbarLayout != null) {
                                                                                                                                                            i = R.id.tv;
                                                                                                                                                            TextView tv = (TextView) ViewBindings.findChildViewById(view, R.id.tv);
                                                                                                                                                            if (tv != null) {
                                                                                                                                                                i = R.id.tvContactStatus;
                                                                                                                                                                TextView tvContactStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tvContactStatus);
                                                                                                                                                                if (tvContactStatus != null) {
                                                                                                                                                                    i = R.id.tvDesc;
                                                                                                                                                                    // tvDesc, tvDescHint, tvNotice and tvNoticeHint
                                                                                                                                                                    // follow in that order, each a plain TextView cast.
                                                                                                                                                                    TextView tvDesc = (TextView) ViewBindings.findChildViewById(view, R.id.tvDesc);
                                                                                                                                                                    if (tvDesc != null) {
                                                                                                                                                                        i = R.id.tvDescHint;
                                                                                                                                                                        TextView tvDescHint = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescHint);
                                                                                                                                                                        if (tvDescHint != null) {
                                                                                                                                                                            i = R.id.tvNotice;
                                                                                                                                                                            TextView tvNotice = (TextView) ViewBindings.findChildViewById(view, R.id.tvNotice);
                                                                                                                                                                            if (tvNotice != null) {
                                                                                                                                                                                i = R.id.tvNoticeHint;
                                                                                                                                                                                TextView tvNoticeHint = (TextView) ViewBindings.findChildViewById(view, R.id.tvNoticeHint);
                                                                                                                                                                                if (tvNoticeHint != null) {
                                                                                                                                                                                    i = R.id.tv_number;
                                                                                                                                                                                    TextView tvNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tv_number);
                                                                                                                                                                                    if (tvNumber != null) {
                                                                                                                                                                                        i = R.id.tv_remark;
                                                                                                                                                                                        TextView tvRemark = (TextView) ViewBindings.findChildViewById(view, R.id.tv_remark);
                                                                                                                                                                                        if (tvRemark != null) {
                                                                                                                                                                                            i = R.id.tvScaleName;
                                                                                                                                                                                            TextView tvScaleName = (TextView) ViewBindings.findChildViewById(view, R.id.tvScaleName);
                                                                                                                                                                                            if (tvScaleName != null) {
                                                                                                                                                                                                i = R.id.tvScaleStatus;
                                                                                                                                                                                                TextView tvScaleStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tvScaleStatus);
                                                                                                                                                                                                if (tvScaleStatus != null) {
                                                                                                                                                                                                    i = R.id.viewPager;
                                                                                                                                                                                                    // The final lookup. If it succeeds, the return below
                                                                                                                                                                                                    // runs and the throw is skipped, so i is never read.
                                                                                                                                                                                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                                                                                                                                                                                                    if (viewPager != null) {
                                                                                                                                                                                                        // Reached only with all 48 children found. The root
                                                                                                                                                                                                        // is cast to RelativeLayout here, last, so a root of
                                                                                                                                                                                                        // another class passes every lookup and then throws
                                                                                                                                                                                                        // ClassCastException instead of the missing-view
                                                                                                                                                                                                        // error.
                                                                                                                                                                                                        return new ActivityGroupDetailsBinding((RelativeLayout) view, appBar, bigView, bigViewBcak, chatToTop, fmHeadImg, fmNickName, gremark, headItem, ivDelete, ivForward, ivNext, ivNum, ivScaleHeader, ivScaleLink, ivScaleMore, ivScaleQrcode, ivScaleaAdd, ivShare, lineRtNotice, llAddNum, llDescAndNotice, llEditBottom, llGlink, llMore, llQRcode, mainToolbar, messageFree, pbLoading, rtDesc, rtLoading, rtNotice, rtRemark, saveGroupChat, smallView, smartRefreshLayout, tabLayout, toolbarLayout, tv, tvContactStatus, tvDesc, tvDescHint, tvNotice, tvNoticeHint, tvNumber, tvRemark, tvScaleName, tvScaleStatus, viewPager);
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns i into package:type/entry form, so
        // a missing bigViewBcak gives a message ending in id/bigViewBcak.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
