/*
 * Turns chat text into styled spannables: bracketed emoji keys become ImageSpans whose drawables
 * are looked up by name, @mention parts become coloured clickable spans, and search terms get
 * ForegroundColorSpans. The key-to-drawable-name map is filled once in the static initializer and
 * only read afterwards. addAtListSpannable builds the mention text first and then hands it to
 * getSmiledText, so both kinds of span end up on one builder. Methods given a Spannable add their
 * spans to that same object and return it rather than a copy.
 */
package com.lorvidor.flychat.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lorvidor.flychat.listener.LongCallBack;
import com.lorvidor.flychat.model.AtMenberModel;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in chat text. Each emoji travels as the key "[f_static_0N]" (N = 0..149) and is drawn with
 * the drawable of the same name; the keys are public fields named like the drawables, because the
 * emoji keyboard looks them up by name. Also the coloured search matches and @mention spans.
 */
public class SmileUtils {
    /**
     * Matches "[f_static_0" plus one to three digits and "]". For example "[f_static_0149]"
     * matches, while "[f_static_01000]" (four digits) does not. A match only gets a picture if its
     * exact text is also a map key, so "[f_static_0150]" matches here but stays text.
     */
    private static final Pattern KEY = Pattern.compile("\\[f_static_0\\d{1,3}\\]");
    /**
     * Height in sp, used when a caller passes no size or a size of zero or less.
     */
    private static final int DEFAULT_SIZE_SP = 15;
    private static final int HIGHLIGHT_COLOR = 0xFF0088EA;
    /**
     * Maps the full bracketed key to the bare drawable name. It is written only by the static
     * block, so later concurrent reads need no lock.
     */
    private static final Map<String, String> EMOTICONS = new HashMap<>();

