/*
 * These tests check the static row rules of ConversationAdapterHelper on plain lists of
 * ConversationModel: sorting, keeping one banner and one footer, finding and removing rows by
 * identity, copying a row and spotting strangers. Each test builds its rows with con(), calls the
 * helpers directly and asserts on the list afterwards. No state is shared between tests.
 * Robolectric runs them with a bare Application, so no app start-up code is involved.
 */
package com.lorvidor.flychat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Row rules of the conversation list: banner first, footer last, ordering and identity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConversationAdapterHelperTest {

    /**
     * Builds a row with only the fields the helpers read: local id, private flag (0 or 1),
     * last-chat timestamp string, pinned flag and pin time.
     */
    private static ConversationModel con(String localId, int isPrivate, String timestamp, boolean top, String topTime) {
        ConversationModel model = new ConversationModel();
        model.setLocalId(localId);
        model.setIsPrivate(isPrivate);
        model.setTimestamp(timestamp);
        model.setMsgsettop(top);
        model.setSetTopTimestamp(topTime);
        return model;
    }

    @Test
    public void sortPutsPinnedThenNewestBetweenBannerAndFooter() {
        ConversationModel old = con("1", 0, "100", false, null);
        ConversationModel recent = con("2", 0, "300", false, null);
        // The two pinned rows have older chat times (50, 20) than the unpinned rows, but they are
        // ordered by pin time: 90 before 10.
        ConversationModel pinnedEarly = con("3", 0, "50", true, "10");
        ConversationModel pinnedLate = con("4", 0, "20", true, "90");
        ConversationModel banner = ConversationAdapterHelper.newConTop(true);
        // The rows start out of place, with the footer at index 1 and the banner at index 4, so
        // the sort itself must move both.
        List<ConversationModel> list = new ArrayList<>(Arrays.asList(
                old, ConversationAdapterHelper.newConBottom(0), recent, pinnedEarly, banner, pinnedLate));

        ConversationAdapterHelper.sortConversationByLastChatTime(list);

        // Traced order: banner, then pinned by pin time (90, 10), then unpinned by chat time (300,
        // 100). The footer is checked only by type because it was created inline.
        assertEquals(Arrays.asList(banner, pinnedLate, pinnedEarly, recent, old), list.subList(0, 5));
        assertEquals(ConversationAdapterHelper.BOTTOM_TYPE, list.get(5).getType());
    }

    @Test
    public void bannerAndFooterStaySingleAndCountIsFresh() {
        ConversationModel banner = ConversationAdapterHelper.newConTop(false);
        // The list already holds one banner, plus one footer whose count of 7 is stale, and two
        // conversations, one of them private.
        List<ConversationModel> list = new ArrayList<>(Arrays.asList(
                con("1", 0, "1", false, null), banner, ConversationAdapterHelper.newConBottom(7), con("2", 1, "2", false, null)));

        // Each add is called twice to show it is idempotent: neither call inserts a second banner
        // or footer, so the size stays 4.
        ConversationAdapterHelper.addTopView(list);
        ConversationAdapterHelper.addBottomView(list);
        ConversationAdapterHelper.addTopView(list);
        ConversationAdapterHelper.addBottomView(list);

        assertEquals(4, list.size());
        assertSame(banner, list.get(0));
        assertEquals(ConversationAdapterHelper.BOTTOM_TYPE, list.get(3).getType());
        // The footer's count is rewritten to 2, which counts only the two conversation rows and
        // replaces the stale 7.
        assertEquals(2, list.get(3).getConNum());
        assertEquals(2, ConversationAdapterHelper.getConsNum(list));
        assertSame(banner, ConversationAdapterHelper.getTopCon(list));
    }

    @Test
    public void identityIsLocalIdWithPrivateFlag() {
        ConversationModel normal = con("42", 0, "1", false, null);
        // Both rows have local id 42 and differ only in the private flag, so they must count as
        // two conversations.
        ConversationModel secret = con("42", 1, "1", false, null);
        List<ConversationModel> list = new ArrayList<>(Arrays.asList(ConversationAdapterHelper.newConTop(true), normal, secret));

        // The result is the list index, and the banner at 0 is counted, so the private row is at
        // 2. Timestamp 9 differs from the stored 1 yet still matches.
        assertEquals(2, ConversationAdapterHelper.hasConversation(con("42", 1, "9", false, null), list));
        // hasCon returns the matching element itself, or null when no row has that id and flag.
        assertSame(normal, ConversationAdapterHelper.hasCon(list, con("42", 0, null, false, null)));
        assertNull(ConversationAdapterHelper.hasCon(list, con("43", 0, null, false, null)));

        // -2 differs from -1 and from every index, so the assertion below proves that the callback
        // ran.
        int[] removed = {-2};
        // This overload takes the id as a number and reports the removed row's index through the
        // callback.
        ConversationAdapterHelper.delConversation(42, 1, list, index -> removed[0] = index);
        assertEquals(2, removed[0]);
        assertEquals(-1, ConversationAdapterHelper.hasConversation(secret, list));
    }

    @Test
    public void copiesAreEqualButIndependent() {
        ConversationModel model = con("7", 1, "5", true, "3");
        model.setUsername("Ann");
        // The true argument sets isEit on the copy, and the other fields carry over.
        ConversationModel copy = ConversationAdapterHelper.newConversation(model, true);
        assertNotSame(model, copy);
        assertEquals("Ann", copy.getUsername());
        assertEquals(1, copy.getIsPrivate());
        assertTrue(copy.isEit());
        // Changing the copy leaves the original's username alone, so the copy is a separate
        // object.
        copy.setUsername("Bob");
        assertEquals("Ann", model.getUsername());
    }

    @Test
    public void strangerMeansNoFriendWithThatUid() {
        ContactModel friend = new ContactModel();
        friend.setUid(5);
        List<ContactModel> contacts = Arrays.asList(friend);
        // The uid string "5" matches the contact's int uid 5. The result is true only when no
        // contact matches.
        assertEquals(false, ConversationAdapterHelper.hasStranger(contacts, "5"));
        assertEquals(true, ConversationAdapterHelper.hasStranger(contacts, "6"));
    }
}
