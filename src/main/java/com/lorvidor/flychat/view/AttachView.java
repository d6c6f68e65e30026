/*
 * A draggable RelativeLayout that holds an inflated panel with a more icon and a close icon, and
 * that snaps to the nearer side edge on release. It follows the same press, move and release steps
 * as AttachButton and also switches layouts. Once a drag starts, llView is hidden and llMove
 * shown; a snapping release restores llView and sets the two icons' images by side.
 * onInterceptTouchEvent takes the gesture over from the icons once a drag has begun. Icon taps go
 * to ItemMoreCallBack and ItemClosrCallBack, and moves go to ItemMoveCallBack.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvidor.flychat.base.App;
import com.lorvidor.italk.R;

/**
 * 可拖动view，松手后吸附到左右边缘
 */
public class AttachView extends RelativeLayout {
    private final String TAG = "AttachButton";
    /**
     * Read from the AttachButton styleable: the first attribute enables edge snapping and the
     * second enables dragging, both true by default.
     */
    private boolean customIsAttach, customIsDrag;
    private boolean isDrug = false;//是否拖拽了
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;//父布局的高度
    private float mLastRawX;
    private float mLastRawY;
    private Activity activity;
    private int mRootTopY = 0;
    private ItemMoveCallBack moveCallBack;
    private boolean left = false;
    private ImageView ivMore;
    private ImageView ivClose;
    private LinearLayout llMove;
    private LinearLayout llView;
    private ItemMoreCallBack moreCallBack;
    private ItemClosrCallBack closrCallBack;
    private TextView tvLine;

    /**
     * Last raw y of the finger, already raised to at least twice the status bar height; it is set
     * on a press and on each accepted move.
     */
    public float getmLastRawY() {
        return mLastRawY;
    }

    public boolean isLeft() {
        return left;
    }

    public ImageView getIvMore() {
        return ivMore;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public AttachView(Context context) {
        this(context, null);
    }

    public AttachView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        initAttrs(context, attrs);
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        customIsAttach = mTypedArray.getBoolean(0, true);
        customIsDrag = mTypedArray.getBoolean(1, true);
        mTypedArray.recycle();

        // Inflated without a parent, so the layout root loses its layout_ attributes, and addView
        // gives it RelativeLayout's default wrap-content params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_attach_view, null);
        addView(view);
        ivMore = view.findViewById(R.id.iv_more);
        ivClose = view.findViewById(R.id.iv_close);
        tvLine = view.findViewById(R.id.tv_line);
        llView = view.findViewById(R.id.ll_view);
        llMove = view.findViewById(R.id.ll_move);
        // These listeners stay on the same views after a snap and only the images swap, so iv_more
        // always reports to moreCallBack and iv_close to closrCallBack.
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreCallBack != null) {
                    moreCallBack.callback();
                }
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closrCallBack != null) {
                    closrCallBack.callback();
                }
            }
        });


    }

    public void setMaxHeight(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always reports the event as handled. super still runs the usual intercept and child
        // dispatch, so icon taps reach the children until a drag is intercepted.
        super.dispatchTouchEvent(ev);
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (customIsDrag) {
            int statubarHeight = App.getInstance2().getStatusBarHeight();
            float rawX = event.getRawX();
            // Same top floor and 4 px drag threshold as AttachButton.
            float rawY = event.getRawY() < (2 * statubarHeight) ? 2 * statubarHeight : event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrug = false;//初始置为false
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    ViewGroup parent = ((ViewGroup) getParent());
                    if (parent != null) {
                        int[] locations = new int[2];
                        parent.getLocationInWindow(locations);
                        mRootMeasuredHeight = parent.getMeasuredHeight();
                        mRootMeasuredWidth = parent.getMeasuredWidth();
                        mRootTopY = locations[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves outside the parent's box are dropped, leaving the position and last
                    // coordinates as they were.
                    if (rawX < 0 || rawX > mRootMeasuredWidth || rawY < mRootTopY || rawY > mRootMeasuredHeight + mRootTopY) {
                        break;
                    }
                    float dx = rawX - mLastRawX;
                    float dy = rawY - mLastRawY;
                    if (!isDrug) {//没有移动过
                        double delta = Math.sqrt(dx * dx + dy * dy);
                        if (delta < 4) {
                            //移动距离太小，仍可响应点击事件
                            isDrug = false;
                        } else {
                            isDrug = true;
                            // On the first move past the threshold the normal panel is swapped for
                            // llMove, which stays shown for the rest of the drag.
                            llView.setVisibility(GONE);
                            llMove.setVisibility(VISIBLE);
                        }
                    }
                    float currentX = getX();
                    float currentY = getY();
                    // Clamped into the parent in the same way as AttachButton.
                    float targetX = currentX + dx;
                    float targetY = currentY + dy;
                    float maxX = mRootMeasuredWidth - getWidth();
                    float maxY = mRootMeasuredHeight - getHeight();
                    if (targetX < 0) {
                        targetX = 0;
                    } else if (targetX > maxX) {
                        targetX = maxX;
                    }
                    if (targetY < 0) {
                        targetY = 0;
                    } else if (targetY > maxY) {
                        targetY = maxY;
                    }
                    setX(targetX);
                    setY(targetY);
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    if (moveCallBack != null && isDrug) {
                        moveCallBack.callback();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a snapping release restores llView; with attaching off, llMove stays
                    // shown after a drag.
                    if (customIsAttach && isDrug) {
                        if (mLastRawX <= (mRootMeasuredWidth / 2)) {
                            this.animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(0).start();
                            left = true;
                            llView.setVisibility(VISIBLE);
                            llMove.setVisibility(GONE);
                            // On the left side ivMore gets icon_xx and ivClose gets applet_more;
                            // the right side uses the reverse.
                            ivMore.setImageResource(R.drawable.icon_xx);
                            ivClose.setImageResource(R.drawable.applet_more);

                        } else {
                            this.animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(mRootMeasuredWidth - getWidth()).start();
                            left = false;
                            llView.setVisibility(VISIBLE);
                            llMove.setVisibility(GONE);
                            ivMore.setImageResource(R.drawable.applet_more);
                            ivClose.setImageResource(R.drawable.icon_xx);
                        }
                    }
                    break;
            }
        }
        // A drag consumes the events and skips RelativeLayout's click handling, so a drag never
        // ends as a click on this view.
        return isDrug ? isDrug : super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag starts, the container takes the events from ivMore and ivClose, so the drag
        // cannot end as an icon click. A new press starts undragged, so it reaches the icons.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isDrug = false;
        }
        return isDrug;
    }


    /**
     * The callback is called on each accepted move once the drag threshold has been passed.
     */
    public void setItemMoveCallBack(ItemMoveCallBack call) {
        this.moveCallBack = call;
    }

    public void setItemClosrCallBack(ItemClosrCallBack call) {
        this.closrCallBack = call;
    }

    public void setItemMoreCallBack(ItemMoreCallBack call) {
        this.moreCallBack = call;
    }

    public interface ItemMoveCallBack {
        void callback();
    }

    public interface ItemMoreCallBack {
        void callback();
    }

    public interface ItemClosrCallBack {
        void callback();
    }

}
