/*
 * Shows a fingerprint prompt and runs FingerprintManager authentication with the cipher passed in
 * through setCipher. Listening starts in onResume and stops in onPause or when the cancel button
 * is pressed, and each start creates a fresh CancellationSignal. The host activity gets the
 * outcome only when it is a PasswordLockCheckActivity: a match calls onFingerSuccess, and every
 * stop calls showEdit. isSelfCancelled hides the error that authentication reports after this
 * class cancels its own request.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorvidor.flychat.activity.PasswordLockCheckActivity;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

import javax.crypto.Cipher;

public class FingerprintDialogFragment extends DialogFragment {

    private Activity mActivity;
    /**
     * setCipher must be called before the fragment resumes, because onResume wraps this cipher in
     * a CryptoObject.
     */
    private Cipher mCipher;
    private CancellationSignal mCancellationSignal;
    private TextView errorMsg;
    /**
     * Set to true by stopListening so that the cancellation error caused by our own cancel is not
     * shown. startListening resets it to false.
     */
    private boolean isSelfCancelled;
    private FingerprintManager fingerprintManager;

    public void setCipher(Cipher cipher) {
        mCipher = cipher;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fingerprintManager = getContext().getSystemService(FingerprintManager.class);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Do not dim the background.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);
        int screenWidth = DensityUtil.getScreenWidth(mActivity);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The setWindowAnimations call below replaces this one, so BottomDialogAnimation is the
        // animation that takes effect.
        window.setWindowAnimations(R.style.dialogWindowAnim);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0f;
        // The division runs first, so the remainder is dropped. For example, 1080 / 5 * 4 = 864,
        // and 1082 also gives 216 * 4 = 864.
        lp.width = screenWidth / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        View v = inflater.inflate(R.layout.fragment_dailog_finger, container, false);
        errorMsg = (TextView) v.findViewById(R.id.error_msg);
        TextView cancelButton = (TextView) v.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // stopListening clears the signal, so whichever of this call and onPause runs
                // second does nothing.
                stopListening();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Authentication is restarted on every resume, because onPause cancelled the previous
        // request.
        startListening(mCipher);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    private void startListening(Cipher cipher) {
        isSelfCancelled = false;
        mCancellationSignal = new CancellationSignal();
        // Flags are 0. A null handler makes the callbacks arrive on the main looper, which is why
        // they can touch views directly.
        fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (!isSelfCancelled) {
                    errorMsg.setText(errString);
                    // Only a lockout closes the dialog, with a toast. Other errors only update the
                    // message text.
                    if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                        Utils.showLongToast(mActivity, errString.toString());
                        dismiss();
                    }
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                errorMsg.setText(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // With any other host, a match is ignored and the dialog stays open.
                if (mActivity instanceof PasswordLockCheckActivity) {
                    ((PasswordLockCheckActivity) mActivity).onFingerSuccess();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                errorMsg.setText(mActivity.getText(R.string.account_lock_use_finger_tip));
            }
        }, null);
    }

    private void stopListening() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
            isSelfCancelled = true;
            // showEdit runs on every stop, including a plain onPause, and not only on an explicit
            // cancel.
            if (mActivity instanceof PasswordLockCheckActivity) {
                ((PasswordLockCheckActivity) mActivity).showEdit();
            }
        }
    }


}
