/*
 * Turns an image view into a button the user drags inside its parent and that, if attaching is on,
 * snaps to the nearer left or right edge on release. onTouchEvent does all the work. A press
 * records the parent's size and top, and each move shifts the view by the finger's delta, clamped
 * to the parent. A release animates the view to an edge and records the side in left. A movement
 * of 4 px or more marks a drag; a drag suppresses the click and triggers ItemMoveCallBack on each
 * move.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvidor.flychat.base.App;
import com.lorvidor.italk.R;

/**
 * 可拖动view，松手后吸附到左右边缘
 */
public class AttachButton extends androidx.appcompat.widget.AppCompatImageView {
    private final String TAG = "AttachButton";
    /**
     * Read from the first and second AttachButton styleable attributes, both true by default: drag
     * turns on moving, attach turns on edge snapping.
     */
    private boolean customIsAttach, customIsDrag;
    private boolean isDrug = false;//是否拖拽了
    /**
     * Parent size and window top are captured on each press, then used to bound moves and to pick
     * the snap edge.
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;//父布局的高度
    private float mLastRawX;
    private float mLastRawY;
    private Activity activity;
    private int mRootTopY = 0;
    private ItemMoveCallBack moveCallBack;
    /**
     * True after a snap to the left edge, false after a snap right; it is unchanged when a release
     * does not snap.
     */
    private boolean left = false;

    public boolean isLeft() {
        return left;
    }

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        customIsAttach = mTypedArray.getBoolean(0, true);
        customIsDrag = mTypedArray.getBoolean(1, true);
        mTypedArray.recycle();
    }

    public void setMaxHeight(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always reports the event as handled, so after a press the view keeps receiving the rest
        // of the gesture.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (customIsDrag) {
            // Raw y is raised to at least twice the status bar height, so finger movement above
            // that line is ignored. With a 75 px bar, a raw y of 100 counts as 150.
            int statubarHeight = App.getInstance2().getStatusBarHeight();
            float rawX = event.getRawX();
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
                    // Points outside the parent's box, measured from x 0 and the parent's window
                    // top, are dropped without moving the view or updating the last position.
                    if (rawX < 0 || rawX > mRootMeasuredWidth || rawY < mRootTopY || rawY > mRootMeasuredHeight + mRootTopY) {
                        break;
                    }
                    float dx = rawX - mLastRawX;
                    float dy = rawY - mLastRawY;
                    if (!isDrug) {//没有移动过
                        // The first delta of at least 4 px marks a drag. For example, dx 3 and dy
                        // 2 give 3.6, which stays a possible click, though the view still moves by
                        // that delta.
                        double delta = Math.sqrt(dx * dx + dy * dy);
                        if (delta < 4) {
                            //移动距离太小，仍可响应点击事件
                            isDrug = false;
                        } else {
                            isDrug = true;
                        }
                    }
                    float currentX = getX();
                    float currentY = getY();
                    float targetX = currentX + dx;
                    float targetY = currentY + dy;
                    // Clamps so the view stays fully inside the parent: x runs from 0 to the
                    // parent width minus the view's own width, and y likewise.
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
                    // Deltas are incremental, so the last position is updated after each applied
                    // move.
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    if (moveCallBack != null && isDrug) {
                        moveCallBack.callback();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (customIsAttach && isDrug) {
                        // The integer half of the parent width decides the side: with a width of
                        // 1080, a last x of 540 snaps left and 541 snaps right.
                        if (mLastRawX <= (mRootMeasuredWidth / 2)) {
                            this.animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(0).start();
                            left = true;
                        } else {
                            this.animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(mRootMeasuredWidth - getWidth()).start();
                            left = false;
                        }
                    }
                    break;
            }
        }
        // A drag consumes the event here and skips the base handling, so the release performs no
        // click; otherwise ImageView's normal click handling runs.
        return isDrug ? isDrug : super.onTouchEvent(event);
    }

    public void setItemMoveCallBack(ItemMoveCallBack call) {
        this.moveCallBack = call;
    }

    public interface ItemMoveCallBack {
        void callback();
    }

}
