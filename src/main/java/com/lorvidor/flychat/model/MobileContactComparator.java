/*
 * Orders MobileContactModel objects by the upper-cased first pinyin letter of each display name,
 * so names that share that initial compare as equal.
 */
package com.lorvidor.flychat.model;

import android.text.TextUtils;

import com.lorvidor.flychat.entity.model.PingYinUtil;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.utils.ShowNameUtils;

import java.util.Comparator;

/**
 * 拼音排序的类
 */
public class MobileContactComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // 名称为空时按 'a' 排序
        int result1 = 'a';
        // Compared with an upper-cased initial, an empty name's 'a' gives a larger value: against
        // a name whose initial is Z, 97 - 90 = 7, so the empty name sorts after it.
        int result2 = 'a';

        // Both arguments are cast, so any object that is not a MobileContactModel throws
        // ClassCastException.
        MobileContactModel first = (MobileContactModel) o1;
        MobileContactModel second = (MobileContactModel) o2;
        String firstName = ShowNameUtils.showName(first);
        String secondName = ShowNameUtils.showName(second);

        if (!TextUtils.isEmpty(firstName)) {
            String pinyin = PingYinUtil.converterToFirstSpell(firstName).toUpperCase();
            result1 = pinyin.charAt(0);
        }

        if (!TextUtils.isEmpty(secondName)) {
            String pinyin = PingYinUtil.converterToFirstSpell(secondName).toUpperCase();
            result2 = pinyin.charAt(0);
        }

        return result1 - result2;
    }
}
