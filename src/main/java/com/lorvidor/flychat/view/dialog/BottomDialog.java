/*
 * Shows a dialog pinned to the bottom of the screen with up to three tappable text rows and a
 * cancel row. Each tap reports a fixed code to the caller and then closes the dialog. The
 * constructors only store the texts, optional text colours and a layout mode. onCreate applies
 * them in a fixed order: texts first, then empty-row hiding, then colours, then the mode. Because
 * the mode step runs last, its visibility and background choices override the earlier ones.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lorvidor.italk.R;

public class BottomDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView mEmptyTitle;
    private TextView mEmptyChat;
    private TextView mEmptyChat2;
    private TextView mCancel;
    private String mEmptyTitleStr;
    private String mEmptyChatStr;
    private String mEmptyChat2Str;

    /**
     * A value of 0 means "keep the layout's own text colour", so a colour whose int value is 0
     * cannot be applied through these fields.
     */
    private int mEmptyTitleColor = 0;
    private int mEmptyChatColor = 0;
    private int mEmptyChat2Color = 0;
    private View line1;
    private View line2;
    /**
     * The default -1 matches none of the mode branches in onCreate; values 1, 2 and 0 each hide
     * one row. The constructors that take no mode leave it at -1.
     */
    private int md5LockPassType = -1;
    private ComommonItemClick callBack;
    /**
     * Takes a layout mode but no colours, so all three colour fields stay 0 and the layout colours
     * are kept.
     */
    public BottomDialog(@NonNull Context context, String mEmptyTitleStr, String mEmptyChatStr,String mEmptyChat2Str,int md5LockPassType,ComommonItemClick callBack) {
        super(context);
        this.mContext = context;
        this.callBack = callBack;
        this.mEmptyTitleStr = mEmptyTitleStr;
        this.mEmptyChatStr = mEmptyChatStr;
        this.mEmptyChat2Str = mEmptyChat2Str;
        this.md5LockPassType = md5LockPassType;
    }
    /**
     * Takes neither colours nor a mode, so only the empty-string checks decide which rows are
     * shown.
     */
    public BottomDialog(@NonNull Context context, String mEmptyTitleStr, String mEmptyChatStr,String mEmptyChat2Str,ComommonItemClick callBack) {
        super(context);
        this.mContext = context;
        this.callBack = callBack;
        this.mEmptyTitleStr = mEmptyTitleStr;
        this.mEmptyChatStr = mEmptyChatStr;
        this.mEmptyChat2Str = mEmptyChat2Str;
    }
    /**
     * Each colour is applied only if it is non-zero; passing 0 for one row keeps that row's layout
     * colour.
     */
    public BottomDialog(@NonNull Context context, String mEmptyTitleStr, String mEmptyChatStr,String mEmptyChat2Str,
                        int mEmptyTitleColor, int mEmptyChatColor, int mEmptyChat2Color,ComommonItemClick callBack) {
        super(context);
        this.mContext = context;
        this.callBack = callBack;
        this.mEmptyTitleStr = mEmptyTitleStr;
        this.mEmptyChatStr = mEmptyChatStr;
        this.mEmptyChat2Str = mEmptyChat2Str;
        this.mEmptyTitleColor = mEmptyTitleColor;
        this.mEmptyChatColor = mEmptyChatColor;
        this.mEmptyChat2Color = mEmptyChat2Color;
    }

    //表示点击了第一行
    public static final int COMMON_DIALOG_ONE = 98;
    //表示点击了第二行
    public static final int COMMON_DIALOG_TOW = 99;
    //表示点击了第三行
    public static final int COMMON_DIALOG_THREE = 100;
    //表示点击了取消
    public static final int COMMON_DIALOG_CANCEL = 101;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom);
        Window window = this.getWindow();
        //设置背景颜色
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width with wrapped height, together with bottom gravity below, makes the dialog
        // span the bottom edge.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        mEmptyTitle = findViewById(R.id.dialog_title);
        mEmptyChat = findViewById(R.id.empty_chat);
        mEmptyChat2 = findViewById(R.id.empty_chat2);
        mCancel = findViewById(R.id.cancel);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);

        mEmptyTitle.setOnClickListener(this);
        mEmptyChat.setOnClickListener(this);
        mEmptyChat2.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mEmptyTitle.setText(mEmptyTitleStr);
        mEmptyChat.setText(mEmptyChatStr);


        // Only an exact "" hides the second row; a null string is not equal to "", so that row
        // stays visible. With the second row gone, the title takes the selector_item background
        // and both separators are hidden.
        if("".equals(mEmptyChatStr)){
            mEmptyChat.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            mEmptyTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item));
        }

        // Any value other than "", including null, shows the third row. The second row then takes
        // the centre background because it sits between two visible rows.
        if (!"".equals(mEmptyChat2Str)) {
            mEmptyChat2.setText(mEmptyChat2Str);
            mEmptyChat2.setVisibility(View.VISIBLE);
            mEmptyChat.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_centre));
        } else {
            line2.setVisibility(View.GONE);
        }
        if (mEmptyTitleColor != 0) {
            mEmptyTitle.setTextColor(mEmptyTitleColor);
        }
        if (mEmptyChatColor != 0) {
            mEmptyChat.setTextColor(mEmptyChatColor);
        }
        if (mEmptyChat2Color != 0) {
            mEmptyChat2.setTextColor(mEmptyChat2Color);
        }
        // Mode 1 hides the title and its separator, so the second row becomes the top item. Mode 2
        // hides the third row, making the title the top item and the second row the bottom one.
        // Mode 0 hides the second row, making the title the top item and the third row the bottom
        // one.
        if (md5LockPassType == 1) {
            mEmptyTitle.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            mEmptyChat.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
        }else if (md5LockPassType == 2) {
            mEmptyChat2.setVisibility(View.GONE);
            mEmptyTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
            mEmptyChat.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
            line2.setVisibility(View.GONE);
        }else if (md5LockPassType == 0) {
            mEmptyChat.setVisibility(View.GONE);
            mEmptyTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
            mEmptyChat2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
            line2.setVisibility(View.GONE);
        }
    }

    /**
     * The tapped view is matched by identity to one of the four COMMON_DIALOG_* codes. The dialog
     * is dismissed after every click, even when no callback is set.
     */
    @Override
    public void onClick(View v) {
        if (v == mEmptyTitle) {
            if (callBack != null) {
                callBack.callback(COMMON_DIALOG_ONE);
            }
        } else if (v == mEmptyChat) {
            if (callBack != null) {
                callBack.callback(COMMON_DIALOG_TOW);
            }
        } else if(v == mEmptyChat2) {
            if (callBack != null) {
                callBack.callback(COMMON_DIALOG_THREE);
            }
        }else if (v == mCancel) {
            if (callBack != null) {
                callBack.callback(COMMON_DIALOG_CANCEL);
            }
        }
        dismiss();
    }

    /**
     * Receives exactly one of COMMON_DIALOG_ONE, _TOW, _THREE or _CANCEL per tap.
     */
    public interface ComommonItemClick {
        void callback(int value);
    }
}
