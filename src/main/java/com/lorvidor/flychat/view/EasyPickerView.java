/*
 * Keeps one scroll offset in pixels, from which the selected index, the drawing and the reporting
 * are all derived. Drags change the offset directly through scrollByPixels; flings, moveTo and
 * snapping run an OverScroller that computeScroll reads each frame. When a scroller run ends with
 * the scrolling flag set, settle snaps to the nearest item, which may start one more short run,
 * and reports the final index. reportChange sends onScrollChanged only when the derived index
 * differs from lastReportedIndex.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical text picker: the item in the middle row is the selected one. It is dragged or flung
 * with a finger and always comes to rest on an item. In recycle mode the list wraps around.
 * The listener hears every index change while moving and the final index when it stops.
 */
public class EasyPickerView extends View {

    /**
     * The view is divided into this many rows, so itemHeight is the height divided by 5.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final List<String> dataList = new ArrayList<>();
    /**
     * Obtained on the first touch of a gesture and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private boolean recycleMode = true;
    private float offset;          // scroll offset in pixels; item i is centred at offset == i * itemHeight
    private float lastY;
    /**
     * -1 until a list is set; compared with getCurIndex so each index is reported once as it is
     * reached.
     */
    private int lastReportedIndex = -1;
    private OnScrollChangedListener onScrollChangedListener;

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRecycleMode(boolean recycleMode) {
        this.recycleMode = recycleMode;
        invalidate();
    }

    /**
     * The list is copied, so later changes to the caller's list are not seen.
     */
    public void setDataList(List<String> list, int curIndex) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        scroller.forceFinished(true);
        // curIndex is clamped into the list; for an empty list the clamp gives 0, so offset is 0.
        offset = Math.max(0, Math.min(curIndex, dataList.size() - 1)) * itemHeight();
        // Set to the new index so that loading a list does not itself fire onScrollChanged.
        lastReportedIndex = getCurIndex();
        invalidate();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    /** Scrolls smoothly to the item at index. */
    public void moveTo(int index) {
        if (dataList.isEmpty() || index < 0 || index >= dataList.size()) {
            return;
        }
        scroller.forceFinished(true);
        int target = (int) (index * itemHeight());
        // Runs for 300ms from the current offset to the target; computeScroll then moves offset,
        // and at the end settle reports the index.
        scroller.startScroll(0, (int) offset, 0, target - (int) offset, 300);
        scrolling = true;
        invalidate();
    }

    private float itemHeight() {
        // Before layout the height is 0, so an estimate of 2.5 text heights per row is used: a
        // text size of 48px gives 600px and rows of 120px.
        int h = getHeight() > 0 ? getHeight() : (int) (paint.getTextSize() * 2.5f * VISIBLE_ITEMS);
        return (float) h / VISIBLE_ITEMS;
    }

    /** The index in the middle row. */
    int getCurIndex() {
        int size = dataList.size();
        if (size == 0) {
            return -1;
        }
        int index = Math.round(offset / itemHeight());
        // Recycle mode wraps: raw index -1 with 5 items becomes 4, and raw 7 becomes 2; otherwise
        // the index is clamped to the list.
        return recycleMode ? ((index % size) + size) % size : Math.max(0, Math.min(size - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same estimate as itemHeight; resolveSize uses it unless the parent fixes or caps the
        // height.
        int wanted = (int) (paint.getTextSize() * 2.5f * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int oldHeight = oldh > 0 ? oldh : (int) (paint.getTextSize() * 2.5f * VISIBLE_ITEMS);
        // The index is taken with the old row height and the offset rebuilt with the new one:
        // offset 240 at 600px (rows of 120) is index 2, which becomes 400 at 1000px.
        int index = Math.round(offset / ((float) oldHeight / VISIBLE_ITEMS));
        super.onSizeChanged(w, h, oldw, oldh);
        if (!dataList.isEmpty()) {
            offset = index * itemHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // Starts one row above the top visible one; the loop draws VISIBLE_ITEMS + 3 = 8 rows, so
        // partly visible rows at both edges are covered.
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            int index = i;
            if (recycleMode) {
                index = ((i % size) + size) % size;
            } else if (i < 0 || i >= size) {
                continue;
            }
            // Row i sits i rows below the centre line minus the offset, so at offset == i *
            // itemHeight it lies on the centre.
            float y = centerY + i * itemHeight - offset;
            // Distance in units of two and a half rows: 0 on the centre line, 1 at the top or
            // bottom edge.
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f));
            float fraction = Math.max(0f, 1f - distance);
            paint.setColor(distance < 0.3f ? Color.BLACK : Color.GRAY);
            // setAlpha comes after setColor because setColor resets alpha; alpha runs from 255 at
            // the centre down to 80 at the edges and beyond.
            paint.setAlpha((int) (80 + 175 * fraction));
            // Subtracting half of descent plus ascent puts the text's vertical middle on y, since
            // ascent is negative.
            canvas.drawText(dataList.get(index), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                // Clearing the flag stops settle from running for the scroll this touch
                // interrupted.
                scrolling = false;
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy and raises offset, bringing later items
                // to the middle.
                scrollByPixels(lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Negated for the same reason: moving the finger up gives a negative velocity but
                // must raise offset.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int min = recycleMode ? Integer.MIN_VALUE / 2 : 0;
                // Outside recycle mode the fling stays between the first and last item; in recycle
                // mode the bounds are large enough not to matter.
                int max = recycleMode ? Integer.MAX_VALUE / 2 : (int) ((dataList.size() - 1) * itemHeight());
                scroller.fling(0, (int) offset, 0, velocity, 0, 0, min, max);
                // Set even for a slow lift, so settle snaps onto an item once the fling ends.
                scrolling = true;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void scrollByPixels(float dy) {
        offset += dy;
        if (!recycleMode) {
            // Without recycle mode the drag stops at the first and last item.
            offset = Math.max(0, Math.min((dataList.size() - 1) * itemHeight(), offset));
        }
        reportChange();
        invalidate();
    }

    private void reportChange() {
        int index = getCurIndex();
        if (index != lastReportedIndex) {
            lastReportedIndex = index;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollChanged(index);
            }
        }
    }

    /**
     * True while a fling, moveTo or snap run is active; computeScroll uses it to call settle once
     * when that run ends.
     */
    private boolean scrolling;

    /** Snaps to the nearest item, then reports the final index. */
    private void settle() {
        float itemHeight = itemHeight();
        float target = Math.round(offset / itemHeight) * itemHeight;
        // A gap of 1px or more is closed with a 150ms run, which ends in another settle call; a
        // smaller gap is closed by assignment and the final index is reported.
        if (Math.abs(target - offset) >= 1) {
            scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 150);
            scrolling = true;
            invalidate();
            return;
        }
        offset = target;
        // Any index change caused by the snap is reported before onScrollFinished.
        reportChange();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(getCurIndex());
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // No clamp here; the scroller's bounds and targets keep the offset inside the list
            // outside recycle mode.
            offset = scroller.getCurrY();
            reportChange();
            invalidate();
        } else if (scrolling) {
            scrolling = false;
            settle();
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }
}
