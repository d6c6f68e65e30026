/*
 * A ListView that lets the user drag a single row leftward (positive scrollX) and reports the
 * result through RemoveListener. dispatchTouchEvent records the down point and the touched row,
 * and on each move decides whether a horizontal drag has begun by setting isSlide. Once isSlide is
 * set, onInterceptTouchEvent takes the gesture from the children, and onTouchEvent scrolls the
 * row, toggles the reply indicator at MAX_SCROLL_WIDTH, and on release calls handleResult and
 * snaps the row back. slidePosition and itemView are set only on a down event and are shared by
 * all the handlers.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Scroller;

import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;

/**
 * 自定义ListView
 *
 * @Desc 手指水平滑动item时，item随之偏移，在手指抬起时根据偏移量回调结果。
 * 当ListView为编辑模式时，不允许滑动item。
 */
public class SlideListView extends ListView {
    /**
     * Recorded by scrollLeft or scrollRight and handed to removeItem when the scroller finishes.
     */
    public enum RemoveDirection {
        RIGHT, LEFT
    }

    // 滑动速度梯度值
    private static final int SNAP_VELOCITY = 0;
    // 速度追踪对象,帮助我们完成速度的追踪。
    private VelocityTracker velocityTracker;
    // 移除Item的监听器
    private RemoveListener mRemoveListener;

    /**
     * Reset to the current x on every drag move so that deltaX is the step since the last event,
     * while downPointX keeps the x of the original touch.
     */
    private int downX;

    private int downY;
    // 按下的条目位置
    private int slidePosition;


    private boolean isSlide = false;
    private int screenWidth;
    /**
     * Set to 15% of the screen width: on a 1080-pixel screen it is 162 px. A row scrolled this far
     * counts as a reply swipe.
     */
    private int MAX_SCROLL_WIDTH;

    private Scroller scroller;
    private int downPointX;
    private RemoveDirection removeDirection;
    private View itemView;
    private Context context;

