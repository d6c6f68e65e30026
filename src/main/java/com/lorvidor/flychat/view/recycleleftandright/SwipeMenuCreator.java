package com.lorvidor.flychat.view.recycleleftandright;

/**
 * Fills the left and right swipe menus of a row each time the row is bound; position is the
 * row's adapter position (header views not counted).
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
