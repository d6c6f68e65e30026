/*
 * Computes index letters for contact, group and group-member lists, then marks which rows show a
 * letter header and a divider. The set*Letter methods store the upper-cased first character of
 * each display name's first-spell conversion. The *LetterShow methods walk an already ordered list
 * once and compare each item's letter with its neighbours. Items sharing a letter must therefore
 * be adjacent to get one header per letter.
 */
package com.lorvidor.flychat.manager;

import android.text.TextUtils;

import com.lorvidor.flychat.entity.model.PingYinUtil;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.ShowNameUtils;

import java.util.ArrayList;
import java.util.List;

public class SetLeeterHelper {

    /**
     * Stores the upper-cased first character of the display name's first-spell conversion.
     * substring(0,1) throws if that conversion is empty.
     */
    public static void setContactLetter(ContactModel model){
        String showName = ShowNameUtils.showName(model);
        String p = PingYinUtil.converterToFirstSpell(showName).substring(0,1);
        model.setLetter(p.toUpperCase());
    }

    /**
     * Same rule for group items, using their display name.
     */
    public static void setGroupItemLetter(GroupItemModel model){
        String showName = ShowNameUtils.showName(model);
        String p = PingYinUtil.converterToFirstSpell(showName).substring(0,1);
        model.setLetter(p.toUpperCase());
    }

    /**
     * Same rule for group members.
     */
    public static void setGroupMembertLetter(GroupMemberModel model){
        String showName = ShowNameUtils.showName(model);
        String p = PingYinUtil.converterToFirstSpell(showName).substring(0,1);
        model.setLetter(p.toUpperCase());
    }

    /**
     * A header (showLetter2) goes on the first item and on each item whose letter differs from the
     * previous one. A divider goes on an item only when the next item has the same letter. Null or
     * empty letters count as "". For letters A, A, B the headers are true, false, true and the
     * dividers true, false, false. A null list returns a new empty list; otherwise the same list
     * is updated in place and returned.
     */
    public static List<ContactModel> setContactModelLetterShow(List<ContactModel> list){
        if (list == null){
            return new ArrayList<>();
        }
        int position = 0;
        for (ContactModel model : list) {
            String current = TextUtils.isEmpty(model.getLetter()) ? "" : model.getLetter();
            if (position == 0) {
                model.setShowLetter2(true);
            } else {
                int pre = position - 1;
                ContactModel preModel = list.get(pre);
                String preLetter = TextUtils.isEmpty(preModel.getLetter()) ? "" : preModel.getLetter();
                if (current.equals(preLetter)) {
                    model.setShowLetter2(false);
                } else {
                    model.setShowLetter2(true);
                }
            }

            // The last item never gets a divider, since no row follows it in its letter group.
            if (position == list.size()-1){
                model.setShowLine(false);
            }else {
                int nextPosition = position + 1;
                if (nextPosition <= list.size()-1){
                    ContactModel nextModel = list.get(nextPosition);
                    String nextLetter = TextUtils.isEmpty(nextModel.getLetter()) ? "" : nextModel.getLetter();
                    if (nextLetter.equals(current)){
                        model.setShowLine(true);
                    }else {
                        model.setShowLine(false);
                    }
                }
            }

            position ++;
        }
        return list;
    }

    /**
     * Same header and divider rule as for contacts, written through showLetter instead of
     * showLetter2.
     */
    public static List<GroupMemberModel> setGroupMemberLetterShow(List<GroupMemberModel> list){
        if (list == null){
            return new ArrayList<>();
        }
        int position = 0;
        for (GroupMemberModel model : list) {
            String current = TextUtils.isEmpty(model.getLetter()) ? "" : model.getLetter();
            if (position == 0) {
                model.setShowLetter(true);
            } else {
                int pre = position - 1;
                GroupMemberModel preModel = list.get(pre);
                String preLetter = TextUtils.isEmpty(preModel.getLetter()) ? "" : preModel.getLetter();
                if (current.equals(preLetter)) {
                    model.setShowLetter(false);
                } else {
                    model.setShowLetter(true);
                }
            }
            if (position == list.size()-1){
                model.setShowLine(false);
            }else {
                int nextPosition = position + 1;
                if (nextPosition <= list.size()-1){
                    GroupMemberModel nextModel = list.get(nextPosition);
                    String nextLetter = TextUtils.isEmpty(nextModel.getLetter()) ? "" : nextModel.getLetter();
                    if (nextLetter.equals(current)){
                        model.setShowLine(true);
                    }else {
                        model.setShowLine(false);
                    }
                }
            }

            position ++;
        }
        return list;
    }

    /**
     * Same rule again. Here the previous letter is normalized too, so a null previous letter
     * counts as "" like the current one.
     */
    public static List<GroupItemModel> setGroupItemLetterShow(List<GroupItemModel> list){
        if (list == null){
            return new ArrayList<>();
        }
        int position = 0;
        for (GroupItemModel model : list) {
            String current = TextUtils.isEmpty(model.getLetter()) ? "" : model.getLetter();
            if (position == 0) {
                model.setShowLetter(true);
            } else {
                int pre = position - 1;
                GroupItemModel preModel = list.get(pre);
                String preLetter = TextUtils.isEmpty(preModel.getLetter()) ? "" : preModel.getLetter();
                if (current.equals(preLetter)) {
                    model.setShowLetter(false);
                } else {
                    model.setShowLetter(true);
                }
            }
            // A single-item list ends here: that item gets a header and no divider.
            if (position == list.size()-1){
                model.setShowLine(false);
            }else {
                int nextPosition = position + 1;
                if (nextPosition <= list.size()-1){
                    GroupItemModel nextModel = list.get(nextPosition);
                    String nextLetter = TextUtils.isEmpty(nextModel.getLetter()) ? "" : nextModel.getLetter();
                    if (nextLetter.equals(current)){
                        model.setShowLine(true);
                    }else {
                        model.setShowLine(false);
                    }
                }
            }
            position ++;
        }
        return list;
    }
}
