package com.lorvidor.flychat.view.recycleleftandright;

/** The clicked menu button: which side, which button, and a way to close the row's menu. */
public class SwipeMenuBridge {

    private final com.yanzhenjie.recyclerview.SwipeMenuBridge bridge;

    SwipeMenuBridge(com.yanzhenjie.recyclerview.SwipeMenuBridge bridge) {
        this.bridge = bridge;
    }

    /** {@link SwipeRecyclerView#LEFT_DIRECTION} (1) or {@link SwipeRecyclerView#RIGHT_DIRECTION} (-1). */
    public int getDirection() {
        return bridge.getDirection();
    }

    /** Index of the button within its menu. */
    public int getPosition() {
        return bridge.getPosition();
    }

    public void closeMenu() {
        bridge.closeMenu();
    }
}
