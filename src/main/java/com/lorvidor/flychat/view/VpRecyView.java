/*
 * Horizontal RecyclerView that pages one item at a time. init installs a horizontal
 * MyLinearLayoutManager, a PagerSnapHelper, dividers, a scroll listener and a DoubleTouchListener.
 * The scroll listener keeps the onTouch flag and the last reported first-visible position, and it
 * calls the page-change listener when that position moves. Double taps and down events are
 * forwarded to the optional double-touch and one-touch listeners. Every touch first asks ancestors
 * not to intercept.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.listener.DoubleTouchListener;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;

public class VpRecyView extends RecyclerView {
    /**
     * True only while scrolling is idle and false during drag or settle; it starts true because a
     * new view is not scrolling.
     */
    private boolean onTouch=true;
    public boolean isOnTouch() {
        return onTouch;
    }

    public VpRecyView(Context context) {
        super(context);
        init();
    }

    public VpRecyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private onDoubleTouchListener onDoubleTouchListener;
    private onOneTouchListener onOneTouchListener;

    private void init() {
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getContext());
        manager.setOrientation(HORIZONTAL);
        setLayoutManager(manager);
        // PagerSnapHelper settles each drag or fling on a single item, which is what makes the
        // items behave as pages.
        PagerSnapHelper vpHelper = new PagerSnapHelper();
        vpHelper.attachToRecyclerView(this);
        addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onTouch=true;
                    ItalkLog.d("DoubleTouchListener","sonTouch=true");
                }else{
                    onTouch=false;
                    ItalkLog.d("DoubleTouchListener","sonTouch=false");
                }
                // This check runs on every scroll-state change, not on every scrolled pixel.
                // Example: swiping from page 0 to page 1 keeps the first-visible position at 0
                // while dragging; once the page settles it reads 1, which differs from position,
                // so onPagerChage(1) is sent.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int p=linearLayoutManager.findFirstVisibleItemPosition();
                    if (position!=p){
                        position=p;
                        if (onpagerChageListener!=null){
                            onpagerChageListener.onPagerChage(position);
                        }
                    }
                }
            }
        });
        setOnTouchListener(new DoubleTouchListener(new DoubleTouchListener.DoubleClickCallBack() {
            @Override
            public void oneClick(View v) {

            }

            @Override
            public void doubleClick(View v, float x, float y) {
                if (onDoubleTouchListener!=null){
                    onDoubleTouchListener.onDoubleTouch();
                }
            }

            @Override
            public void downClick(View v) {
                if (onOneTouchListener!=null){
                    onOneTouchListener.onOneTouch();
                }
            }
        }));
    }
    /**
     * Last position passed to the page-change listener; because it starts at 0, landing on page 0
     * is not reported until another page has been reported.
     */
    private int position=0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent on every event before normal dispatch so that an enclosing scroller or pager does
        // not intercept horizontal swipes.
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
    public void setOnPagerPosition(int position){
        // Jumps without animation; position and the listener are only updated in
        // onScrollStateChanged, so the jump is reported only if it causes a scroll-state change.
        getLayoutManager().scrollToPosition(position);
    }
    public int getOnPagerPosition(){
        // The cast throws if the layout manager is not a LinearLayoutManager; returns
        // RecyclerView.NO_POSITION when no item is laid out.
        return ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();
    }
    private onPagerChageListener onpagerChageListener;

    public void setOnPagerChageListener(onPagerChageListener onpagerChageListener) {
        this.onpagerChageListener = onpagerChageListener;
    }

    public void setOnDoubleTouchListener(com.lorvidor.flychat.view.VpRecyView.onDoubleTouchListener onDoubleTouchListener) {
        this.onDoubleTouchListener = onDoubleTouchListener;
    }

    public interface onPagerChageListener{
        void onPagerChage(int position);
    }
    public interface onDoubleTouchListener{
        void onDoubleTouch();
    }
    public interface onOneTouchListener{
        void onOneTouch();
    }

    public void setOnOneTouchListener(onOneTouchListener onOneTouchListener) {
        this.onOneTouchListener = onOneTouchListener;
    }

}
