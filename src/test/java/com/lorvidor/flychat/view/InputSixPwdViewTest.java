/*
 * Drives InputSixPwdView through addPwd, deletePwd and reSetView and records every string passed
 * to the finish listener. The list shows both how often the listener fires and what it receives.
 */
package com.lorvidor.flychat.view;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The six-digit payment password entry: done at the sixth digit, deletes, extra digits and reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputSixPwdViewTest {

    @Test
    public void sixthDigitFinishesOnceAndResetStartsOver() {
        InputSixPwdView view = new InputSixPwdView(ApplicationProvider.getApplicationContext());
        List<String> finished = new ArrayList<>();
        view.setOnFinishListener(finished::add);

        for (String digit : new String[]{"1", "2", "9"}) {
            view.addPwd(digit);
        }
        // This removes the last digit, "9", leaving "12".
        view.deletePwd();
        for (String digit : new String[]{"3", "4", "5"}) {
            view.addPwd(digit);
        }
        // Only "12345" has been entered, so the listener has not fired yet.
        assertEquals(0, finished.size());
        view.addPwd("6");
        view.addPwd("7");
        // The seventh digit, "7", is ignored: the listener fired once, with exactly six digits.
        assertEquals(List.of("123456"), finished);

        view.reSetView();
        // Deleting from the empty view after a reset must do nothing; six new digits then finish a
        // second time.
        view.deletePwd();
        for (String digit : new String[]{"6", "5", "4", "3", "2", "1"}) {
            view.addPwd(digit);
        }
        assertEquals(List.of("123456", "654321"), finished);
    }
}
