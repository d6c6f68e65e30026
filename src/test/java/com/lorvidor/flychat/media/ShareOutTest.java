/*
 * Checks two outbound shares started from one plain FragmentActivity. A five-byte file is written
 * under its files directory, given to ImageVideoBrowserActivity through the
 * BigDataTransmissionHelper singleton, and the browser's share button must start a chooser
 * wrapping an image ACTION_SEND whose content URI, from the app's FileProvider, reads back the
 * same bytes. ChatHelper.shareText must wrap plain text the same way, and ChatHelper.shareImage
 * with an empty path must start nothing and show the share_fail toast. getNextStartedActivity
 * consumes intents in order, so each check reads the intent from the step just before it.
 */
package com.lorvidor.flychat.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.activity.ImageVideoBrowserActivity;
import com.lorvidor.flychat.manager.BigDataTransmissionHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.italk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Jobs 90 and 94: a chat picture opened in the media browser, and a text, leave the app through the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareOutTest {

    @Test
    public void pictureGoesOutThroughTheFileProviderAndTextAsText() throws Exception {
        // FileProvider keeps each authority's roots in a static cache: drop the data folder of an
        // earlier test in this JVM.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection must open it; being static, it is read with a null
        // receiver.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        App.getInstance2().setAppStatus(1);
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File picture = new File(chat.getFilesDir(), "chat/photo.jpg");
        picture.getParentFile().mkdirs();
        // Five known bytes, so the provider read can be compared exactly.
        byte[] bytes = {1, 2, 3, 4, 5};
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }

        // The chat's picture opened in the media browser, shared from its share button.
        MediaMsgModel message = new MediaMsgModel();
        message.setMsgType(2);
        message.setLocalPath(picture.getPath());
        // The media list goes through the singleton, not the intent, so it has to be set before
        // the browser starts; the launch call below passes only numbers.
        BigDataTransmissionHelper.getInstance().setMediaMsgModels(new ArrayList<>(Collections.singletonList(message)));
        ImageVideoBrowserActivity.startImageVideoBrowser(chat, 0, 0, 0);
        // Under Robolectric the launch only records the intent, so the browser is built from that
        // recorded intent.
        ImageVideoBrowserActivity browser = Robolectric.buildActivity(ImageVideoBrowserActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        browser.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(chat.getPackageName() + ".fileProvider", uri.getAuthority());
        // What the receiving app reads through the provider.
        try (InputStream in = chat.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        ChatHelper.shareText(chat, "see you at 8");
        // Each share wraps the real send intent in a chooser under EXTRA_INTENT, so it is
        // unwrapped before checking.
        send = shadowOf(chat).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("see you at 8", send.getStringExtra(Intent.EXTRA_TEXT));

        // A message whose picture was never saved has nothing to share.
        ChatHelper.shareImage(chat, "");
        // No next intent means not even a chooser was started.
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertEquals(chat.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
    }
}
