package com.lorvidor.flychat.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvidor.flychat.activity.FlySplashActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.FireBaseManager;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 95, push notifications, with no Firebase project here: no token arrives, so the device is
 * not registered and the app carries on; a data push handed to the service opens the splash
 * screen with the push's data, and a token the service is given is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MelonFirebaseMessagingServiceTest {

    @Test
    public void dataPushOpensTheAppAndATokenIsKept() {
        App app = App.getInstance2();
        FireBaseManager.getDeviceToken(app, "MelonFirebaseMessagingServiceTest");
        assertEquals("", SharedPreferencesUtils.getParam(app, "key_device_token", ""));

        MelonFirebaseMessagingService service = Robolectric.buildService(MelonFirebaseMessagingService.class).create().get();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("sendUid", "42");
        push.putExtra("recUid", "7");
        push.putExtra("recType", "1");
        push.putExtra("isPrivate", "1");
        push.putExtra("msgId", "1001");
        push.putExtra("msgType", "0");
        service.handleIntentOnMainThread(push);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FlySplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("sendUid"));
        assertEquals(1, app.getFireNotifyParamlist().size());

        service.onNewToken("device-token-1");
        assertEquals("device-token-1", SharedPreferencesUtils.getParam(app, "key_device_token", ""));
    }
}
