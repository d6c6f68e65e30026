/*
 * Callback reporting a selected Date together with the View passed with it.
 */
package com.lorvidor.flychat.listener;

import android.view.View;

import java.util.Date;

public interface DateCallBack {
    public void onTimeSelect(Date date, View v);
}
