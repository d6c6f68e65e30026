package com.lorvidor.flychat.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Links and phone numbers in chat text, and the preview (title, description, picture) of a linked
 * web page. A link starts with http://, https:// or www. and runs to the next white space; a phone
 * number is 7 to 15 digits, optionally after "+", not part of a longer digit run or of a link.
 */
public class HtmlPraseUtil {
    private static final String TAG = "HtmlPraseUtil";
    static final Pattern URL = Pattern.compile("(?i)(?:https?://|www\\.)[^\\s\\u3000]+");
    static final Pattern PHONE = Pattern.compile("(?<![\\d+])\\+?\\d{7,15}(?!\\d)");
    private static final int LINK_COLOR = 0xFF3377FF;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    public interface HtmlPraseCall {
        void onPraseData(HtmlCacheModel htmlCacheModel);
    }

    /**
     * The first link in the text, or "".
     */
    public static String getUrlByStr(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = URL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Every link in the text, in order.
     */
    public static List<String> pullLinks(String text) {
        List<String> links = new ArrayList<>();
        if (text != null) {
            Matcher matcher = URL.matcher(text);
            while (matcher.find()) {
                links.add(matcher.group());
            }
        }
        return links;
    }

    /**
     * Every phone number in the text that is not inside a link.
     */
    public static List<String> getPhones(String text) {
        List<String> phones = new ArrayList<>();
        if (text == null) {
            return phones;
        }
        String withoutLinks = URL.matcher(text).replaceAll(" ");
        Matcher matcher = PHONE.matcher(withoutLinks);
        while (matcher.find()) {
            phones.add(matcher.group());
        }
        return phones;
    }

    /**
     * Makes every occurrence of each link clickable (callBack gets the link), coloured and, with
     * underline, underlined.
     */
    public static Spannable addUrlListSpannable(Context context, Spannable source, List<String> urls, boolean underline, StringCallBack callBack) {
        return addClickable(source, urls, underline, callBack);
    }

    /**
     * Makes every occurrence of each phone number clickable (callBack gets the number).
     */
    public static Spannable addPhotoListSpannable(Context context, Spannable source, List<String> phones, StringCallBack callBack) {
        return addClickable(source, phones, true, callBack);
    }

    private static Spannable addClickable(Spannable source, List<String> parts, final boolean underline, final StringCallBack callBack) {
        Spannable spannable = source == null ? new SpannableString("") : source;
        if (parts == null) {
            return spannable;
        }
        String text = spannable.toString();
        for (final String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            int from = 0;
            int index;
            while ((index = text.indexOf(part, from)) >= 0) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (callBack != null) {
                            callBack.callback(part);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(LINK_COLOR);
                        ds.setUnderlineText(underline);
                    }
                }, index, index + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = index + part.length();
            }
        }
        return spannable;
    }

    /**
     * Loads the page in the background and reports its preview on the main thread: url, title
     * (og:title or &lt;title&gt;), desc (og:description or description) and imageUrl (og:image).
     * A page that cannot be loaded gives null.
     */
    public static void praseHtml(final String url, final HtmlPraseCall call) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HtmlCacheModel model = null;
            String address = url.matches("(?i)https?://.*") ? url : "https://" + url;
            Request request = new Request.Builder().url(address).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    model = parse(url, body.string());
                }
            } catch (IOException | RuntimeException e) {
                ItalkLog.e(TAG, "praseHtml " + url + ": " + e);
            }
            final HtmlCacheModel result = model;
            main.post(() -> call.onPraseData(result));
        }, "praseHtml").start();
    }

    static HtmlCacheModel parse(String url, String html) {
        HtmlCacheModel model = new HtmlCacheModel();
        model.setUrl(url);
        String title = meta(html, "og:title");
        if (title == null) {
            Matcher matcher = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
            title = matcher.find() ? matcher.group(1).trim() : "";
        }
        String desc = meta(html, "og:description");
        if (desc == null) {
            desc = meta(html, "description");
        }
        String image = meta(html, "og:image");
        model.setTitle(unescape(title));
        model.setDesc(desc == null ? "" : unescape(desc));
        model.setImageUrl(image == null ? "" : image);
        return model;
    }

    private static String meta(String html, String name) {
        Matcher tags = Pattern.compile("(?is)<meta\\s[^>]*>").matcher(html);
        while (tags.find()) {
            String tag = tags.group();
            String key = attribute(tag, "property");
            if (key == null) {
                key = attribute(tag, "name");
            }
            if (name.equalsIgnoreCase(key)) {
                return attribute(tag, "content");
            }
        }
        return null;
    }

    private static String attribute(String tag, String name) {
        Matcher matcher = Pattern.compile("(?is)\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')").matcher(tag);
        if (!matcher.find()) {
            return null;
        }
        return matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }
}
