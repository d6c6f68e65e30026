/*
 * Robolectric tests of the WalletHelper singleton: the backup comparison gets growing and altered
 * word lists, the import check gets phrases of 2 to 24 words, and a Gson-parsed limit drives the
 * inclusive range check and an InputFilterMinMax fed simulated typing.
 */
package com.lorvidor.flychat.wallet.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;

import com.google.gson.Gson;
import com.lorvidor.flychat.view.InputFilterMinMax;
import com.lorvidor.flychat.wallet.model.WalletMnemonicWordsModel;
import com.lorvidor.flychat.wallet.model.WalletWithdrawlimitInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The wallet's own rules: the mnemonic backup check and the amount limits of a withdrawal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletHelperRulesTest {

    private final WalletHelper helper = WalletHelper.getInstance();

    /**
     * Word i gets id i and text w followed by i, so phrases of different sizes agree on their
     * common start.
     */
    private static List<WalletMnemonicWordsModel> phrase(int size) {
        List<WalletMnemonicWordsModel> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            WalletMnemonicWordsModel model = new WalletMnemonicWordsModel();
            model.setId(i);
            model.setWord("w" + i);
            list.add(model);
        }
        return list;
    }

    @Test
    public void backupCheckAcceptsTheWordsOnlyInTheirOrder() {
        List<WalletMnemonicWordsModel> reference = phrase(12);
        List<WalletMnemonicWordsModel> picked = new ArrayList<>();
        // An empty selection is accepted, as is each prefix below, so the check allows a backup
        // still being picked word by word.
        assertTrue(helper.compareMnemonicWords(reference, picked));
        for (int i = 0; i < 12; i++) {
            picked.add(helper.newWalletMnemonicWordsModel(reference.get(i)));
            assertTrue("prefix of " + (i + 1), helper.compareMnemonicWords(reference, picked));
        }

        List<WalletMnemonicWordsModel> swapped = new ArrayList<>(picked);
        swapped.set(10, picked.get(11));
        swapped.set(11, picked.get(10));
        assertFalse(helper.compareMnemonicWords(reference, swapped));
        // Its first 11 words end in w11 where w10 belongs, so even the partial list is rejected.
        assertFalse(helper.compareMnemonicWords(reference, swapped.subList(0, 11)));
        // The full 12 picked words against a 13-word reference are rejected.
        assertFalse(helper.compareMnemonicWords(phrase(13), picked));
    }

    @Test
    public void importedPhraseMustHave12Or18Or24Words() {
        StringBuilder words = new StringBuilder("w0");
        for (int i = 1; i < 24; i++) {
            words.append(' ').append('w').append(i);
            // Phrases grow from 2 to 24 words; only counts 12, 18 and 24 are expected to pass.
            int count = i + 1;
            assertEquals("count " + count, count == 12 || count == 18 || count == 24,
                    helper.chekMineMnemonicWords(words.toString()));
        }
        assertFalse(helper.chekMineMnemonicWords("a b c d e f g h i j  k"));
        assertFalse(helper.chekMineMnemonicWords(""));
    }

    @Test
    public void withdrawalAmountStaysWithinTheServersLimits() {
        WalletWithdrawlimitInfo limit = new Gson().fromJson(
                "{\"tokenType\":\"ETH\",\"minAmount\":0.01,\"maxAmount\":5,\"platformFee\":0.001,\"netFee\":0.002}",
                WalletWithdrawlimitInfo.class);
        assertEquals("ETH", limit.getTokenType());
        // Both fees are doubles, so their sum is compared with a tolerance instead of exactly.
        assertEquals(0.003, limit.getPlatformFee() + limit.getNetFee(), 1e-12);

        // Both limits are inclusive: 0.01 and 5 pass, while 0.009 and 5.0001 just outside fail.
        assertTrue(helper.isInRange(limit.getMinAmount(), limit.getMaxAmount(), 0.01));
        assertTrue(helper.isInRange(limit.getMinAmount(), limit.getMaxAmount(), 5));
        assertFalse(helper.isInRange(limit.getMinAmount(), limit.getMaxAmount(), 0.009));
        assertFalse(helper.isInRange(limit.getMinAmount(), limit.getMaxAmount(), 5.0001));

        // The amount field takes at most 4 decimals and nothing above the maximum while typing.
        InputFilterMinMax filter = new InputFilterMinMax(null, limit.getMinAmount(), limit.getMaxAmount(), 4);
        assertTrue(typed(filter, "0.", "0"));
        assertTrue(typed(filter, "4.9999", "4.999"));
        // A fifth decimal is refused, and 5.1 and 50 are refused for exceeding the maximum of 5.
        assertFalse(typed(filter, "0.00011", "0.0001"));
        assertFalse(typed(filter, "5.1", "5."));
        assertFalse(typed(filter, "50", "5"));
    }

    /** Whether the filter lets the field go from before to after by appending the rest. */
    private static boolean typed(InputFilterMinMax filter, String after, String before) {
        String added = after.substring(before.length());
        // The added text is inserted at the end of before, with dstart and dend both at its
        // length, as when typing at the end of the field.
        CharSequence result = filter.filter(added, 0, added.length(), new SpannableString(before),
                before.length(), before.length());
        // Under the InputFilter contract a null result keeps the input unchanged, so null counts
        // as accepted here.
        return result == null;
    }
}
