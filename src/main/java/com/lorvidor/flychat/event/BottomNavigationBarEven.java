/*
 * Event carrying one flag that tells whether the bottom navigation bar is shown. The constructor
 * fixes it, but the setter can change it.
 */
package com.lorvidor.flychat.event;

public class BottomNavigationBarEven {
    private boolean showNavigationBar;

    public boolean isShowNavigationBar() {
        return showNavigationBar;
    }

    public void setShowNavigationBar(boolean showNavigationBar) {
        this.showNavigationBar = showNavigationBar;
    }

    public BottomNavigationBarEven(boolean showNavigationBar) {
        this.showNavigationBar = showNavigationBar;
    }
}