    /**
     * Each constant must read "[" + its own field name + "]", the form the static block builds, or
     * containsKey and getSmiledText will not recognise it.
     */
    public static final String f_static_00 = "[f_static_00]";
    public static final String f_static_01 = "[f_static_01]";
    public static final String f_static_02 = "[f_static_02]";
    public static final String f_static_03 = "[f_static_03]";
    public static final String f_static_04 = "[f_static_04]";
    public static final String f_static_05 = "[f_static_05]";
    public static final String f_static_06 = "[f_static_06]";
    public static final String f_static_07 = "[f_static_07]";
    public static final String f_static_08 = "[f_static_08]";
    public static final String f_static_09 = "[f_static_09]";
    public static final String f_static_010 = "[f_static_010]";
    public static final String f_static_011 = "[f_static_011]";
    public static final String f_static_012 = "[f_static_012]";
    public static final String f_static_013 = "[f_static_013]";
    public static final String f_static_014 = "[f_static_014]";
    public static final String f_static_015 = "[f_static_015]";
    public static final String f_static_016 = "[f_static_016]";
    public static final String f_static_017 = "[f_static_017]";
    public static final String f_static_018 = "[f_static_018]";
    public static final String f_static_019 = "[f_static_019]";
    public static final String f_static_020 = "[f_static_020]";
    public static final String f_static_021 = "[f_static_021]";
    public static final String f_static_022 = "[f_static_022]";
    public static final String f_static_023 = "[f_static_023]";
    public static final String f_static_024 = "[f_static_024]";
    public static final String f_static_025 = "[f_static_025]";
    public static final String f_static_026 = "[f_static_026]";
    public static final String f_static_027 = "[f_static_027]";
    public static final String f_static_028 = "[f_static_028]";
    public static final String f_static_029 = "[f_static_029]";
    public static final String f_static_030 = "[f_static_030]";
    public static final String f_static_031 = "[f_static_031]";
    public static final String f_static_032 = "[f_static_032]";
    public static final String f_static_033 = "[f_static_033]";
    public static final String f_static_034 = "[f_static_034]";
    public static final String f_static_035 = "[f_static_035]";
    public static final String f_static_036 = "[f_static_036]";
    public static final String f_static_037 = "[f_static_037]";
    public static final String f_static_038 = "[f_static_038]";
    public static final String f_static_039 = "[f_static_039]";
    public static final String f_static_040 = "[f_static_040]";
    public static final String f_static_041 = "[f_static_041]";
    public static final String f_static_042 = "[f_static_042]";
    public static final String f_static_043 = "[f_static_043]";
    public static final String f_static_044 = "[f_static_044]";
    public static final String f_static_045 = "[f_static_045]";
    public static final String f_static_046 = "[f_static_046]";
    public static final String f_static_047 = "[f_static_047]";
    public static final String f_static_048 = "[f_static_048]";
    public static final String f_static_049 = "[f_static_049]";
    public static final String f_static_050 = "[f_static_050]";
    public static final String f_static_051 = "[f_static_051]";
    public static final String f_static_052 = "[f_static_052]";
    public static final String f_static_053 = "[f_static_053]";
    public static final String f_static_054 = "[f_static_054]";
    public static final String f_static_055 = "[f_static_055]";
    public static final String f_static_056 = "[f_static_056]";
    public static final String f_static_057 = "[f_static_057]";
    public static final String f_static_058 = "[f_static_058]";
    public static final String f_static_059 = "[f_static_059]";
    public static final String f_static_060 = "[f_static_060]";
    public static final String f_static_061 = "[f_static_061]";
    public static final String f_static_062 = "[f_static_062]";
    public static final String f_static_063 = "[f_static_063]";
    public static final String f_static_064 = "[f_static_064]";
    public static final String f_static_065 = "[f_static_065]";
    public static final String f_static_066 = "[f_static_066]";
    public static final String f_static_067 = "[f_static_067]";
    public static final String f_static_068 = "[f_static_068]";
    public static final String f_static_069 = "[f_static_069]";
    public static final String f_static_070 = "[f_static_070]";
    public static final String f_static_071 = "[f_static_071]";
    public static final String f_static_072 = "[f_static_072]";
    public static final String f_static_073 = "[f_static_073]";
    public static final String f_static_074 = "[f_static_074]";
    public static final String f_static_075 = "[f_static_075]";
    public static final String f_static_076 = "[f_static_076]";
    public static final String f_static_077 = "[f_static_077]";
    public static final String f_static_078 = "[f_static_078]";
    public static final String f_static_079 = "[f_static_079]";
    public static final String f_static_080 = "[f_static_080]";
    public static final String f_static_081 = "[f_static_081]";
    public static final String f_static_082 = "[f_static_082]";
    public static final String f_static_083 = "[f_static_083]";
    public static final String f_static_084 = "[f_static_084]";
    public static final String f_static_085 = "[f_static_085]";
    public static final String f_static_086 = "[f_static_086]";
    public static final String f_static_087 = "[f_static_087]";
    public static final String f_static_088 = "[f_static_088]";
    public static final String f_static_089 = "[f_static_089]";
    public static final String f_static_090 = "[f_static_090]";
    public static final String f_static_091 = "[f_static_091]";
    public static final String f_static_092 = "[f_static_092]";
    public static final String f_static_093 = "[f_static_093]";
    public static final String f_static_094 = "[f_static_094]";
    public static final String f_static_095 = "[f_static_095]";
    public static final String f_static_096 = "[f_static_096]";
    public static final String f_static_097 = "[f_static_097]";
    public static final String f_static_098 = "[f_static_098]";
    public static final String f_static_099 = "[f_static_099]";
    /**
     * From 100 on the numbers have three digits, which KEY still covers.
     */
    public static final String f_static_0100 = "[f_static_0100]";
    public static final String f_static_0101 = "[f_static_0101]";
    public static final String f_static_0102 = "[f_static_0102]";
    public static final String f_static_0103 = "[f_static_0103]";
    public static final String f_static_0104 = "[f_static_0104]";
    public static final String f_static_0105 = "[f_static_0105]";
    public static final String f_static_0106 = "[f_static_0106]";
    public static final String f_static_0107 = "[f_static_0107]";
    public static final String f_static_0108 = "[f_static_0108]";
    public static final String f_static_0109 = "[f_static_0109]";
    public static final String f_static_0110 = "[f_static_0110]";
    public static final String f_static_0111 = "[f_static_0111]";
    public static final String f_static_0112 = "[f_static_0112]";
    public static final String f_static_0113 = "[f_static_0113]";
    public static final String f_static_0114 = "[f_static_0114]";
    public static final String f_static_0115 = "[f_static_0115]";
    public static final String f_static_0116 = "[f_static_0116]";
    public static final String f_static_0117 = "[f_static_0117]";
    public static final String f_static_0118 = "[f_static_0118]";
    public static final String f_static_0119 = "[f_static_0119]";
    public static final String f_static_0120 = "[f_static_0120]";
    public static final String f_static_0121 = "[f_static_0121]";
    public static final String f_static_0122 = "[f_static_0122]";
    public static final String f_static_0123 = "[f_static_0123]";
    public static final String f_static_0124 = "[f_static_0124]";
    public static final String f_static_0125 = "[f_static_0125]";
    public static final String f_static_0126 = "[f_static_0126]";
    public static final String f_static_0127 = "[f_static_0127]";
    public static final String f_static_0128 = "[f_static_0128]";
    public static final String f_static_0129 = "[f_static_0129]";
    public static final String f_static_0130 = "[f_static_0130]";
    public static final String f_static_0131 = "[f_static_0131]";
    public static final String f_static_0132 = "[f_static_0132]";
    public static final String f_static_0133 = "[f_static_0133]";
    public static final String f_static_0134 = "[f_static_0134]";
    public static final String f_static_0135 = "[f_static_0135]";
    public static final String f_static_0136 = "[f_static_0136]";
    public static final String f_static_0137 = "[f_static_0137]";
    public static final String f_static_0138 = "[f_static_0138]";
    public static final String f_static_0139 = "[f_static_0139]";
    public static final String f_static_0140 = "[f_static_0140]";
    public static final String f_static_0141 = "[f_static_0141]";
    public static final String f_static_0142 = "[f_static_0142]";
    public static final String f_static_0143 = "[f_static_0143]";
    public static final String f_static_0144 = "[f_static_0144]";
    public static final String f_static_0145 = "[f_static_0145]";
    public static final String f_static_0146 = "[f_static_0146]";
    public static final String f_static_0147 = "[f_static_0147]";
    public static final String f_static_0148 = "[f_static_0148]";
    public static final String f_static_0149 = "[f_static_0149]";

