/*
 * Checks the output of the size, percentage and string helpers for given inputs, including the
 * unit boundaries, negative sizes, null strings and full-width characters.
 */
package com.lorvidor.flychat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** File sizes, percentages and the string rules of StringUtils. */
public class SizeAndTextFormatTest {

    @Test
    public void sizesSwitchUnitAt1024() {
        assertEquals("0B", TextFormater.getDataSize(0));
        assertEquals("1023B", TextFormater.getDataSize(1023));
        // Below 1024 the size is whole bytes with no decimals. From 1024 on it is shown in the
        // next unit with two decimals, so 1536 / 1024 gives 1.50KB.
        assertEquals("1.00KB", TextFormater.getDataSize(1024));
        assertEquals("1.50KB", TextFormater.getDataSize(1536));
        assertEquals("1.00MB", TextFormater.getDataSize(1024L * 1024));
        // 2,684,354,560 bytes divided by 1024³ is 2.50GB. The multiplication is done in long,
        // since the value is above the int range.
        assertEquals("2.50GB", TextFormater.getDataSize(1024L * 1024 * 1024 * 5 / 2));
        // A negative size clamps to "0B".
        assertEquals("0B", TextFormater.getDataSize(-7));
        assertEquals("1.00KB", DataCleanCacheUtils.getFormatSize(1024));
    }

    @Test
    public void percentKeepsTheRequestedDecimals() {
        // 0.0012207 as a percentage is 0.12207%, and with 6 decimals requested it becomes
        // 0.122070%.
        assertEquals("0.122070%", DataCleanCacheUtils.getPercentFormat(0.0012207, 1, 6));
        assertEquals("100.00%", DataCleanCacheUtils.getPercentFormat(1.0, 1, 2));
        assertEquals("0.00%", DataCleanCacheUtils.getPercentFormat(0.0, 1, 2));
    }

    @Test
    public void fullWidthTurnsHalfWidth() {
        // Full-width letters, digits and punctuation map to their ASCII forms and the ideographic
        // space becomes a plain space; Chinese characters are left unchanged.
        assertEquals("AB 1,!", StringUtils.ToDBC("ＡＢ\u3000１，！"));
        assertEquals("中文", StringUtils.ToDBC("中文"));
        assertNull(StringUtils.ToDBC(null));
    }

    @Test
    public void blankAndLetterChecks() {
        // Every kind of whitespace is removed, the full-width space included; null yields an empty
        // string.
        assertEquals("abc", StringUtils.removeLineBreaksAndSpaces(" a\r\nb\tc\u3000"));
        assertEquals("", StringUtils.removeLineBreaksAndSpaces(null));
        assertFalse(StringUtils.strTrim("  \n "));
        assertTrue(StringUtils.strTrim(" x "));
        assertTrue(StringUtils.is_alpha("aZ"));
        assertFalse(StringUtils.is_alpha("a1"));
        assertFalse(StringUtils.is_alpha(""));
        // null and "" compare as equal, but the comparison is case-sensitive.
        assertTrue(StringUtils.compareStrEquals(null, ""));
        assertFalse(StringUtils.compareStrEquals("a", "A"));
    }
}
