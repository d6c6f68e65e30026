/*
 * Converts text with Chinese characters to pinyin through pinyin4j. getPingYin spells each
 * character out in lowercase, while converterToFirstSpell keeps only uppercase initials. Both
 * return '#' instead of an empty result, and also when Utils.isLetterDigitOrChinese rejects the
 * input: the whole string in getPingYin, only the first character in converterToFirstSpell. ASCII
 * characters pass through unchanged in both.
 */
package com.lorvidor.flychat.entity.model;

import android.text.TextUtils;

import com.lorvidor.flychat.utils.Utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PingYinUtil {

    //汉字转拼音
    public static String getPingYin(String inputString) {
        if (!Utils.isLetterDigitOrChinese(inputString)) {
            return "#";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // The output is lowercase and toneless, with ü written as v, so each reading is made of
        // plain letters.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] input = inputString.trim().toCharArray();
        String output = "";
        try {
            for (char curchar : input) {
                // Only characters in U+4E00 to U+9FA5 are looked up. Anything else, such as
                // digits, Latin letters or other scripts, is appended as it is.
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    // A character with several readings contributes only the first reading
                    // pinyin4j lists.
                    output += temp[0];
                } else {
                    output += java.lang.Character.toString(curchar);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(output)) {
            return "#";
        }
        return output;
    }


    public static String converterToFirstSpell(String chines) {
        if (TextUtils.isEmpty(chines)) {
            return "#";
        }
        String pinyinName = "";
        // Removes every whitespace character, not just those at the ends, so "li ming" becomes
        // "liming".
        String trimAll = chines.replaceAll("\\s*", "");
        if (TextUtils.isEmpty(trimAll)) {
            return "#";
        }
        String first = trimAll.substring(0, 1);
        // Only the first remaining character is validated here; later characters are not checked.
        if (!Utils.isLetterDigitOrChinese(first)) {
            return "#";
        }

        // Emoji filtering runs after the first-character check, so the string can still become
        // empty here and fall back to '#'.
        String filterEmoji = Utils.filterEmoji(trimAll);
        if(TextUtils.isEmpty(filterEmoji)){
            return "#";
        }
        char[] nameChar = filterEmoji.toCharArray();

        if (nameChar == null || nameChar.length == 0) {
            return "#";
        }
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            // Characters above 128 go to pinyin4j. Code 128 and below, such as ASCII letters and
            // digits, are kept unchanged with their case, so "ab1" stays "ab1".
            if (nameChar[i] > 128) {
                try {
                    String[] strings = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    // A character with no reading is dropped. Otherwise only the first letter of
                    // its first reading is kept.
                    if (strings != null && strings.length > 0 && strings[0] != null) {
                        pinyinName += strings[0].charAt(0);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName += nameChar[i];
            }
        }

        // This is empty when every character was dropped, for example a name made only of
        // characters that have no reading.
        if (TextUtils.isEmpty(pinyinName)) {
            return "#";
        }
        return pinyinName;
    }

}
