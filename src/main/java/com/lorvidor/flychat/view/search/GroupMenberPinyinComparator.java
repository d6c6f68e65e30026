/*
 * Orders group members by the first letter of `getLetter()`, compared in upper case.
 */
package com.lorvidor.flychat.view.search;

import android.text.TextUtils;

import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;

import java.util.Comparator;

/**
 * 对字母进行排序的比较类
 * A  B C D E F G
 */
public class GroupMenberPinyinComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        GroupMemberModel g1 = (GroupMemberModel) o1;
        GroupMemberModel g2 = (GroupMemberModel) o2;

        // A missing letter falls back to lowercase 'a' (97), which sorts after every uppercase
        // letter. For example, "B" (66) against a missing letter gives -31, so "B" comes first.
        char chars1 = 'a';
        String letter1 = g1.getLetter();
        if (!TextUtils.isEmpty(letter1)) {
            chars1 = letter1.toUpperCase().toCharArray()[0];
        }
        char chars2 = 'a';
        String letter2 = g2.getLetter();
        if (!TextUtils.isEmpty(letter2)) {
            chars2 = letter2.toUpperCase().toCharArray()[0];
        }
        return chars1 - chars2;

    }
}
