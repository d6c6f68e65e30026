/*
 * Connects fifteen views of the email registration screen to fields of that activity and sets them
 * all back to null on unbind. Views are found under the given source view, or under the window's
 * decor view when only the activity is passed. Every lookup is required: a missing id or a view of
 * the wrong type stops binding with an error naming the field. unbind works once; the target is
 * cleared first, so a second call throws IllegalStateException.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.EmailAutoCompleteTextView;
import com.lorvidor.italk.R;

public class RegisterEmailActivity_ViewBinding implements Unbinder {
    private RegisterEmailActivity target;

    public RegisterEmailActivity_ViewBinding(RegisterEmailActivity target) {
        // Uses the decor view as the search root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterEmailActivity_ViewBinding(RegisterEmailActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        // The email field is bound as the custom auto-complete type, so the view with this id in
        // the layout must be of that class or binding fails.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EmailAutoCompleteTextView.class);
        // Both password fields are plain EditText, each with its own icon and length label bound
        // in the lines after it.
        target.etInputPasword = Utils.findRequiredViewAsType(source, R.id.etInput_pasword, "field 'etInputPasword'", EditText.class);
        target.etInputPasword2 = Utils.findRequiredViewAsType(source, R.id.etInput_pasword2, "field 'etInputPasword2'", EditText.class);
        target.ivPas = Utils.findRequiredViewAsType(source, R.id.iv_pas, "field 'ivPas'", ImageView.class);
        target.ivPas2 = Utils.findRequiredViewAsType(source, R.id.iv_pas2, "field 'ivPas2'", ImageView.class);
        target.tvLengthPassword = Utils.findRequiredViewAsType(source, R.id.tv_length_Password, "field 'tvLengthPassword'", TextView.class);
        target.tvLengthPassword2 = Utils.findRequiredViewAsType(source, R.id.tv_length_Password2, "field 'tvLengthPassword2'", TextView.class);
        target.tvPasHint = Utils.findRequiredViewAsType(source, R.id.tv_pas_hint, "field 'tvPasHint'", TextView.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.etInput_code, "field 'etInputCode'", EditText.class);
        target.rtCode = Utils.findRequiredViewAsType(source, R.id.rt_code, "field 'rtCode'", RelativeLayout.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    }

    @Override
    public void unbind() {
        RegisterEmailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity holds no view
        // reference after unbind.
        target.ivLeft = null;
        target.tvTitle = null;
        target.etInput = null;
        target.etInputPasword = null;
        target.etInputPasword2 = null;
        target.ivPas = null;
        target.ivPas2 = null;
        target.tvLengthPassword = null;
        target.tvLengthPassword2 = null;
        target.tvPasHint = null;
        target.etInputCode = null;
        target.rtCode = null;
        target.tvCode = null;
        target.tvTimer = null;
        target.btnLogin = null;
    }
}
