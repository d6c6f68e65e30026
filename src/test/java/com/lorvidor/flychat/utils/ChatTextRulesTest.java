/*
 * Plain JUnit with no Robolectric, checking pure text helpers against fixed inputs: link and phone
 * finding and HTML preview parsing in HtmlPraseUtil, the emoji key fields in SmileUtils, the
 * bit-mask rights in GMSettingUtil, and ChatAltHelper's mention text.
 */
package com.lorvidor.flychat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvidor.flychat.manager.ChatAltHelper;
import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Links, phone numbers, emoji keys and group rights as chat rows read them. */
public class ChatTextRulesTest {

    @Test
    public void linksAndPhonesAreFoundApart() {
        String text = "see https://a.example/x?q=1 and www.b.example, call +8613800138000 or 12345";
        assertEquals("https://a.example/x?q=1", HtmlPraseUtil.getUrlByStr(text));
        assertEquals(Arrays.asList("https://a.example/x?q=1", "www.b.example,"), HtmlPraseUtil.pullLinks(text));
        assertEquals(Collections.singletonList("+8613800138000"), HtmlPraseUtil.getPhones(text));
        // Digits inside a URL are not taken as a phone number, and the short 12345 above was not
        // either.
        assertTrue(HtmlPraseUtil.getPhones("https://c.example/1234567890").isEmpty());
        // A null text gives an empty string rather than an error.
        assertEquals("", HtmlPraseUtil.getUrlByStr(null));
    }

    @Test
    public void previewPrefersOpenGraphTags() {
        HtmlCacheModel model = HtmlPraseUtil.parse("https://a.example",
                "<html><head><title>Plain</title><meta property=\"og:title\" content=\"Tom &amp; Co\">"
                        + "<meta name='description' content='About us'><meta property=\"og:image\" content=\"https://a.example/i.png\"></head></html>");
        // og:title wins over the title tag, and its &amp; entity is decoded.
        assertEquals("Tom & Co", model.getTitle());
        // The description comes from a name attribute written with single quotes.
        assertEquals("About us", model.getDesc());
        assertEquals("https://a.example/i.png", model.getImageUrl());
        // An upper-case title tag is matched too, and its spaces are trimmed.
        assertEquals("Plain", HtmlPraseUtil.parse("u", "<TITLE> Plain </TITLE>").getTitle());
    }

    @Test
    public void everyEmojiCellHasAKeyField() throws Exception {
        for (int i = 0; i < 150; i++) {
            // The names run from f_static_00 to f_static_0149, the 0 kept before the index;
            // getField throws if any public static field is missing.
            String name = "f_static_0" + i;
            String key = (String) SmileUtils.class.getField(name).get(null);
            assertTrue(name, SmileUtils.containsKey(key));
        }
        assertFalse(SmileUtils.containsKey("[f_static_0150]"));
    }

    @Test
    public void rightsAreBitMasks() {
        // 62 AND 63 is 62, so every bit of 62 is present and the answer is true; 62 AND 61 is 60,
        // since 61 lacks the bit of value 2, so it is false.
        assertTrue(GMSettingUtil.getBoolByRight(62, 63));
        assertFalse(GMSettingUtil.getBoolByRight(62, 61));
        // Clearing 62 from 190 (128|62) leaves 128, and setting 62 on 128 gives 190.
        assertEquals(128, GMSettingUtil.setSwitchByRight(62, 128 | 62, false));
        assertEquals(190, GMSettingUtil.setSwitchByRight(62, 128, true));
        int rights = GMSettingUtil.setSendMsgRights(128, true);
        assertTrue(GMSettingUtil.getSendMsgRights(rights));
        // The rights value set above must hold every bit of 62|256 (318).
        assertTrue(GMSettingUtil.getBoolByRight(62 | 256, rights));
        rights = GMSettingUtil.setSendMsgRights(rights, false);
        assertEquals(128, rights);
    }

    /** A mention's text (as the pin bar and the notice read it) keeps a price and a caret around it. */
    @Test
    public void mentionTextKeepsPriceAndCaret() {
        ChatAltHelper at = ChatAltHelper.getInstance();
        // The CDATA markup becomes @Bob, while $5 and ^2 pass through unchanged.
        assertEquals("lunch $5 @Bob at 1^2", at.atString(at.matchAtContent("lunch $5 @<![CDATA[5#Bob]]> at 1^2")));
    }
}
