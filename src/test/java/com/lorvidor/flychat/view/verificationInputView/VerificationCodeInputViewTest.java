/*
 * Types into VerificationCodeInputView's EditText through setText and append, and checks the
 * filtering, the six-digit cap and the callbacks. completed holds the last code passed to
 * onComplete, and inputs counts onInput calls.
 */
package com.lorvidor.flychat.view.verificationInputView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SMS code input: digits only, at most six, complete at the sixth, cleared by clearCode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerificationCodeInputViewTest {

    /**
     * Stays null until onComplete fires, which lets the test tell an incomplete code from a
     * complete one.
     */
    private String completed;
    private int inputs;

    @Test
    public void takesSixDigitsAndReportsTheCode() {
        VerificationCodeInputView view = new VerificationCodeInputView(ApplicationProvider.getApplicationContext());
        view.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                completed = content;
            }

            @Override
            public void onInput() {
                inputs++;
            }
        });

        // The letter is filtered out, leaving four digits, which is not enough to complete.
        view.getmEditText().setText("12a34");
        assertEquals("1234", view.getmEditText().getText().toString());
        assertNull(completed);

        // Only two of the four appended digits fit: the text stops at six digits, and onComplete
        // receives "123456".
        view.getmEditText().append("5678");
        assertEquals("123456", view.getmEditText().getText().toString());
        assertEquals("123456", completed);

        int before = inputs;
        view.clearCode();
        assertEquals("", view.getmEditText().getText().toString());
        // clearCode empties the text and reports through onInput exactly once.
        assertEquals(before + 1, inputs);
    }
}
