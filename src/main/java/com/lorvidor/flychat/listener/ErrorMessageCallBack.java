/*
 * Callback carrying an isUnreadSetting flag together with a String key.
 */
package com.lorvidor.flychat.listener;

public interface ErrorMessageCallBack {
     void callBack(boolean isUnreadSetting,String key);
}
