/*
 * Lets the user drag a chat row to the left to reveal and trigger a reply, and reports each stage
 * to a RemoveListener. dispatchTouchEvent records where the press landed and which row it hit. On
 * each move it decides whether the gesture is a leftward horizontal swipe on a message that may be
 * answered, and if so sets isSlide. From then on onInterceptTouchEvent takes the touch stream, and
 * onTouchEvent scrolls the row's content, shows or hides the reply icon and, on release, reports
 * whether the threshold was reached before snapping the row back. The fields downX, slidePosition,
 * itemView and isSlide carry the gesture across these callbacks.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;

public class SlideRecyclerView extends RecyclerView {

    private static final int INVALID_POSITION = -1;
    /**
     * Zero, so any nonzero horizontal velocity counts as a swipe once the finger is at or left of
     * the press point.
     */
    private static final int SNAP_VELOCITY = 0;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Set in dispatchTouchEvent on a qualifying move and cleared on release or cancel; while true,
     * this list intercepts events and drags the row itself.
     */
    private boolean isSlide = false;
    private int mTouchSlop;

    /**
     * Updated to the latest x on every handled move, so it holds the previous finger x; downPointX
     * keeps the original press x for the leftward-only check.
     */
    private int downX;
    private int downPointX;
    private int downY;
    /**
     * Adapter position of the pressed row, or -1 (the same value as RecyclerView.NO_POSITION) when
     * the press hit no row.
     */
    private int slidePosition;
    /**
     * Reply threshold in pixels for the row's scrollX: 15% of the screen width, e.g. 162 on a
     * 1080-pixel screen.
     */
    private int MAX_SCROLL_WIDTH;
    private int screenWidth;

    /**
     * Child view under the press point; its content is what gets scrolled.
     */
    private View itemView;
    private RemoveListener mRemoveListener;
    /**
     * Chosen by scrollByDistanceX and passed to removeItem when the scroller finishes.
     */
    private RemoveDirection removeDirection;

    private Context context;

    public enum RemoveDirection {
        RIGHT, LEFT;
    }

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        scroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        //获取当前屏幕宽度
        if (isInEditMode()) {
            screenWidth = 1080;
        } else {
            if (null == DensityUtil.getDisplayMetrics(context)) {
                screenWidth = 1080;
            } else {
                screenWidth = DensityUtil.getDisplayMetrics(context).widthPixels;
            }
        }
        // The cast truncates: 1080 * 0.15 = 162.0 becomes 162.
        MAX_SCROLL_WIDTH = (int) (screenWidth * 0.15);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getMaxScrollWidth() {
        return MAX_SCROLL_WIDTH;
    }

    /**
     * The listener that listen the menu event and remove event
     */
    public void setRemoveListener(RemoveListener mRemoveListener) {
        this.mRemoveListener = mRemoveListener;
    }

    /**
     * Only records the direction; the row is snapped straight back to zero rather than animated.
     */
    private void scrollRight() {
        removeDirection = RemoveDirection.RIGHT;
        itemView.scrollTo(0, 0);
        postInvalidate();
    }

    private void scrollLeft() {
        removeDirection = RemoveDirection.LEFT;
        itemView.scrollTo(0, 0);
        postInvalidate();
    }

    /**
     * 根据X的滚动距离判断如何处理
     */
    private void scrollByDistanceX() {
        //向左滚动的距离达到阈值（屏幕宽度的15%）
        if (itemView.getScrollX() >= MAX_SCROLL_WIDTH) {
            // Each branch ends with the row at scroll 0; the branches differ only in which
            // removeDirection they store.
            scrollLeft();
        } else if (itemView.getScrollX() <= -MAX_SCROLL_WIDTH) {
            //向右滚动的距离达到阈值
            scrollRight();
            ItalkLog.sysOut("sildelist-right-1");
        } else {
            //滚回到原始位置
            itemView.scrollTo(0, 0);
            postInvalidate();
            ItalkLog.sysOut("sildelist-default");
            ItalkLog.sysOut("sildelist-slide:" + (isSlide ? "true" : "false"));
        }

    }

    /**
     * Runs before interception, so it sees every event, including those that children will
     * consume.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下的时候
                addVelocityTracker(ev);
                //正在滑动，不处理
                if (!scroller.isFinished()) {
                    // A scroller animation is still running, so this press does not start a new
                    // row gesture.
                    return super.dispatchTouchEvent(ev);
                }
                downX = (int) ev.getX();
                downPointX = (int) ev.getX();
                downY = (int) ev.getY();
                // A position of -1 means the press hit no row; itemView then keeps its previous
                // value.
                slidePosition = pointToPosition(downX, downY);
                //无效的position, 不做任何处理
                if (slidePosition == INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                //获取我们点击的item view
                itemView = findChildViewUnder(downX, downY);
                break;
            case MotionEvent.ACTION_MOVE:
                //是否除右刷新（往左滑动）以外的气泡类型 以此判断是否可回复
                if (canReplyByMsgType()) {

                    // Only a finger at or left of the original press point can start a slide, so
                    // right swipes never reply.
                    if (ev.getX() <= downPointX) {
                        // Either any recorded velocity, or a move beyond the touch slop
                        // horizontally while staying within it vertically, marks the gesture as a
                        // slide.
                        if (Math.abs(getScrollVelocity()) > SNAP_VELOCITY
                                //去除横向滑动中有拐入其他页面
                                ||
                                ((Math.abs(ev.getX() - downX) > mTouchSlop) && (Math.abs(ev.getY() - downY) < mTouchSlop))
                        ) {
                            isSlide = true;
                        }
                    }
                }
                // Also fires hiddenIvReply(2) on every move, which onTouchEvent may override
                // afterwards with a show or hide of its own.
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (itemView != null) {
                    // A cancelled gesture leaves no row half-scrolled.
                    itemView.scrollTo(0, 0);
                }
                isSlide = false;
                recycleVelocityTracker();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Once a slide is detected, returning true makes the children receive a cancel and routes the
     * rest of the gesture to onTouchEvent below.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (isSlide && slidePosition != INVALID_POSITION) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ItalkLog.sysOut("sildelist-touch");
        ItalkLog.sysOut("sildelist-touch-isSlide:" + (isSlide ? "true" : false));
        if (isSlide && slidePosition != INVALID_POSITION) {
            // Stops parent views from taking the gesture once the row is being dragged.
            requestDisallowInterceptTouchEvent(true);
            addVelocityTracker(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ItalkLog.sysOut("sildelist-touch-down");
                    break;
                case MotionEvent.ACTION_MOVE:
                    //当屏幕滚动的时候，itemView不能为空
                    if (itemView == null) {
                        return true;
                    }

                    ItalkLog.sysOut("sildelist-touch-down");

                    //就是拦截掉回复以外的事件
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // Keeps the pointer index bits, so getAction no longer equals ACTION_CANCEL;
                    // the recursive call therefore matches no case and goes only to
                    // super.onTouchEvent, which cancels the list's own scroll or drag handling.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    onTouchEvent(cancelEvent);
                    cancelEvent.recycle();

                    //获取我们手指移动的距离
                    int eventX = (int) event.getX();
                    // Positive when the finger moves left. For example, moving from 500 to 480
                    // gives deltaX 20, and the row scrolls 20 pixels further left.
                    int deltaX = downX - eventX;
                    downX = eventX;

                    //移动我们的布局
                    int delta = itemView.getScrollX();

                    //已滚动的距离
                    if (delta >= MAX_SCROLL_WIDTH) {
                        // At or past the threshold, only rightward moves (deltaX <= 0) are
                        // applied. The last step can overshoot: from scrollX 150 with a threshold
                        // of 162, a 20-pixel move reaches 170, and further left moves are then
                        // ignored.
                        if (deltaX <= 0) {
                            itemView.scrollBy(deltaX, 0);
                        }
                    } else if (delta < 0) {
                        // A row scrolled right of its rest position is held where it is.
                        itemView.scrollBy(0, 0);
                    } else {
                        itemView.scrollBy(deltaX, 0);
                    }

                    ItalkLog.sysOut("sildelist-deltaX:" + deltaX);
                    ItalkLog.sysOut("sildelist-eventX:" + eventX);
                    ItalkLog.sysOut("sildelist-delta:" + delta);

                    //增加回复按钮展示控制
                    if (delta >= MAX_SCROLL_WIDTH) {
                        // Decided from scrollX before this move, so the icon lags the drag by one
                        // event.
                        showIvReply();
                    } else {
                        //隐藏
                        hiddenIvReply(0);
                    }

                    // Consumes the move without super.onTouchEvent, so the list itself does not
                    // scroll vertically during the slide.
                    return true;

                case MotionEvent.ACTION_UP:
                    //itemView为空的时候
                    if (itemView == null) {
                        // Happens after removeItemView cleared the row, and clears the slide
                        // without calling handleResult.
                        isSlide = false;
                        break;
                    }
                    // Reports whether the release happened at or beyond the threshold, before the
                    // row is snapped back.
                    if (itemView.getScrollX() >= MAX_SCROLL_WIDTH) {
                        if (null != mRemoveListener) {
                            mRemoveListener.handleResult(slidePosition, itemView, true);
                        }
                    } else {
                        if (null != mRemoveListener) {
                            mRemoveListener.handleResult(slidePosition, itemView, false);
                        }
                    }

                    scrollByDistanceX();
                    recycleVelocityTracker();
                    isSlide = false;
                    break;
            }
        } else {
            // Any touch that is not part of a slide is reported here, then handled normally by the
            // list.
            if (null != mRemoveListener) {
                mRemoveListener.onTouchDefault();
            }
        }

        return super.onTouchEvent(event);
    }

    //computeScroll是View中专门用来处理该View的滚动的函数
    @Override
    public void computeScroll() {
        //判断scroller是否执行完毕
        if (scroller.computeScrollOffset()) {
            // Acts only while the scroller is animating; the row follows the scroller's current
            // offset.
            itemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();

            //通知View重绘-invalidate()->onDraw()->computeScroll()
            if (scroller.isFinished()) {
                // Finishing an animation requires a listener, because the removal must be
                // delivered.
                if (mRemoveListener == null) {
                    throw new NullPointerException("RemoveListener is null, we should called setRemoveListener()");
                }

                itemView.scrollTo(0, 0);
                // Uses the direction and position stored by the last slide.
                mRemoveListener.removeItem(removeDirection, slidePosition);
            }
        }
    }

    //添加用户的速度跟踪器
    private void addVelocityTracker(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        // Creates the tracker lazily; every recycle sets it back to null.
        velocityTracker.addMovement(event);
    }

    //移除用户速率跟踪器
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // Each recycle also calls handleIvReply with type 2, whatever the event.
        hiddenIvReply(2);
    }

    //获取X方向的滑动速度,大于0向右滑动，反之向左
    private int getScrollVelocity() {
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            int velocity = (int) velocityTracker.getXVelocity();
            return velocity;
        }
        return 0;
    }

    public interface RemoveListener {

        //非滑动状态下的触摸事件
        void onTouchDefault();

        //回复按钮的显示/隐藏
        void handleIvReply(int position, View view, int type);

        //抬起手指时，是否达到回复的滑动距离
        void handleResult(int position, View view, boolean isReply);

        //removeItem as you want
        void removeItem(RemoveDirection direction, int position);

    }

    public void showIvReply() {
        if (null != mRemoveListener) {
            mRemoveListener.handleIvReply(slidePosition, itemView, 1);
        }
    }

    public void hiddenIvReply(int type) {
        if (null != mRemoveListener) {
            mRemoveListener.handleIvReply(slidePosition, itemView, type);
        }
    }


    /**
     * true : 可依据气泡类型回复
     * false: 不可回复
     */
    private boolean canReplyByMsgType() {
        // No row, a destroyed context, a non-ChatActivity context, a missing adapter, edit mode, a
        // position past the list or a null model each yield false.
        if (slidePosition < 0) return false;
        if (Utils.isDestroy(context)) return false;
        if (context instanceof ChatActivity) {
            ChatActivity activity = (ChatActivity) context;
            if (activity.getCurAdapter() != null) {
                if (activity.getCurAdapter().isEdit()) return false;
                if (activity.getCurAdapter().getMsgTemporaryModels() != null
                        && activity.getCurAdapter().getMsgTemporaryModels().size() > slidePosition) {
                    MsgTemporaryModel temporaryModel = activity.getCurAdapter().getMsgTemporaryModels().get(slidePosition);
                    if (null != temporaryModel) {
                        // A message needs status 4 or direct type 1, and then one of the message
                        // types listed below.
                        if (temporaryModel.getStatus() == 4
                                || temporaryModel.getDirectType() == 1) {
                            switch (temporaryModel.getMsgType()) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 6:
                                case 19:
                                case 20:
                                case 21:
                                case 45:
                                case 60:
                                case 67:
                                    return true;
                                default:
                                    break;

                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public int getFirstVisiblePosition() {
        int firstVisibleItemPosition = 0;

        // A null or unrecognised layout manager leaves the result at 0.
        LayoutManager layoutManager = getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        // GridLayoutManager extends LinearLayoutManager, so this repeats the branch above with the
        // same result.
        if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] temp = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            // Staggered grids report one position per span; only the first span's is used.
            firstVisibleItemPosition = temp[0];
        }

        return firstVisibleItemPosition;
    }

    public int pointToPosition(int x, int y) {
        View view = findChildViewUnder(x, y);

        // Returns the position within the binding adapter, or NO_POSITION (-1) when no child is
        // under the point.
        return view != null ? getChildViewHolder(view).getBindingAdapterPosition()
                : RecyclerView.NO_POSITION;
    }


    public void removeItemView() {
        // Until the next press, moves are consumed without scrolling, and a release only clears
        // isSlide.
        itemView = null;
    }
}
