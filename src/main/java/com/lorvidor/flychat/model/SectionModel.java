/*
 * Builds index sections for letter-grouped lists of contacts, group members or groups. Each public
 * builder collects every item's letter in list order and passes the list to one shared scan, which
 * records the row index and letter where each new run begins. The input must already be sorted by
 * letter, or one letter yields several sections.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SectionModel implements Serializable {

    public SectionModel() {
    }

    public SectionModel(int position, String chars) {
        this.position = position;
        this.chars = chars;
    }

    /** One section per run of equal index letters in an already sorted list: its first row and its letter. */
    private static List<SectionModel> sections(List<String> letters) {
        List<SectionModel> list = new ArrayList<>();
        String last = null;
        for (int i = 0; i < letters.size(); i++) {
            // Null becomes an empty string, so a run of nulls forms one section. The first item
            // always opens a section, because last starts as null. For example, A, A, B, null,
            // null gives (0,A), (2,B), (3,"").
            String letter = letters.get(i) == null ? "" : letters.get(i);
            if (!letter.equals(last)) {
                list.add(new SectionModel(i, letter));
                last = letter;
            }
        }
        return list;
    }

    public static List<SectionModel> setContactDatas(List<ContactModel> contacts) {
        List<String> letters = new ArrayList<>();
        // The list and its items must be non-null. A null list fails in the loop, and a null item
        // fails at getLetter.
        for (ContactModel contact : contacts) {
            letters.add(contact.getLetter());
        }
        return sections(letters);
    }

    public static List<SectionModel> setGroupMemberModelDatas(List<GroupMemberModel> members) {
        List<String> letters = new ArrayList<>();
        for (GroupMemberModel member : members) {
            letters.add(member.getLetter());
        }
        return sections(letters);
    }

    public static List<SectionModel> setGroupItemDatas(List<GroupItemModel> groups) {
        List<String> letters = new ArrayList<>();
        for (GroupItemModel group : groups) {
            letters.add(group.getLetter());
        }
        return sections(letters);
    }

    private int position;
    private String chars;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getChars() {
        return chars;
    }

    public void setChars(String chars) {
        this.chars = chars;
    }
}
