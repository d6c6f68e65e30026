package com.lorvidor.flychat.view.recycleleftandright;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with left/right swipe menus, header and footer views (the library
 * com.yanzhenjie.recyclerview does the work). This class takes the menu creator and menu click
 * listener of this package and adds {@link #notifyMenuData()} and
 * {@link #setShowSwipeMenuCreator(int, boolean)}.
 */
public class SwipeRecyclerView extends com.yanzhenjie.recyclerview.SwipeRecyclerView {

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Must be set before the adapter. */
    public void setSwipeMenuCreator(final SwipeMenuCreator creator) {
        super.setSwipeMenuCreator(creator == null ? null
                : (leftMenu, rightMenu, position) ->
                creator.onCreateMenu(new SwipeMenu(leftMenu), new SwipeMenu(rightMenu), position));
    }

    /** Must be set before the adapter. */
    public void setOnItemMenuClickListener(final OnItemMenuClickListener listener) {
        super.setOnItemMenuClickListener(listener == null ? null
                : (menuBridge, position) -> listener.onItemClick(new SwipeMenuBridge(menuBridge), position));
    }

    /**
     * Rebuilds the swipe menus of all rows from the current data (a row's menu is made when the
     * row is bound, so all rows are bound again).
     */
    public void notifyMenuData() {
        RecyclerView.Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Allows or stops swiping the menu of the row shown as the child at childIndex (an index among
     * the attached row views, as {@link #getChildCount()} counts them). Stopping closes an open menu.
     */
    public void setShowSwipeMenuCreator(int childIndex, boolean show) {
        View child = getChildAt(childIndex);
        if (!(child instanceof com.yanzhenjie.recyclerview.SwipeMenuLayout)) {
            return;
        }
        com.yanzhenjie.recyclerview.SwipeMenuLayout layout = (com.yanzhenjie.recyclerview.SwipeMenuLayout) child;
        if (!show && layout.isMenuOpen()) {
            layout.smoothCloseMenu(0);
        }
        layout.setSwipeEnable(show);
    }
}
