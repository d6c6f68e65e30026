/*
 * Contract for recording ended calls, producing call-end text, and starting or stopping the
 * ringtone.
 */
package com.lorvidor.flychat.service.call;

import android.content.Context;

import com.eltaria.IMCall;

public interface ICallManager {
	void endCall(IMCall iterator, int callTime, int errCode);
	String getMessage(IMCall iterator, int errCode);
	void startRing(Context context);
	void stopRing();
}
