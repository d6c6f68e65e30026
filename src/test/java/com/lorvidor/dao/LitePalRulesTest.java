/*
 * Pins down the LitePal behaviour the DAOs depend on, running against SQLite after
 * LitePal.initialize with the application before each test. It covers where clauses with bound
 * values, ordering with limit and offset, updateAll and setToDefault, saveOrUpdate by key and the
 * delete and exist calls. It also covers raw cursor column names, the renamed "index" column, a
 * contact's key list, and per-name databases that stay apart.
 */
package com.lorvidor.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ContactPublicKeyInfo;
import com.lorvidor.flychat.model.litepalmodel.GroupReadModel;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.LitePalDB;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The storage rules the DAOs rely on, as the LitePal stand-in implements them on SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LitePalRulesTest {

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an unsaved contact with only uid, name and letter set; callers save it or pass it to
     * a DAO.
     */
    private static ContactModel contact(long uid, String name, String letter) {
        ContactModel c = new ContactModel();
        c.setUid(uid);
        c.setUsername(name);
        c.setLetter(letter);
        return c;
    }

    @Test
    public void whereValuesAreParametersAndOrderLimitOffsetApply() {
        for (int i = 1; i <= 5; i++) {
            // The letter is 'f' minus i, so uids 1 to 5 get e, d, c, b, a, and ascending letter
            // order runs uid 5, 4, 3, 2, 1.
            contact(i, "n" + i, String.valueOf((char) ('f' - i))).save();
        }
        // The stored name itself contains quotes and SQL text; it must come back as an exact value
        // match.
        contact(6, "x' or '1'='1", "z").save();
        // The bound value is compared as plain text: it matches its one row, and the second string
        // matches nothing instead of widening the where clause.
        assertEquals(1, LitePal.where("username = ?", "x' or '1'='1").count(ContactModel.class));
        assertTrue(LitePal.where("username = ?", "' or 1=1 --").find(ContactModel.class).isEmpty());

        // Order is 5, 4, 3, 2, 1; skipping one and taking two gives uids 4 and 3.
        List<ContactModel> page = LitePal.where("uid <= ?", "5").order("letter asc").limit(2).offset(1)
                .find(ContactModel.class);
        assertEquals(2, page.size());
        assertEquals(4, page.get(0).getUid());
        assertEquals(3, page.get(1).getUid());
        // findFirst and findLast follow the same order: uid 5 first and uid 1 last.
        assertEquals(5, LitePal.where("uid <= ?", "5").order("letter asc").findFirst(ContactModel.class).getUid());
        assertEquals(1, LitePal.where("uid <= ?", "5").order("letter asc").findLast(ContactModel.class).getUid());
    }

    @Test
    public void updateAllWritesSetFieldsAndSetToDefaultOnly() {
        ContactModel a = contact(1, "a", "A");
        a.setBlackFriend(1);
        a.save();
        contact(2, "b", "B").save();

        ContactModel change = new ContactModel();
        change.setUsername("renamed");
        // Only the username was set on the change object, so the letter "A" and blackFriend 1 keep
        // their stored values; one row is updated.
        assertEquals(1, change.updateAll("uid = ?", "1"));
        ContactModel stored = ContactDao.getInstance().getContactById("1");
        assertEquals("renamed", stored.getUsername());
        assertEquals("A", stored.getLetter());
        assertEquals(1, stored.getBlackFriend());

        ContactModel clear = new ContactModel();
        clear.setBlackFriend(0);
        // Setting 0, the int default, writes nothing and updates no row; setToDefault is needed to
        // write the 0.
        assertEquals(0, clear.updateAll("uid = ?", "1"));
        clear.setToDefault("blackFriend");
        assertEquals(1, clear.updateAll("uid = ?", "1"));
        assertEquals(0, ContactDao.getInstance().getContactById("1").getBlackFriend());
        // The where clause limited every update to uid 1, so uid 2 keeps its name.
        assertEquals("b", ContactDao.getInstance().getContactById("2").getUsername());
    }

    @Test
    public void saveOrUpdateDeleteAllAndIsExist() {
        StickerModel s = new StickerModel();
        s.setStickerId(7);
        s.setStickerUrl("u1");
        // saveOrUpdate keys on stickerId: the second object with id 7 replaces the url, and the
        // table still holds one row.
        StickerDao.getInstance().saveOrUpdate(s);
        StickerModel again = new StickerModel();
        again.setStickerId(7);
        again.setStickerUrl("u2");
        StickerDao.getInstance().saveOrUpdate(again);
        assertEquals(1, LitePal.count(StickerModel.class));
        assertEquals("u2", StickerDao.getInstance().getStickerById(7).getStickerUrl());

        StickerModel other = new StickerModel();
        other.setStickerId(8);
        other.save();
        assertTrue(LitePal.isExist(StickerModel.class, "stickerId = ?", "8"));
        // deleteAll returns the number of deleted rows; other.delete then removes the last row,
        // leaving the table empty.
        assertEquals(1, LitePal.deleteAll(StickerModel.class, "stickerId = ?", "7"));
        assertFalse(LitePal.isExist(StickerModel.class, "stickerId = ?", "7"));
        assertEquals(1, other.delete());
        assertEquals(0, LitePal.count(StickerModel.class));
    }

    @Test
    public void columnNamesAndAssociationsRoundTrip() {
        // Raw cursors (the account migration) read columns by the fields' own names.
        StickerModel s = new StickerModel();
        s.setStickerId(5);
        s.setLocalUrl("/a.png");
        s.save();
        // findBySQL returns a raw Cursor, closed by the try block, whose column is named after the
        // field, "localUrl".
        try (Cursor c = LitePal.findBySQL("select * from StickerModel where stickerId = ?", "5")) {
            assertTrue(c.moveToFirst());
            assertEquals("/a.png", c.getString(c.getColumnIndexOrThrow("localUrl")));
        }

        // "index" is an SQL keyword: the column is renamed, and the DAO's where clause still works.
        GroupReadModel read = new GroupReadModel();
        read.setGid(3);
        read.setUid(9);
        // A row with index 50 is counted for 40 and not for 60 (the two calls below).
        read.setIndex(50);
        GroupReadDao.getInstance().saveOrUpdate(read);
        assertEquals(1, GroupReadDao.getInstance().countGroupReadByMsg(3, 40, 1));
        assertEquals(0, GroupReadDao.getInstance().countGroupReadByMsg(3, 60, 1));

        ContactModel c = contact(11, "k", "K");
        List<ContactPublicKeyInfo> keys = new ArrayList<>();
        ContactPublicKeyInfo key = new ContactPublicKeyInfo();
        key.setDeviceId("d1");
        key.setPk("pk1");
        keys.add(key);
        c.setKeys(keys);
        // The key list is stored with the contact and read back with it: one key with its pk.
        ContactDao.getInstance().saveOrUpdate(c);
        ContactModel back = ContactDao.getInstance().getContactById("11");
        assertEquals(1, back.getKeys().size());
        assertEquals("pk1", back.getKeys().get(0).getPk());
    }

    @Test
    public void eachAccountDatabaseIsSeparate() {
        // use switches databases by name: a row saved in the first is not seen in the second, and
        // is seen again after switching back.
        LitePal.use(LitePalDB.fromDefault("MELON_DB_1"));
        contact(1, "one", "O").save();
        LitePal.use(LitePalDB.fromDefault("MELON_DB_2"));
        assertNull(ContactDao.getInstance().getContactById("1"));
        LitePal.use(LitePalDB.fromDefault("MELON_DB_1"));
        assertEquals("one", ContactDao.getInstance().getContactById("1").getUsername());
        assertTrue(LitePal.getDatabase().getPath().contains("MELON_DB_1"));
        // The default database is selected before the named one is deleted; reopening that name
        // afterwards gives an empty table.
        LitePal.useDefault();
        assertTrue(LitePal.deleteDatabase("MELON_DB_1"));
        LitePal.use(LitePalDB.fromDefault("MELON_DB_1"));
        assertNull(ContactDao.getInstance().getContactById("1"));
        // The test ends on the default database, as it was after setUp.
        LitePal.useDefault();
    }
}
