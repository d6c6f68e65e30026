package com.lorvidor.flychat.event;

/**
 * 最近通话fragment事件总线
 */

public class RecentCallFragmentEvent {
}
