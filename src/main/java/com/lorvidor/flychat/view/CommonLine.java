/*
 * Builds a reusable row: at construction it reads the CommonLineView attributes, inflates
 * layout_common_line as its only child, and applies them to a top line, a bottom line and a
 * content text view. Colors of 0 fall back to app colors, and a positive height resizes the
 * content view. After that, setShowText and setTopContent only change text and the top label's
 * visibility.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.italk.R;

public class CommonLine extends RelativeLayout {

    private Context context;
    private TextView tvLineTop;
    private TextView tvLineBottom;
    private TextView tvContent;
    private TextView tvTopContent;
    private boolean isShowTopLine;
    private boolean isShowBottomLine;
    private String showText;
    private float textSize;
    private int textColorRes;
    private int TextBackGroundRes;
    private int textHeight;


    /**
     * All three constructors take an AttributeSet and hand off to addItemView, so attributes are
     * read and children built once per instance.
     */
    public CommonLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        addItemView(context, attrs);
    }

    public CommonLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addItemView(context, attrs);
    }

    public CommonLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addItemView(context, attrs);
    }

    private void addItemView(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonLineView);
        // attribute indices within R.styleable.CommonLineView
        isShowTopLine = mTypedArray.getBoolean(3, true);
        // Both divider lines default to visible when their attribute is absent.
        isShowBottomLine = mTypedArray.getBoolean(2, true);
        showText = mTypedArray.getString(6);
        textSize = mTypedArray.getFloat(5, 14.0f);
        textColorRes = mTypedArray.getInteger(1,0);
        textHeight = mTypedArray.getInteger(4,0);
        TextBackGroundRes = mTypedArray.getInteger(0,0);
        // Every attribute read has to come before recycle, since the TypedArray goes back to a
        // shared pool.
        mTypedArray.recycle();

        // With a null root the inflated layout's own root params are discarded, and addView then
        // gives it the RelativeLayout defaults.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_common_line,null);
        addView(itemView);
        tvLineTop = (TextView) itemView.findViewById(R.id.lineTop);
        tvLineBottom = (TextView) itemView.findViewById(R.id.lineBottom);
        tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        tvTopContent = itemView.findViewById(R.id.tvTopContent);

        tvLineTop.setVisibility(isShowTopLine ?  View.VISIBLE : View.GONE);
        tvLineBottom.setVisibility(isShowBottomLine ?  View.VISIBLE : View.GONE);

        // getString yields null for a missing attribute, so null and empty both end up as empty
        // text.
        if(TextUtils.isEmpty(showText)){
            tvContent.setText("");
        }else{
            tvContent.setText(showText);
        }

        tvContent.setTextSize(textSize);
        // 0 is the unset marker for both colors, so a value of exactly 0 always falls back to
        // tint_999999 or back_bg.
        tvContent.setTextColor(textColorRes == 0 ? context.getColor(R.color.tint_999999) : textColorRes);
        tvContent.setBackgroundColor(TextBackGroundRes == 0 ? context.getColor(R.color.back_bg) : TextBackGroundRes);
        if(textHeight > 0){
            // The cast requires tvContent's parent in the layout to be a RelativeLayout; a
            // textHeight of 40, for example, is passed through DensityUtil.dip2px before becoming
            // the height.
            RelativeLayout.LayoutParams params = (LayoutParams) tvContent.getLayoutParams();
            params.height = DensityUtil.dip2px(context,textHeight);
            tvContent.setLayoutParams(params);
        }
    }

    /**
     *  Set the display content
     * @param showText
     */
    public void setShowText(String showText){
        // No empty check here, unlike construction; TextView shows a null argument as empty text.
        tvContent.setText(showText);
    }

    /**
     * set top content
     */
    public void setTopContent(String content){
        // The top label is made visible on every call, and nothing in this class hides it again.
        tvTopContent.setVisibility(VISIBLE);
        tvTopContent.setText(content);
    }

}