    static {
        // The bound 150 must match the number of constants and drawables. For example, i = 7 gives
        // key "[f_static_07]" and name "f_static_07", and i = 120 gives "[f_static_0120]".
        for (int i = 0; i < 150; i++) {
            String name = "f_static_0" + i;
            EMOTICONS.put("[" + name + "]", name);
        }
    }

    /**
     * True only for a whole bracketed key such as "[f_static_05]". "f_static_05" without brackets,
     * or a key inside longer text, gives false.
     */
    public static boolean containsKey(String key) {
        return EMOTICONS.containsKey(key);
    }

    /**
     * Uses the 15 sp default height.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return getSmiledText(context, text, DEFAULT_SIZE_SP);
    }

    /**
     * The text with every emoji key drawn as its picture, sizeSp high. Spans already on the text
     * are kept; unknown keys stay text.
     */
    public static Spannable getSmiledText(Context context, CharSequence text, int sizeSp) {
        // A Spannable argument is changed in place and returned as the same object. Any other
        // CharSequence is copied into a new SpannableString, and null becomes an empty one.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text == null ? "" : text);
        Matcher matcher = KEY.matcher(spannable);
        // Converted once for all matches, since every picture gets the same square size.
        int size = DensityUtil.sp2px(context, sizeSp > 0 ? sizeSp : DEFAULT_SIZE_SP);
        while (matcher.find()) {
            // group() is the whole matched key, for example "[f_static_012]", which is looked up
            // to get "f_static_012".
            String name = EMOTICONS.get(matcher.group());
            if (name == null) {
                continue;
            }
            // The drawable is found by name at run time, so each map value must equal a drawable
            // resource name in this package. getIdentifier answers 0 when there is none, and then
            // the key is left as text.
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            // An ImageSpan takes its size from the drawable's bounds, so without setBounds the
            // picture would take no space.
            drawable.setBounds(0, 0, size, size);
            // The span covers exactly the key, so the underlying text still holds the key. Calling
            // this again on the same Spannable adds a second set of ImageSpans over the same
            // ranges.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Rebuilds a message from its @mention parts ("@name" clickable, reporting the uid) and
     * draws its emoji.
     */
    public static Spannable addAtListSpannable(Context context, int sizeSp, List<AtMenberModel> parts, final LongCallBack callBack) {
        // parts must not be null, or the loop throws. Each part adds an optional "@name" and then
        // its content, in list order.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (final AtMenberModel part : parts) {
            // A null or empty name adds no "@" segment, so a part may carry plain text only.
            if (part.getName() != null && !part.getName().isEmpty()) {
                // start is taken before appending. For a first part named "Ann", the span covers 0
                // to 4, the four characters of "@Ann".
                int start = builder.length();
                builder.append("@").append(part.getName());
                // Clicks reach onClick only when the TextView showing the text has a movement
                // method such as LinkMovementMethod. The uid is read from the part at click time.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (callBack != null) {
                            callBack.callback(part.getUid());
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Replaces the default link look, link colour and underline, with
                        // HIGHLIGHT_COLOR and no underline.
                        ds.setColor(HIGHLIGHT_COLOR);
                        ds.setUnderlineText(false);
                    }
                }, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Null content is skipped. With content " hi [f_static_01]" after "@Ann", the key sits
            // at 8 to 21 and is turned into a picture below.
            if (part.getContent() != null) {
                builder.append(part.getContent());
            }
        }
        // The builder is itself Spannable, so the emoji spans are added to it in place and the
        // mention spans set above are kept.
        return getSmiledText(context, builder, sizeSp);
    }

