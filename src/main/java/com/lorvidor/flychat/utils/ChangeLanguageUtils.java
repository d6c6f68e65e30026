/*
 * Keeps the app language as one of Simplified Chinese, Traditional Chinese or English, saved as a
 * locale country code under one preference key. It maps between those codes, list indexes 0 to 2
 * and Locale objects. On start, the saved code picks the locale, and anything unrecognised falls
 * back to Simplified Chinese. changeAppLanguage builds a configuration with the chosen locale and
 * saves its code back. The current language is read from the first locale of the app resources'
 * configuration, not from the saved preference.
 */
package com.lorvidor.flychat.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.TextView;

import com.lorvidor.flychat.base.App;
import com.lorvidor.italk.R;

import java.util.Locale;

public class ChangeLanguageUtils {

    public static final String KEY_LANGUAGE_SELECT = "language_select";


    /**
     * 第一次进入app初始化语言
     */
    public static void initCurrentLanguage() {
        // The preference is read twice; a null result becomes an empty string, and the default is
        // Simplified Chinese's country code.
        String language = (String) (SharedPreferencesUtils.getParam(App.getInstance(), KEY_LANGUAGE_SELECT, Locale.SIMPLIFIED_CHINESE.getCountry()) == null ? "" :
                SharedPreferencesUtils.getParam(App.getInstance(), KEY_LANGUAGE_SELECT, Locale.SIMPLIFIED_CHINESE.getCountry()));
        if (language.equals(Locale.ENGLISH.getCountry())) {
            changeAppLanguage(Locale.ENGLISH);
        } else if (language.equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            changeAppLanguage(Locale.TRADITIONAL_CHINESE);
        } else {
            changeAppLanguage(Locale.SIMPLIFIED_CHINESE);
        }
    }

    /**
     * 设置语言
     */
    public static void changeAppLanguage(Locale locale) {
        Resources appResources = App.getInstance().getResources();
        Configuration config = new Configuration(appResources.getConfiguration());
        //这里是要修改成的语言
        config.setLocale(locale);
        // Builds a new context for this configuration; the call itself does not change the app's
        // existing Resources, which getCurrLanguage reads.
        App.getInstance().getApplicationContext().createConfigurationContext(config);
        // Saves the country code that initCurrentLanguage reads on the next start.
        SharedPreferencesUtils.setParam(App.getInstance(), KEY_LANGUAGE_SELECT, locale.getCountry());
    }

    /**
     * 查看当前语言
     */
    public static String getCurrLanguage() {
        return App.getInstance().getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public static int languageToIndex(String countryId) {
        // Any code that matches none of the three stays at 0, the Simplified Chinese index.
        int index = 0;
        if (countryId.equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            index = 0;
        } else if (countryId.equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            index = 1;
        } else if (countryId.equals(Locale.ENGLISH.getCountry())) {
            index = 2;
        }
        return index;
    }

    public static String indexToLanguage(int index) {
        // Any index outside 0 to 2 keeps the Simplified Chinese default.
        String language = Locale.SIMPLIFIED_CHINESE.getCountry();
        if (index == 0) {
            language = Locale.SIMPLIFIED_CHINESE.getCountry();
        } else if (index == 1) {
            language = Locale.TRADITIONAL_CHINESE.getCountry();
        } else if (index == 2) {
            language = Locale.ENGLISH.getCountry();
        }
        return language;
    }

    public static Locale getLocaleByIndex(int index) {
        // Same index order as indexToLanguage, and the same default for indexes outside 0 to 2.
        Locale locale = Locale.SIMPLIFIED_CHINESE;
        if (index == 0) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (index == 1) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (index == 2) {
            locale = Locale.ENGLISH;
        }
        return locale;
    }

    /**
     * 更新侧边语言文本
     */
    public static void updateCurLanguageText(TextView selectLanguage) {
        // Array entries 0 to 2 must follow the same order as the indexes used above.
        String[] languageText = App.getInstance().getResources().getStringArray(R.array.lagnuage_name);
        if (Locale.SIMPLIFIED_CHINESE.getCountry().equals(ChangeLanguageUtils.getCurrLanguage())) {
            selectLanguage.setText(languageText[0]);
        } else if (Locale.TRADITIONAL_CHINESE.getCountry().equals(ChangeLanguageUtils.getCurrLanguage())) {
            selectLanguage.setText(languageText[1]);
        } else if (Locale.ENGLISH.getLanguage().equals(App.getInstance().getResources().getConfiguration().getLocales().get(0).getLanguage())) {
            selectLanguage.setText(languageText[2]);
        } else {
            selectLanguage.setText(languageText[0]);
        }
    }

}
