/*
 * Event carrying one string message. The constants below name audio output, headset and Bluetooth
 * states, but the constructor and setter store any string, null included.
 */
package com.lorvidor.flychat.event;

public class BluetooAndHeadphonesthEvent {
    public static final String ACTION_AUDIO_BECOMING_NOISY = "action_audio_becoming_noisy";//声频输出改变时
    public static final String HEADSET_PLUG = "headset_plug";//插入/拔出耳机时
    public static final String ACTION_ACL_CONNECTED = "action_acl_connected";//ACL连接也就是说蓝牙耳机的时候
    public static final String ACTION_ACL_DISCONNECTED = "action_acl_disconnected";//ACL断开连接

    /**
     * The STATE_ values and the ACTION_ and HEADSET_ values are all distinct strings, so a message
     * equals at most one constant.
     */
    public static final String STATE_ON = "state_on";//蓝牙开启
    public static final String STATE_TURNING_OFF = "state_turning_off";//蓝牙正在关闭
    public static final String STATE_OFF = "state_off";//蓝牙关闭
    public static final String STATE_CONNECTED = "state_connected";//蓝牙连接
    public static final String STATE_DISCONNECTED = "state_disconnected";//蓝牙断开连接
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BluetooAndHeadphonesthEvent(String message) {
        this.setMessage(message);
    }
}