    /**
     * The text with every occurrence of keyword (ignoring case) in the colour colorRes.
     */
    public static Spannable matcherSearchTitle(Context context, int colorRes, String text, String keyword) {
        // Always works on a new SpannableString, so the caller's string is untouched. colorRes
        // must be a colour resource id, which is resolved here to an ARGB value.
        return color(new SpannableString(text == null ? "" : text), keyword, ContextCompat.getColor(context, colorRes));
    }

    /**
     * Marks matches in the given spannable itself with HIGHLIGHT_COLOR; the context is not read.
     */
    public static Spannable setSearchStrSpannable(Context context, Spannable spannable, String searchStr) {
        return color(spannable, searchStr, HIGHLIGHT_COLOR);
    }

    /**
     * Same as setSearchStrSpannable but with a colour resource; the given spannable is changed in
     * place.
     */
    public static Spannable setStrSpannable(Context context, Spannable spannable, String part, int colorRes) {
        return color(spannable, part, ContextCompat.getColor(context, colorRes));
    }

    private static Spannable color(Spannable spannable, String part, int color) {
        // An empty part is returned unchanged. Without this check, indexOf("") would keep finding
        // a match at from without advancing, and the loop would not end.
        if (part == null || part.isEmpty()) {
            return spannable;
        }
        // Both sides are lower-cased with Locale.ROOT, so the match ignores case the same way on
        // every device locale.
        String text = spannable.toString().toLowerCase(Locale.ROOT);
        String key = part.toLowerCase(Locale.ROOT);
        int from = 0;
        int index;
        // Matches do not overlap. For "Hello hello" and "LLO", spans go on 2..5 and 8..11, and
        // then indexOf returns -1. For "aaa" and "aa", only 0..2 is marked.
        while ((index = text.indexOf(key, from)) >= 0) {
            // A new span object is needed per match, because setSpan with an object that is
            // already attached moves it instead of adding a second one.
            spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + key.length();
        }
        return spannable;
    }
}
