/*
 * Base dialog that calls initView() from both constructors and forwards every click to
 * onDialogClick.
 */
package com.lorvidor.flychat.framework.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public abstract class BaseDialog extends Dialog implements View.OnClickListener{

    public Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        // Runs inside the superclass constructor, before a subclass's own field initializers, so
        // initView must not depend on fields those initializers set.
        initView();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    public abstract void initView();//自己重写

    @Override
    public void onClick(View v) {
        onDialogClick(v);
    }

    /**
     * 自带有点击事件
     *
     * @param v view
     */
    public abstract void onDialogClick(View v);

    /**
     * findViewById
     */
    public <T> T findView(int resId){
        // Unchecked cast: a type mismatch surfaces as ClassCastException where the result is
        // assigned.
        return (T) findViewById(resId);
    }
}
