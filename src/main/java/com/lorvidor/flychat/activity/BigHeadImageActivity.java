/*
 * Shows one avatar full screen, chosen by the type extra: 0 the signed-in user, 1 a contact found
 * by uid, 2 a conversation found by uid, each falling back to an empty local image when nothing is
 * found. A flag on App's once-model blocks a second launch until onDestroy clears it. The
 * launching view's screen position comes in through the intent; swiping the gesture view fades the
 * background, and when the swipe ends the page either closes at once, if no position was captured,
 * or first slides the view toward the screen center.
 */
package com.lorvidor.flychat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.album.view.PinchImageView;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.italk.R;

public class BigHeadImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 0 自己 1 好友 2 会话
     */
    public static final String TYPE = "type";
    public static final String UID = "uid";

    /**
     * TX and TY carry the on-screen x and y of the view the page was opened from.
     */
    public static final String KEY_MSGVIEW_TX = "key_msgview_tx";
    public static final String KEY_MSGVIEW_TY = "key_msgview_ty";
    public static final String KEY_MSGVIEW_FX = "key_msgview_Fx";
    public static final String KEY_MSGVIEW_FY = "key_msgview_Fy";

    public static final String ACT_NAME = "BigHeadImageActivity";

    @BindView(R.id.rlBrowserRoot)
    RelativeLayout rlBrowserRoot;
    @BindView(R.id.pinImage)
    PinchImageView pinImage;
    @BindView(R.id.mnGestureView)
    FlyGestureView mnGestureView;

    /**
     * Launch-view position; both stay 0 when no view was passed, which overSwipe reads as no
     * origin.
     */
    private int startViewX;
    private int startViewY;
    /**
     * Half the screen width and height, i.e. the screen center that endGesture slides toward; both
     * stay 0 if the display metrics are null.
     */
    private int w;
    private int h;

    private int type;
    private String uid;

    public static void startBigHeadImageActivity(Context context, int type, String uid, View view) {

        // While the flag is set, calls are ignored, so quick repeated taps open only one page.
        if (!App.getInstance2().getOnlyonceModel().isStartBigHeadImageActivity()) {

            int[] xy = new int[2];

            // With a null view xy stays {0, 0}, which later picks the close-at-once path.
            if (null != view) {
                view.getLocationOnScreen(xy);
            }

            // The flag is set before startActivity and cleared only in onDestroy of the started
            // page.
            App.getInstance2().getOnlyonceModel().setStartBigHeadImageActivity(true);

            Intent intent = new Intent(context, BigHeadImageActivity.class);
            intent.putExtra(TYPE, type);
            intent.putExtra(UID, uid);
            intent.putExtra(KEY_MSGVIEW_TX, xy[0]);
            intent.putExtra(KEY_MSGVIEW_TY, xy[1]);
            context.startActivity(intent);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_bighead_image;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
    }

    @Override
    protected void initData() {
        if (null == getIntent()) {
            finish();
            return;
        }

        // A missing type defaults to 0, so the page then shows the signed-in user's avatar.
        type = getIntent().getIntExtra(TYPE, 0);
        uid = getIntent().getStringExtra(UID);
        startViewX = getIntent().getIntExtra(KEY_MSGVIEW_TX, 0);
        startViewY = getIntent().getIntExtra(KEY_MSGVIEW_TY, 0);
        DisplayMetrics dm = DensityUtil.getDisplayMetrics(this);
        if (dm != null) {
            // For a 1080 by 2340 screen, w is 540 and h is 1170.
            w = dm.widthPixels / 2;
            h = dm.heightPixels / 2;
        }

        if (type == 0) {
            UserInfoModel userInfo = UCManager.getInstance().getUserInfo();
            if (userInfo != null) {
                MyGlideUtil.setImageByGlide(this, userInfo, pinImage, false);
            } else {
                MyGlideUtil.setLocalImageByGlideCircle(this, "", pinImage, false);
            }
        } else if (type == 1) {
            ContactModel contactById = DbHelper.getInstance().getContactById(uid);
            if (contactById != null) {
                MyGlideUtil.setImageByGlide(this, pinImage, contactById);
            } else {
                MyGlideUtil.setLocalImageByGlideCircle(this, "", pinImage, false);
            }
        } else if (type == 2) {
            ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(uid, 0);
            if (conversationModel != null) {
                MyGlideUtil.setImageByGlide(this, pinImage, conversationModel);
            } else {
                MyGlideUtil.setLocalImageByGlideCircle(this, "", pinImage, false);
            }
        }

        mnGestureView.setViewDefault();
        // Taps on the gesture view are given an empty handler, so a tap does not close the page.
        mnGestureView.setOnTouchUpclick(new FlyGestureView.OnTouchUpclick() {
            @Override
            public void onTouchClick() {
            }
        });

        mnGestureView.setBackgroundColor(true);
        mnGestureView.setOnSwipeListener(new FlyGestureView.OnSwipeListener() {
                                             @Override
                                             public void overSwipe(int mInitDownX, int mInitDownY) {

                                                 // Both coordinates zero means no launch position was
                                                 // captured, so the page closes without an animation.
                                                 if (startViewX == 0 && startViewY == 0) {
                                                     rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(BigHeadImageActivity.this, R.color.transparent));
                                                     mnGestureView.setVisibility(View.GONE);
                                                     Utils.finish(BigHeadImageActivity.this);
                                                 } else {
                                                     endGesture(mInitDownX, mInitDownY);
                                                 }

                                             }

                                             @Override
                                             public void onSwiping(float alpha) {
                                                 // The alpha is turned into a percentage and clamped:
                                                 // 0.5 gives 50, 1.2 gives 120 which becomes 90
                                                 // rather than 100, and 0.05 gives 5 which is raised
                                                 // to 10.
                                                 int i = (int) (alpha * 100);
                                                 if (i > 100) {
                                                     i = 90;
                                                 } else if (i < 10) {
                                                     i = 10;
                                                 }

                                                 // The percentage is formatted into the color_alpha
                                                 // string and parsed; a parse failure is caught and
                                                 // printed, leaving the background as it was.
                                                 try {
                                                     String s = getString(R.string.color_alpha, String.valueOf(i));
                                                     rlBrowserRoot.setBackgroundColor(Color.parseColor(s));
                                                 } catch (Exception e) {
                                                     e.printStackTrace();
                                                 }

                                             }

                                             @Override
                                             public void downSwipe() {
                                             }
                                         }
        );
    }

    /**
     * 拖动结束后平移回屏幕中心，动画结束时关闭页面
     */
    private void endGesture(int x, int y) {
        // Moves the view by the distance from the touch-down point to the screen center over 100
        // ms, then closes. With w 540, h 1170 and a touch-down at (200, 300), it moves by (340,
        // 870).
        AnimationSet animationSet = new AnimationSet(true);

        float wd = w - x;
        float hd = h - y;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, wd, 0, hd);
        translateAnimation.setDuration(100);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same teardown as the close-at-once path: clear the background, hide the gesture
                // view, then finish.
                rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(BigHeadImageActivity.this, R.color.transparent));
                mnGestureView.setVisibility(View.GONE);
                Utils.finish(BigHeadImageActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animationSet.addAnimation(translateAnimation);
        mnGestureView.startAnimation(animationSet);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Clearing the once-flag here lets the next startBigHeadImageActivity call open the page
        // again.
        App.getInstance2().getOnlyonceModel().setStartBigHeadImageActivity(false);
    }

    @Override
    public void onClick(View view) {
        FastClickUtil.noFastClick();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes straight away, without the swipe animation; every other key returns false
        // without passing through super.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //keyCode 4   手机上退出返回键
            finish();
            return true;
        } else {
            return false;
        }
    }

}
