/*
 * Bottom-anchored text input dialog that opens the soft keyboard, tracks the trimmed text as it is
 * edited and hands it to a ComommonItemClick on send. onCreate pins the window to the bottom with
 * a slide animation, focuses the edit field and shows the keyboard after a short delay. A touch on
 * the window's decor view first tries to hide the keyboard and dismisses only when no keyboard was
 * hidden, so an open keyboard costs one extra tap. Any click handled by onClick dismisses the
 * dialog.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvidor.italk.R;

public class MediaMsgTextDialog extends Dialog implements View.OnClickListener {

    private Activity      mContext;
    private ImageView     iv_emoticons_normal;
    private LinearLayout  btn_emoticons_normal;
    private EditText      et_comment;
    private LinearLayout  send;
    /**
     * Trimmed content of et_comment, updated after every edit; it stays null until the first edit,
     * so sending without typing passes null, and whitespace-only input becomes an empty string.
     */
    private String        text;
    private ComommonItemClick  callBack;

    public String getText() {
        return text;
    }

    public EditText getEt_comment() {
        return et_comment;
    }

    /**
     * Only the activity and the callback are stored from the arguments.
     */
    public MediaMsgTextDialog(Activity context,String sure,boolean isMyInfo,int status,ComommonItemClick callBack) {
        super(context);
        this.mContext = context;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mediamsgtext);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        setCanceledOnTouchOutside(false);


        iv_emoticons_normal = findViewById(R.id.iv_emoticons_normal);
        btn_emoticons_normal = findViewById(R.id.btn_emoticons_normal);
        et_comment = findViewById(R.id.et_comment);
        send = findViewById(R.id.btn_send);
        iv_emoticons_normal.setOnClickListener(this);
        send.setOnClickListener(this);

        // Focus is requested first so the keyboard targets et_comment; the keyboard request is
        // posted 100 ms later on this thread's looper so it runs after the dialog window is
        // attached.
        et_comment.requestFocus();
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                InputMethodManager imm = (InputMethodManager) et_comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_comment, InputMethodManager.SHOW_FORCED);

            }
        }, 100);

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "  hi " is stored as "hi".
                text = s.toString().trim();
            }
        });

        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager manager = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Each link of the chain is checked because the window may have no focused view or
                // window token at the moment of the touch.
                if (getWindow() != null && getWindow().getCurrentFocus() != null && getWindow().getCurrentFocus().getWindowToken() != null) {
                    // hideSoftInputFromWindow returns false when there was no keyboard to hide;
                    // only then is the touch taken as a request to close.
                    boolean isOpen = manager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    if (!isOpen){
                        dismiss();
                    }
                }
                // Returning false leaves the touch unconsumed so the views inside still receive
                // it.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The emoticon icon also routes here and, not being send, just dismisses without a
        // callback.
        if (v == send){
            if (callBack !=null){
               callBack.callback(text);
            }
        }
        dismiss();
    }

    /** 接口回调 */
    public interface ComommonItemClick {
        void callback(String text);
    }
}
