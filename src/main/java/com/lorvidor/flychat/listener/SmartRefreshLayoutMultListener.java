/*
 * The layout calls onHeaderMoving on this object, which filters the event and forwards the offset
 * to the OnHeaderMovingCallBack fixed at construction.
 */
package com.lorvidor.flychat.listener;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

/**
 * OnMultiListener that only passes on how far the header is pulled (offset in pixels) while the
 * user drags it. Every other refresh event is ignored.
 */
public class SmartRefreshLayoutMultListener implements OnMultiListener {

    public interface OnHeaderMovingCallBack {
        void onHeaderMoving(int offset);
    }

    /**
     * May be null; in that case the listener has no effect at all.
     */
    private final OnHeaderMovingCallBack callBack;

    public SmartRefreshLayoutMultListener(OnHeaderMovingCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        // Movement with isDragging false, such as the header settling after the finger lifts, is
        // not forwarded, so the callback sees only finger-driven offsets; for example, a drag to
        // 120 px reports 120, but the settle from 120 back to 0 reports nothing.
        if (isDragging && callBack != null) {
            callBack.onHeaderMoving(offset);
        }
    }

    /**
     * The overrides from here down have empty bodies only to satisfy OnMultiListener, so release,
     * animation, finish, refresh, load-more and state-change events reaching this listener have no
     * effect.
     */
    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    /**
     * State changes are ignored as well, so the callback gets no signal when a drag ends, and its
     * last reported offset need not be zero.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
