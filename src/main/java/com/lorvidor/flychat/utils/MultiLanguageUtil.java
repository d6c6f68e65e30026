/*
 * Stores the app's chosen language as an integer in shared preferences and applies the matching
 * Locale to the application resources and to contexts handed to activities. init must run before
 * getInstance, keeping the context that later instance calls use. updateLanguage stores a new
 * choice and re-applies it at once. attachBaseContext wraps a base context with the chosen locale,
 * and onConfigurationChanged re-applies the application setting and returns a fresh wrapped
 * context. Stored value 0 follows the system locale; 1 to 4 select English, Simplified Chinese,
 * Traditional Chinese and Vietnamese.
 */
package com.lorvidor.flychat.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;

import com.lorvidor.flychat.utils.languagelib.CommSharedUtil;

import java.util.Locale;

/*多语言设置类*/
public class MultiLanguageUtil {
    private static final String TAG = "MultiLanguageUtil";

    public static final String SAVE_LANGUAGE = "save_language";

    private static MultiLanguageUtil instance;
    private Context mContext;

    /**
     * Double-checked creation, so concurrent first calls build only one instance; later calls
     * ignore the passed context.
     */
    public static void init(Context $context) {
        if (instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtil($context);
                }
            }
        }
    }

    /**
     * Throws IllegalStateException until init has been called.
     */
    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must be init MultiLanguageUtil first");
        }
        return instance;
    }

    private MultiLanguageUtil(Context $context) {
        mContext = $context;
    }

    /**
     * 设置application 多语言配置
     */
    public void setConfiguration() {
        // Errors while applying the language are logged and swallowed.
        try {
            setApplicationLanguage(mContext);
        } catch (Exception e) {
            ItalkLog.e(TAG, "setConfiguration error e: " + e.getLocalizedMessage());
        }
    }

    /**
     * 获取保存的语言设置对应的locale
     *
     * @param $context 上下文
     * @return 返回本地语言
     */
    private static Locale getLanguageLocale(Context $context) {
        // Maps the stored code to a Locale; any code outside 0 to 4 falls back to English and is
        // logged.
        int saveLanguage = CommSharedUtil.getInstance($context).getInt(SAVE_LANGUAGE, 0);
        Locale locale;
        if (saveLanguage == 0) {
            locale = getSysLocale();//系统默认
        } else if (saveLanguage == 1) {
            locale = Locale.ENGLISH;//英文
        } else if (saveLanguage == 2) {
            locale = Locale.SIMPLIFIED_CHINESE;//简体
        } else if (saveLanguage == 3) {
            locale = Locale.TRADITIONAL_CHINESE;//繁体
        } else if (saveLanguage == 4) {
            locale = new Locale("vi", "VN");//越南
        } else {
            locale = Locale.ENGLISH; //其他为英文
            getSystemLanguage(getSysLocale());
            ItalkLog.e(TAG, "getLanguageLocale" + saveLanguage + saveLanguage);
        }
        return locale;
    }

    /**
     * 系统默认语言
     *
     * @param $local 本地语言
     * @return 返回系统语言
     */
    private static String getSystemLanguage(Locale $local) {
        return $local.getLanguage() + "_" + $local.getCountry();
    }

    /**
     * 获取系统locale
     *
     * @return 返回本地配置locale
     */
    public static Locale getSysLocale() {
        // Reads the first locale from the device-wide system resources rather than from the app's
        // context.
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        return locales.get(0);
    }

    /**
     * 更新语言
     *
     * @param $languageType 语言类型
     */
    public void updateLanguage(int $languageType) {
        // Saves first, so setApplicationLanguage reads the new value through getLanguageLocale.
        CommSharedUtil.getInstance(mContext).putInt(SAVE_LANGUAGE, $languageType);
        MultiLanguageUtil.getInstance().setConfiguration();
    }

    /**
     * Returns the stored code, or for 0 derives one from the current locale. zh with country CN
     * gives 2, any other zh such as zh_TW gives 3, en gives 1, vi gives 4, and anything else gives
     * 1.
     */
    public int getLanguageType() {
        int saveLanguage = CommSharedUtil.getInstance(mContext).getInt(SAVE_LANGUAGE, 0);
        if (saveLanguage == 0) {
            //获取当前系统语言
            LocaleList locales = mContext.getResources().getConfiguration().getLocales();
            Locale locale;
            if (!locales.isEmpty()) {
                locale = locales.get(0);
            } else {
                locale = Locale.getDefault();
            }
            if ("zh".equals(locale.getLanguage())) {
                if ("CN".equals(locale.getCountry())) {
                    return 2;
                } else {
                    return 3;
                }
            } else if ("en".equals(locale.getLanguage())) {
                return 1;
            } else if ("vi".equals(locale.getLanguage())) {
                return 4;
            } else {
                return 1;
            }
        } else {
            return saveLanguage;
        }
    }

    /**
     * 更新设置
     *
     * @param $context 上下文
     * @param $local   本地语言
     * @return 返回上下文
     */
    private static Context updateResources(Context $context, Locale $local) {
        // Sets the process default locale and returns a new context whose configuration carries
        // only that locale; the passed context's own resources are left as they were.
        Locale.setDefault($local);
        Resources res = $context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale($local);
        LocaleList localeList = new LocaleList($local);
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);
        $context = $context.createConfigurationContext(config);
        return $context;
    }

    /**
     * 获取本地新的上下文
     *
     * @param $context 上下文
     * @return 返回重新获取上下文
     */
    public static Context getNewLocalContext(Context $context) {
        // Wraps the locale-specific context so that any override configuration applied later is
        // reset to that context's configuration, keeping the chosen locale. If anything fails, the
        // original context is returned.
        try {
            Locale locale = getLanguageLocale($context);
            Context newContext = updateResources($context, locale);
            final Configuration configuration = newContext.getResources().getConfiguration();
            return new ContextThemeWrapper(newContext, null) {
                @Override
                public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                    if (overrideConfiguration != null) {
                        overrideConfiguration.setTo(configuration);
                    }
                    super.applyOverrideConfiguration(overrideConfiguration);
                }
            };
        } catch (Exception e) {
            ItalkLog.e(TAG, "getNewLocalContext error e: " + e.getLocalizedMessage());
            return $context;
        }

    }

    /**
     * 添加 attachBaseContext
     *
     * @param base 上下文
     * @return 返回地方配置返回上下文
     */
    public static Context attachBaseContext(Context base) {
        return getNewLocalContext(base);
    }

    /**
     * @param $c 上下文
     */
    public static void setApplicationLanguage(Context $c) {
        // Changes the application resources' configuration in place and pushes it through
        // updateConfiguration, so resources loaded from the application context switch language.
        Resources resources = $c.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = getLanguageLocale($c);
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);
        $c.getApplicationContext().createConfigurationContext(config);
        Locale.setDefault(locale);
        resources.updateConfiguration(config, dm);
    }

    /**
     * 改变系统语言，运用所选语言环境
     *
     * @param $c 上下文
     * @return 返回地方语言
     */
    public static Context onConfigurationChanged(Context $c) {
        // Updates the application resources first, then builds the returned context from the same
        // stored choice, so both agree.
        setApplicationLanguage($c);
        return getNewLocalContext($c);
    }
}
