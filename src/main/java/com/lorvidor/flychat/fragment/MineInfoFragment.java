/*
 * Shows the signed-in user's profile header in two modes: a compact header with avatar, name,
 * account and phone or email, and an enlarged avatar view. Pulling down through the
 * SmartRefreshLayout calls scaleBigHead, which animates into the large view. Collapsing the
 * AppBarLayout either shrinks the large view through scaleSmallHead or fades the compact header
 * into a toolbar title. A single child fragment in the ViewPager2 holds the rest of the page and
 * receives heart and device updates. The avatar bitmap loaded by Glide is sampled on a worker
 * thread, and the result is posted to a static main-looper handler that recolors the top icons.
 * isStartSmallAppBar keeps the two animations from overlapping.
 */
package com.lorvidor.flychat.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.lorvidor.flychat.activity.BigHeadImageActivity;
import com.lorvidor.flychat.activity.EditUserInfoActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.QRCodeActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.listener.SmartRefreshLayoutMultListener;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.DeviceModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.AppBarLayoutUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 我的页面 - 用户信息 头像部分
 * (新版)
 */
public class MineInfoFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fm_head_img)
    ImageView mFmHeadImg;
    @BindView(R.id.fm_nick_name)
    TextView mFmNickName;
    @BindView(R.id.fm_phone_nmuber)
    TextView mFmPhoneNumber;
    @BindView(R.id.head_item)
    RelativeLayout headItem;
    @BindView(R.id.iv_top_head)
    ImageView ivTopHead;
    @BindView(R.id.ivScaleHeader)
    ImageView ivScaleHeader;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tvScaleName)
    TextView tvScaleName;
    @BindView(R.id.tvScaleAccount)
    TextView tvScaleAccount;
    @BindView(R.id.tvScalePhone)
    TextView tvScalePhone;
    @BindView(R.id.bigView)
    View bigView;
    @BindView(R.id.smallView)
    View smallView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.bigViewBcak)
    ImageView bigViewBcak;
    @BindView(R.id.tvNameTitle)
    TextView tvNameTitle;
    @BindView(R.id.tvUserEdit)
    TextView tvUserEdit;
    Unbinder unbinder;
    /**
     * Scroll distance in pixels (40dp) past which the large avatar view is shrunk back, set in
     * initView.
     */
    private int changeHeight;
    private int toolBarHeight;
    /**
     * Nominal header height (200dp) used with toolBarHeight to work out where the compact header
     * starts fading.
     */
    private int headViewHeight;
    //标识头像缩放动画是否正在进行
    private boolean isStartSmallAppBar = false;
    private Activity mActivity;
    private MineChildFragment mineChildFragment;
    /**
     * Static, so it is shared by every instance; each initView replaces it and onDestroyView
     * clears it, so the worker thread in setivTopHeadColor must check it for null before posting.
     */
    private static Handler mhandler;
    /**
     * Set by the handler after a bitmap sample and consumed once by scaleSmallHead, which calls
     * setImmersionBar and then resets it.
     */
    private boolean revisestatusBarColor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with mActivity, which onAttach has already set because attach precedes view
        // creation; the root is null so the returned view is not added to container here.
        View view = View.inflate(mActivity, R.layout.fragment_mine_new, null);
        // Binding must happen before initView, because initView reads and configures the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * One-shot flag so that only the first time the fragment is shown through show/hide loads and
     * displays user info; later shows only reapply the immersion bar.
     */
    private int onHiddenChangedPosition = 0;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setImmersionBar();
            if (onHiddenChangedPosition == 0) {
                onHiddenChangedPosition = 1;
                getUserInfo();
                showUserInfo();
            }
        }
    }

    private void initView() {
        // Converts dp to pixels once; at a density of 3.0 this gives changeHeight 120px,
        // toolBarHeight 150px and headViewHeight 600px, the values used in the offset listener
        // below.
        changeHeight = DensityUtil.dip2px(mActivity, 40);
        toolBarHeight = DensityUtil.dip2px(mActivity, 50);
        headViewHeight = DensityUtil.dip2px(mActivity, 200);

        //下拉阻尼
        FlyMainActivity.getInstance().setDampingEffect(smartRefreshLayout);
        // Any header movement from a pull-down calls scaleBigHead, which ignores calls while an
        // animation runs and opens the full-screen avatar when the large view is already visible.
        smartRefreshLayout.setOnMultiListener(new SmartRefreshLayoutMultListener(new SmartRefreshLayoutMultListener.OnHeaderMovingCallBack() {
            @Override
            public void onHeaderMoving(int result) {
                //下滑显示大头像
                scaleBigHead(true);
            }
        }));

        // The backdrop behind the large avatar covers the 40dp toolbar plus the status bar, e.g.
        // 120px + 72px = 192px at density 3.0 with a 72px status bar.
        int height = DensityUtil.dip2px(mActivity, 40) + App.getInstance2().getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bigViewBcak.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        bigViewBcak.setLayoutParams(layoutParams);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the AppBarLayout offset: 0 when fully expanded and increasingly negative
                // while collapsing.
                ItalkLog.d("Appbarlayout-test", i + "");

                /**
                 * 添加大小头像显示功能
                 * */
                if (bigView.getVisibility() == View.VISIBLE) {
                    // In large-avatar mode, collapsing by changeHeight or more shrinks back to the
                    // compact header, unless a scale animation is already in progress.
                    if (i <= -changeHeight) {
                        if (!isStartSmallAppBar) {
                            scaleSmallHead();
                        }
                    }
                } else {
                    // In compact mode fading starts at headViewHeight - 2 * toolBarHeight; at
                    // density 3.0 that is 300px, so i = -375 gives alpha (375 - 300) / 150 = 0.5,
                    // making the header half transparent and the toolbar title half visible.
                    if (i <= -(headViewHeight - toolBarHeight * 2)) {
                        float alpha = (Math.abs(i) - (headViewHeight - toolBarHeight * 2)) * 1.0f / toolBarHeight;
                        mFmHeadImg.setAlpha(1 - alpha);
                        mFmNickName.setAlpha(1 - alpha);
                        mFmPhoneNumber.setAlpha(1 - alpha);
                        tvNameTitle.setAlpha(alpha);
                    } else {
                        // Above the fade threshold the compact header is fully opaque and the
                        // toolbar title hidden.
                        mFmHeadImg.setAlpha(1.0f);
                        mFmNickName.setAlpha(1.0f);
                        mFmPhoneNumber.setAlpha(1.0f);
                        tvNameTitle.setAlpha(0f);
                    }
                }
            }
        });

        //    显示复制账号
        headItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The copy popup is anchored to the name label of whichever header mode is
                // visible.
                if (bigView.getVisibility() == View.VISIBLE) {
                    showCopyPop(tvScaleName);
                } else {
                    showCopyPop(mFmNickName);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        //child fragment导入
        mineChildFragment = new MineChildFragment();
        // The adapter always hands back the same mineChildFragment instance, so this fragment can
        // later call showHeart and updateDeviceData on it directly; the count is fixed at 1.
        viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mineChildFragment;
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });

        //上方小图标颜色
        setivTopHeadColor(false, R.color.tint_007ce6);

        // Handles the result of the bitmap sample in setivTopHeadColor: what 0 means the sample
        // returned true, what 1 means it returned false. Only in night mode does a 0 recolor the
        // QR icon and edit label gray; a 1 marks the flag only in day mode.
        mhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        if (ChatHelper.isAppNightModel(mActivity)) {
                            Drawable qrCode = ImageUtils.getDrawable(mActivity, R.color.text_gray, R.drawable.icon_qr_code);
                            ivTopHead.setImageDrawable(qrCode);
                            tvUserEdit.setTextColor(mActivity.getColor(R.color.text_gray));
                            revisestatusBarColor = true;
                        }
                        break;
                    case 1:
                        if (!ChatHelper.isAppNightModel(mActivity)) {
                            revisestatusBarColor = true;
                        }
                        break;
                }
            }
        };
    }

    private Bitmap bitmap = null;

    /**
     * Tints the QR icon and edit label with the color resource id; when isBackground is true and
     * an avatar bitmap is already cached, it also samples that bitmap off the main thread and
     * posts the outcome to mhandler.
     */
    private void setivTopHeadColor(boolean isBackground, int id) {
        Drawable qrCode = ImageUtils.getDrawable(mActivity, id, R.drawable.icon_qr_code);
        ivTopHead.setImageDrawable(qrCode);
        tvUserEdit.setTextColor(mActivity.getColor(id));
        //以头像为背景时，在子线程解析头像颜色，结果交给mhandler处理
        if (isBackground && null != bitmap) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean pixcolor = ImageUtils.getBitmapPixColor(bitmap);
                    // Copies the static handler into a local so that onDestroyView clearing the
                    // field between the null check and the send cannot cause a null dereference.
                    Handler handler = mhandler;
                    if (handler == null) return;
                    if (pixcolor) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    }

    /**
     * 收缩动画
     */
    private void scaleSmallHead() {
        // Shrinks the large avatar view back to the compact header by animating bigView; a pending
        // status bar flag from the last sample is applied first and reset. At animation end the
        // views swap visibility, the default tint is restored and AppBarLayout scrolling is
        // allowed again.
        if (isStartSmallAppBar) return;
        if (revisestatusBarColor) {
            setImmersionBar();
            revisestatusBarColor = false;
        }
        // Set before the animation starts so offset callbacks and pull-down calls arriving
        // meanwhile are ignored; onAnimationEnd clears it.
        this.isStartSmallAppBar = true;
        Animation view_enter = AnimationUtils.loadAnimation(mActivity, R.anim.anim_scale_small);
        view_enter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                MyGlideUtil.setImageByGlide(mActivity, UCManager.getInstance().getUserInfo(), ivScaleHeader);
                //禁止AppBarLayout滑动
                AppBarLayoutUtils.banAppBarScroll(appBarLayout, false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bigView.setVisibility(View.GONE);
                smallView.setVisibility(View.VISIBLE);
                isStartSmallAppBar = false;
                setivTopHeadColor(false, R.color.tint_007ce6);
                //允许AppBarLayout滑动
                AppBarLayoutUtils.banAppBarScroll(appBarLayout, true);
                bigView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bigView.startAnimation(view_enter);
    }

    /**
     * 缩大动画
     */
    public void scaleBigHead(boolean isHide) {
        // Enlarges only when a user with a non-empty avatar URL exists and no scale animation is
        // running; if the large view is already visible it opens BigHeadImageActivity instead of
        // animating. The animation runs on the compact avatar and, at its end, shows bigView,
        // tints the icons white, samples the avatar bitmap and fully expands the AppBarLayout.
        if (UCManager.getInstance().getUserInfo() == null) return;
        if (TextUtils.isEmpty(UCManager.getInstance().getUserInfo().getAvatar())) return;
        if (isStartSmallAppBar) return;
        if (bigView.getVisibility() == View.VISIBLE) {
            BigHeadImageActivity.startBigHeadImageActivity(FlyMainActivity.getInstance(), 0, "0", bigView);
            return;
        }
        bigViewBcak.setVisibility(View.VISIBLE);
        this.isStartSmallAppBar = true;
        Animation view_enter = AnimationUtils.loadAnimation(mActivity, R.anim.anim_scale_big);
        view_enter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                MyGlideUtil.setImageByGlide(mActivity, UCManager.getInstance().getUserInfo(), ivScaleHeader, false);
                //禁止AppBarLayout滑动
                AppBarLayoutUtils.banAppBarScroll(appBarLayout, false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bigView.setVisibility(View.VISIBLE);
                smallView.setVisibility(View.GONE);
                // isBackground true starts the bitmap sample; if the Glide bitmap load has not yet
                // finished, bitmap is still null and no sample is taken.
                setivTopHeadColor(true, R.color.white_);
                isStartSmallAppBar = false;
                appBarLayout.setExpanded(true);
                //允许AppBarLayout滑动
                AppBarLayoutUtils.banAppBarScroll(appBarLayout, true);
                mFmHeadImg.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mFmHeadImg.startAnimation(view_enter);
    }

    //显示长按复制窗口
    private void showCopyPop(View view) {
        // Builds a popup offering to copy the nickname or the phone/email, centred above the given
        // anchor view.
        if (view == null) return;
        View copyPopup = View.inflate(mActivity, R.layout.popup_copy_mobile, null);
        TextView tvCopyMobile = copyPopup.findViewById(R.id.tvCopyMobile);
        TextView tvCopyName = copyPopup.findViewById(R.id.tvCopyName);

        // For non-phone logins the copy label is switched to "copy email", matching the email that
        // showUserInfo and setName place in mFmPhoneNumber.
        if (!UCManager.getInstance().getLoginTypeByPhono(mActivity)) {
            tvCopyMobile.setText(getString(R.string.menu_copy_email));
        }

        PopupWindow popupWindow = new PopupWindow(copyPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvCopyMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever mFmPhoneNumber shows, which is the phone number or email
                // depending on login type, and the toast text follows the same test.
                StringUtils.copyStr(mActivity, mFmPhoneNumber.getText().toString());
                if (UCManager.getInstance().getLoginTypeByPhono(mActivity)) {
                    Utils.showShortToast(mActivity, getResources().getString(R.string.contact_phone_copy));
                } else {
                    Utils.showShortToast(mActivity, getResources().getString(R.string.contact_email_copy));
                }
                popupWindow.dismiss();
            }
        });
        tvCopyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils.copyStr(mActivity, mFmNickName.getText().toString());
                Utils.showShortToast(mActivity, getResources().getString(R.string.contact_name_copy));
                popupWindow.dismiss();
            }
        });

        //需要先测量PopupWindow还未弹出时的宽高
        copyPopup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measureWidth = copyPopup.getMeasuredWidth();
        int measureHeight = copyPopup.getMeasuredHeight();

        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        //控件在窗口中x,y坐标
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 使其Focusable, 这样按返回键可退出
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        view.getLocationOnScreen(location);
        //在控件上方显示
        popupWindow.showAtLocation(view,
                Gravity.NO_GRAVITY,
                location[0] + view.getWidth() / 2 - measureWidth / 2,
                location[1] - measureHeight - DensityUtil.dip2px(mActivity, 32));
    }

    public void getUserInfo() {
    }

    //显示用户信息 手机电话 昵称等(新)
    private void showUserInfo() {
        ItalkLog.sysOut("用户信息更新");
        // Returns early when the views are not bound.
        if (mFmNickName == null) return;
        UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
        if (userInfoModel != null) {
            String mobile;
            String userName;
            String accountName;
            // A missing display name is shown as an empty string instead.
            if (TextUtils.isEmpty(ShowNameUtils.showName(userInfoModel))) {
                userName = "";
            } else {
                userName = ShowNameUtils.showName(userInfoModel);
            }

            //显示头像
            MyGlideUtil.setImageByGlide(mActivity, userInfoModel, mFmHeadImg);
            MyGlideUtil.setImageByGlide(mActivity, userInfoModel, ivScaleHeader, false);
            //设置上方颜色
            if (bitmap == null && UCManager.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UCManager.getInstance().getUserInfo().getAvatar()))
                Glide.with(mActivity).asBitmap().load(UCManager.getInstance().getUserInfo().getAvatar()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap = resource;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

            mFmNickName.setText(userName);
            tvNameTitle.setText(userName);
            if (!TextUtils.isEmpty(userInfoModel.getAccountName())) {
                accountName = "@" + userInfoModel.getAccountName();
            } else {
                accountName = "";
            }
            // Builds the phone text from area code and number, e.g. area code "1" and number
            // "5550100" give "+1 5550100".
            mobile = "+" + userInfoModel.getAreaCode() + " " + userInfoModel.getMobile();

            tvAccountName.setText(accountName);
            mFmPhoneNumber.setText(mobile);

            tvScaleName.setText(userName);
            tvScaleAccount.setText(accountName);
            tvScalePhone.setText(mobile);


            // The phone text set above is overwritten for non-phone logins, where both header
            // modes show the account email instead.
            if (UCManager.getInstance().getLoginTypeByPhono(mActivity)) {
                mFmPhoneNumber.setText(mobile);
                tvScalePhone.setText(mobile);
            } else {
                mFmPhoneNumber.setText(UCManager.getInstance().getUserInfoEmail());
                tvScalePhone.setText(UCManager.getInstance().getUserInfoEmail());
            }

        }
    }

    /**
     * With flag true, reloads the avatar into whichever header is visible, refreshes the cached
     * bitmap and updates the names; with flag false only the names change. Either way
     * showHeart("") then refreshes the child without touching the account label.
     */
    public void setAvatarBitmap(boolean flag) {
        UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
        if (userInfoModel != null) {
            if (flag) {
                //刷新头像
                if (bigView.getVisibility() == View.VISIBLE) {//是否有大头像再设置
                    // If the avatar was removed while the large view is shown, the header shrinks
                    // back, because scaleBigHead cannot show an empty avatar.
                    if (TextUtils.isEmpty(userInfoModel.getAvatar())) {
                        scaleSmallHead();
                        MyGlideUtil.setImageByGlide(mActivity, userInfoModel, mFmHeadImg);
                    } else {
                        MyGlideUtil.setImageByGlide(mActivity, userInfoModel, ivScaleHeader);
                    }
                } else {
                    MyGlideUtil.setImageByGlide(mActivity, userInfoModel, mFmHeadImg);
                }

                //设置上方颜色
                if (TextUtils.isEmpty(userInfoModel.getAvatar())) bitmap = null;
                else Glide.with(mActivity).asBitmap().load(userInfoModel.getAvatar()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap = resource;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                setName(userInfoModel);
            } else {
                //刷新名字
                setName(userInfoModel);
            }

            showHeart("");
        }
    }

    public void showHeart(String areaCode) {
        if (!TextUtils.isEmpty(areaCode) && tvAccountName != null) {
            areaCode = "@" + areaCode;
            tvAccountName.setText(areaCode);
        }
        if (mineChildFragment != null) mineChildFragment.showHeart();
    }

    /**
     * Applies the same name, account and phone/email text as showUserInfo, but has no view null
     * check, so callers need bound views and a non-null model.
     */
    private void setName(UserInfoModel userInfoModel) {
        String userName = ShowNameUtils.showName(userInfoModel);
        mFmNickName.setText(userName);
        tvNameTitle.setText(userName);

        String accountName;
        if (TextUtils.isEmpty(userInfoModel.getAccountName())) {
            accountName = "";
        } else {
            accountName = "@" + userInfoModel.getAccountName();
        }
        String mobile = "+" + userInfoModel.getAreaCode() + " " + userInfoModel.getMobile();

        tvAccountName.setText(accountName);

        tvScaleName.setText(userName);
        tvScaleAccount.setText(accountName);
        if (UCManager.getInstance().getLoginTypeByPhono(mActivity)) {
            mFmPhoneNumber.setText(mobile);
            tvScalePhone.setText(mobile);
        } else {
            mFmPhoneNumber.setText(UCManager.getInstance().getUserInfoEmail());
            tvScalePhone.setText(UCManager.getInstance().getUserInfoEmail());
        }
    }

    @OnClick({R.id.fm_head_img, R.id.tvUserEdit, R.id.iv_top_head})
    public void onViewClicked(View view) {
        // noFastClick returns false for a tap that follows too soon after the last one, and such
        // taps are ignored.
        if (!FastClickUtil.noFastClick()) return;
        switch (view.getId()) {
            case R.id.fm_head_img:
                // A tap on the compact avatar enlarges it through the same path as the pull-down
                // gesture.
                scaleBigHead(false);
                break;
            case R.id.tvUserEdit:
                Utils.startActivity(mActivity, EditUserInfoActivity.class);
                break;
            case R.id.iv_top_head:
                Utils.startActivity(mActivity, QRCodeActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setImmersionBar() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first; the handler then drops pending sample results so they cannot
        // touch released views, and clearing the field makes a still-running sample thread skip
        // its post.
        unbinder.unbind();
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
    }

    public void updateDeviceData(List<DeviceModel> deviceStateList) {
        // Device data is passed straight to the child fragment, which owns the device list
        // display.
        if (mineChildFragment != null) mineChildFragment.updateDeviceData(deviceStateList);
    }
}
