/*
 * Logs Bluetooth device link connects and disconnects and adapter power transitions from system
 * broadcasts. It posts one EventBus event, and only when the adapter reaches the fully-on state.
 * Nothing is kept between broadcasts, so each intent is handled on its own.
 */
package com.lorvidor.flychat.event.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvidor.flychat.event.BluetooAndHeadphonesthEvent;
import com.lorvidor.flychat.utils.ItalkLog;

import org.greenrobot.eventbus.EventBus;

public class BluetoothMonitorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // With no action, nothing can be matched, so the intent is ignored.
        if (action != null) {
            switch (action) {
                //蓝牙设备连接/断开
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    ItalkLog.d("bluetooth", "蓝牙设备已连接");
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    ItalkLog.d("bluetooth", "蓝牙设备已断开");
                    break;

                //蓝牙开关
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default 0 equals none of the adapter STATE_ constants, so a missing
                    // extra falls through the inner switch with no log and no event.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            ItalkLog.d("bluetooth", "蓝牙正在打开");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            ItalkLog.d("bluetooth", "蓝牙已经打开");
                            // Only this case posts. Subscribers get the "state_on" payload, and no
                            // event is sent for turning off or off.
                            EventBus.getDefault().post(new BluetooAndHeadphonesthEvent("state_on"));

                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            ItalkLog.d("bluetooth", "蓝牙正在关闭");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            ItalkLog.d("bluetooth", "蓝牙已经关闭");
                            break;
                    }
                    break;
            }
        }
    }
}
