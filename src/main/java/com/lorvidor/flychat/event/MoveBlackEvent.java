/*
 * Carries one boolean, moveBlack, which the constructor sets through the setter.
 */
package com.lorvidor.flychat.event;

/**
 * 移至黑名单事件
 */

public class MoveBlackEvent {
    boolean moveBlack;

    public boolean isMoveBlack() {
        return moveBlack;
    }

    public void setMoveBlack(boolean moveBlack) {
        this.moveBlack = moveBlack;
    }

    public MoveBlackEvent(boolean moveBlack) {
        setMoveBlack(moveBlack);
    }
}
