/*
 * Orders BlackListModel entries by one character taken from the initials that
 * PingYinUtil.converterToFirstSpell builds from each username. Both arguments are cast to
 * BlackListModel, so any other element type throws ClassCastException. Names that share that
 * character compare as equal.
 */
package com.lorvidor.flychat.entity.model;

import com.lorvidor.flychat.model.litepalmodel.BlackListModel;

import java.util.Comparator;

public class BlackListComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        BlackListModel mBlackListModel1 = (BlackListModel) o1;
        BlackListModel mBlackListModel2 = (BlackListModel) o2;
        String str1 = "";
        String str2 = "";
        // Null models, null names and empty names keep the empty key, so they
        // sort ahead of all others.
        if (mBlackListModel1 != null && mBlackListModel1.getUsername() != null && mBlackListModel1.getUsername().length() > 0) {
            // converterToFirstSpell always returns at least one character, so taking the first
            // cannot go out of range. A '#' result sorts before digits and letters.
            str1 = PingYinUtil.converterToFirstSpell(mBlackListModel1.getUsername()).substring(0, 1);
        }
        if (mBlackListModel2 != null && mBlackListModel2.getUsername() != null && mBlackListModel2.getUsername().length() > 0) {
            str2 = PingYinUtil.converterToFirstSpell(mBlackListModel2.getUsername()).substring(0, 1);
        }
        return str1.compareTo(str2);
    }
}
