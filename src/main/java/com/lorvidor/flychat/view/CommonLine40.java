/*
 * Same row as CommonLine but built from layout_common_line_40, with both divider lines hidden
 * unless the attributes turn them on. Construction reads the CommonLineView attributes once and
 * applies text, size, colors and an optional height to the content view. The two setters then only
 * replace the content text or reveal and fill the top label.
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

public class CommonLine40 extends RelativeLayout {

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
     * Each constructor routes to addItemView, which needs the attribute set to configure the row.
     */
    public CommonLine40(Context context, AttributeSet attrs) {
        super(context, attrs);
        addItemView(context, attrs);
    }

    public CommonLine40(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addItemView(context, attrs);
    }

    public CommonLine40(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addItemView(context, attrs);
    }

    private void addItemView(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonLineView);
        // attribute indices within R.styleable.CommonLineView
        isShowTopLine = mTypedArray.getBoolean(3, false);
        // Unlike CommonLine, missing line attributes default to false, so both lines start GONE.
        isShowBottomLine = mTypedArray.getBoolean(2, false);
        showText = mTypedArray.getString(6);
        textSize = mTypedArray.getFloat(5, 14.0f);
        textColorRes = mTypedArray.getInteger(1,0);
        textHeight = mTypedArray.getInteger(4,0);
        TextBackGroundRes = mTypedArray.getInteger(0,0);
        // All reads finish before recycle because the TypedArray is returned for reuse.
        mTypedArray.recycle();

        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_common_line_40,null);
        addView(itemView);
        tvLineTop = itemView.findViewById(R.id.lineTop);
        tvLineBottom = itemView.findViewById(R.id.lineBottom);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvTopContent = itemView.findViewById(R.id.tvTopContent);

        tvLineTop.setVisibility(isShowTopLine ?  View.VISIBLE : View.GONE);
        tvLineBottom.setVisibility(isShowBottomLine ?  View.VISIBLE : View.GONE);

        // A missing attribute gives null from getString; null and empty both produce empty text.
        if(TextUtils.isEmpty(showText)){
            tvContent.setText("");
        }else{
            tvContent.setText(showText);
        }

        // setTextSize(float) takes sp, so with no size attribute the content renders at 14sp.
        tvContent.setTextSize(textSize);
        tvContent.setTextColor(textColorRes == 0 ? context.getColor(R.color.tint_999999) : textColorRes);
        // A background of 0 is treated as unset and replaced with back_bg, just as a text color of
        // 0 is replaced with tint_999999.
        tvContent.setBackgroundColor(TextBackGroundRes == 0 ? context.getColor(R.color.back_bg) : TextBackGroundRes);
        if(textHeight > 0){
            // Only reached for a positive height; the cast needs tvContent to sit directly inside
            // a RelativeLayout in layout_common_line_40.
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
        // Unlike construction there is no empty check; TextView shows null as empty text anyway.
        tvContent.setText(showText);
    }

    /**
     * set top content
     */
    public void setTopContent(String content){
        tvTopContent.setVisibility(VISIBLE);
        tvTopContent.setText(content);
    }

}
