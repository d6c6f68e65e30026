package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertTrue;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.fragment.ContactFragment;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 43 and 12: a friend request that reaches the running app is accepted on the new friends
 * screen (Contacts tab, "new friends"); the new friend is listed on the Contacts tab at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewFriendsListActivityTest {

    private StartApp.Device device;

    @After
    public void tearDown() {
        if (device != null) {
            device.stop();
        }
    }

    @Test
    public void acceptedFriendIsListedOnTheContactsTab() throws Exception {
        device = Taps.loggedIn();
        Peer asker = Taps.friendOf(device, "asker@friends.test");
        ContactFragment tab = (ContactFragment) ((FlyMainActivity) device.front()).getSupportFragmentManager().findFragmentByTag("contactFragment");
        device.runUntil(() -> tab.contactModels.stream().anyMatch(c -> c.getUid() == asker.uid), "the new friend listed");
        assertTrue(DbHelper.getInstance().getFriendContact(String.valueOf(asker.uid)).isFriend());
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.new_friend_title)));
        Taps.text(device, device.app.getString(R.string.new_friend_status2)); // the accepted request: "Added"
    }
}
