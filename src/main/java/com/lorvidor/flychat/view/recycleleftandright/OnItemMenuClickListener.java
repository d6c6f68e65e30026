package com.lorvidor.flychat.view.recycleleftandright;

/** Click on a swipe-menu button; position is the adapter position of the row. */
public interface OnItemMenuClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int position);
}