    public SlideListView(Context context) {
        this(context, null);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface RemoveListener {
        void handleResult(int position, View view, boolean isSoundReply);

        void handleIvReply(int position, View view, int visible);

        void onTouchDefault();

        void removeItem(RemoveDirection direction, int slidePosition);
    }

    private int mTouchSlop;

    public SlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        DisplayMetrics dm = DensityUtil.getScreenRelatedInformation(context);
        if (dm == null) {
            // With no display metrics the width falls back to 1080, which gives a threshold of
            // 162.
            screenWidth = 1080;
        } else {
            screenWidth = dm.widthPixels;
        }
        MAX_SCROLL_WIDTH = (int) (screenWidth * 0.15);
        scroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getMaxScrollWidth() {
        return MAX_SCROLL_WIDTH;
    }

    /**
     * 设置滑动侦听器
     *
     * @param listener
     */
    public void setRemoveListener(RemoveListener listener) {
        mRemoveListener = listener;
    }

    /**
     * Both scrollRight and scrollLeft only record the direction and scroll the row back to 0.
     */
    private void scrollRight() {
        removeDirection = RemoveDirection.RIGHT;
        int dx = 0;
        itemView.scrollTo(dx, 0);
        postInvalidate();
    }

    private void scrollLeft() {
        removeDirection = RemoveDirection.LEFT;
        int dx = -0;
        itemView.scrollTo(dx, 0);
        postInvalidate();
    }

    /**
     * 当手指抬起时，根据当前的滚动值来判断应该滚动到哪里
     */
    private void scrollByDistanceX() {
        // 如果向左滚动的距离达到最大滑动距离
        if (itemView.getScrollX() >= MAX_SCROLL_WIDTH) {
            // All three branches leave the row at scrollX 0; they differ only in the direction
            // recorded and in logging.
            scrollLeft();
        } else if (itemView.getScrollX() <= -MAX_SCROLL_WIDTH) {
            scrollRight();
            ItalkLog.sysOut("sildelist-right-1");
        } else {
            // 滚回到原始位置

            itemView.scrollTo(0, 0);
            postInvalidate();
            ItalkLog.sysOut("sildelist-" + "default");
            ItalkLog.sysOut("sildelist-" + "slide" + ":" + (isSlide ? "true" : "false"));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                addVelocityTracker(event);
                // 假如scroller滚动还没有结束，我們直接返回
                if (!scroller.isFinished()) {
                    return super.dispatchTouchEvent(event);
                }
                // Both x values start at the touch point; downX moves with the finger during a
                // drag, and downPointX stays fixed for the leftward test.
                downX = (int) event.getX();
                downPointX = (int) event.getX();
                downY = (int) event.getY();
                // 获得我们按下的条目position
                slidePosition = pointToPosition(downX, downY);
                // 无效的position，不做任何处理
                if (slidePosition == AdapterView.INVALID_POSITION) {
                    // A touch outside any row sets slidePosition to INVALID_POSITION (-1), which
                    // blocks sliding: canReplyByMsgType rejects negative positions and both touch
                    // handlers check for it.
                    return super.dispatchTouchEvent(event);
                }
                // 获取我们点击的条目view
                itemView = getChildAt(slidePosition - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_UP:
                //把velocityTracker回收了
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                // A slide starts when the row allows replies, the finger is at or left of the down
                // point, and either some horizontal velocity is measured or the finger has moved
                // more than the touch slop horizontally and less than the slop vertically. With a
                // slop of 24, dx 30 and dy 10 qualify.
                if (canReplyByMsgType()) {
                    if (event.getX() <= downPointX &&
                            (Math.abs(getScrollVelocity()) > SNAP_VELOCITY ||
                                    (Math.abs(event.getX() - downX) > mTouchSlop) && Math.abs(event.getY() - downY) < mTouchSlop)) {
                        isSlide = true;
                    }
                }
                // Each move drops the tracker, and through recycleVelocityTracker it also reports
                // visibility code 2 to the listener.
                recycleVelocityTracker();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a slide is under way, the gesture is taken from the child views so that the row,
        // not its contents, gets the moves.
        if (isSlide && slidePosition != AdapterView.INVALID_POSITION) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ItalkLog.sysOut("sildelist-" + "touch");
        ItalkLog.sysOut("sildelist-" + "touch" + "-" + "isSlide:" + (isSlide ? "true" : false));

        // Touches that are not slides go to onTouchDefault and then to ordinary ListView handling.
        if (!isSlide || slidePosition == AdapterView.INVALID_POSITION) {
            if (mRemoveListener != null) {
                mRemoveListener.onTouchDefault();
            }
        } else {
            // Stops parent views from taking the gesture while the row is being dragged.
            requestDisallowInterceptTouchEvent(true);
            addVelocityTracker(event);
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    ItalkLog.sysOut("sildelist-" + "touch" + "-" + "down");
                    break;
                case MotionEvent.ACTION_MOVE:
                    ItalkLog.sysOut("sildelist-" + "touch" + "-" + "down");
                    // 向ListView自身发送取消事件
                    int cancelOneIndex = (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                    // The cancel copy goes back through this method; with isSlide still set it
                    // matches no case and reaches super.onTouchEvent, which ends the list's own
                    // handling of the touch.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL | cancelOneIndex);
                    onTouchEvent(cancel);
                    cancel.recycle();

                    int moveX = (int) event.getX(); //当前event的x
                    // 获得相对滑动的偏离值
                    int deltaX = downX - moveX;
                    // Makes deltaX incremental: the finger moving from 500 to 480 gives deltaX 20,
                    // and the row scrolls 20 px further left.
                    downX = moveX;
                    int delta = itemView.getScrollX();

                    // A row already scrolled right is left alone. At or past the threshold only
                    // rightward steps apply, so the row overshoots by at most one step: with a
                    // threshold of 162, scrollX 150 plus deltaX 30 gives 180, and further leftward
                    // moves are then ignored.
                    if (delta < 0) {
                        itemView.scrollBy(0, 0);
                    } else if (delta >= MAX_SCROLL_WIDTH) {
                        if (deltaX <= 0) {
                            itemView.scrollBy(deltaX, 0);
                        }
                    } else {
                        itemView.scrollBy(deltaX, 0);
                    }
                    ItalkLog.sysOut("sildelist-" + "deltaX" + ":" + deltaX);
                    ItalkLog.sysOut("sildelist-" + "eventX" + ":" + moveX);
                    ItalkLog.sysOut("sildelist-" + "delta" + ":" + delta);
                    // The indicator decision uses the scrollX read before this move's scrollBy.
                    if (delta >= MAX_SCROLL_WIDTH) {
                        showIvReply();
                    } else {
                        hiddenIvReply(0);
                    }
                    return true;
                // The row is released: handleResult gets true if it was dragged at least
                // MAX_SCROLL_WIDTH, and the row then snaps back with isSlide cleared.
                case MotionEvent.ACTION_UP:
                    // 当手指抬起的时候，根据当前的滚动偏移量回调结果

                    if (itemView.getScrollX() >= MAX_SCROLL_WIDTH) {
                        if (mRemoveListener != null) {
                            mRemoveListener.handleResult(slidePosition, itemView, true);
                        }
                    } else {
                        if (mRemoveListener != null) {
                            mRemoveListener.handleResult(slidePosition, itemView, false);
                        }
                    }
                    scrollByDistanceX();
                    recycleVelocityTracker();
                    isSlide = false;
            }
        }
        // Every path except a slide move ends in the ListView's own handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, the row follows it; when it finishes, the row is reset and
        // removeItem gets the recorded direction. A missing listener here throws
        // NullPointerException.
        if (scroller.computeScrollOffset()) {
            itemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();

            // 滚动动画结束的时候调用回调接口
            if (scroller.isFinished()) {
                if (mRemoveListener == null) {
                    throw new NullPointerException(
                            "RemoveListener is null, we should called setRemoveListener()");
                }

                itemView.scrollTo(0, 0);
                mRemoveListener.removeItem(removeDirection, slidePosition);
            }
        }
    }

    private void addVelocityTracker(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // Every release and every dispatched move ends here, so the listener receives visibility
        // code 2 each time.
        hiddenIvReply(2);
    }

    private int getScrollVelocity() {
        if (velocityTracker != null) {
            // The velocity is measured in pixels per second along x, and it is 0 when there is no
            // tracker.
            velocityTracker.computeCurrentVelocity(1000);
            int velocity = (int) velocityTracker.getXVelocity();
            return velocity;
        }
        return 0;
    }

    public void showIvReply() {
        if (mRemoveListener != null) {
            // The reply indicator is shown with code 1; hiddenIvReply passes its caller's code,
            // which is 0 from a drag move and 2 from recycling.
            mRemoveListener.handleIvReply(slidePosition, itemView, 1);
        }
    }

    public void hiddenIvReply(int visible) {
        if (mRemoveListener != null) {
            mRemoveListener.handleIvReply(slidePosition, itemView, visible);
        }
    }


    /**
     * A drag is refused for a negative position or while the hosting ChatActivity's adapter is in
     * edit mode; any other context allows it.
     */
    private boolean canReplyByMsgType() {
        if(slidePosition < 0) {
            return false;
        }
        if(context instanceof  ChatActivity) {
            ChatActivity activity = (ChatActivity) context;
            if(activity.getCurAdapter() != null) {
                if(activity.getCurAdapter().isEdit()) {
                    return false;
                }
            }
        }
        return true;
    }
}
