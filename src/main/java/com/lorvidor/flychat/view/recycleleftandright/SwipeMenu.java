package com.lorvidor.flychat.view.recycleleftandright;

/** One side's menu of a row, handing its items on to the library's menu. */
public class SwipeMenu {

    private final com.yanzhenjie.recyclerview.SwipeMenu menu;

    SwipeMenu(com.yanzhenjie.recyclerview.SwipeMenu menu) {
        this.menu = menu;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menu.addMenuItem(item);
    }
}
