/*
 * Bottom popup menu for a friend's detail page. The constructor inflates yx_friend_detail_bmenu,
 * then wires the rows in initView and configures the window in initPopWindow; both read the
 * inflated view, so inflation must come first. Remark, delete, block and complaint taps all go to
 * the one caller-supplied listener, which tells them apart by view id, and only cancel dismisses
 * here. The optional bgTransView overlay acts as the mask and is shown as soon as the menu is
 * built.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvidor.italk.R;

/**
 * 类说明：  好友二级页面底部菜单
 */
public class YXFriendDetailBMenu extends PopupWindow {
    private View view;
    private View.OnClickListener itemClick;
    private Activity context;
    private RelativeLayout bgTransView;

    public YXFriendDetailBMenu(final Activity context,
                               View.OnClickListener itemClick, RelativeLayout bgTransView) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.yx_friend_detail_bmenu, null);

        this.itemClick = itemClick;
        this.context = context;
        this.bgTransView = bgTransView;

        initView();
        initPopWindow();
    }

    private void initView() {
        TextView tvRemark = (TextView) view.findViewById(R.id.tvRemark);
        TextView tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        TextView tvBlack = (TextView) view.findViewById(R.id.tvBlack);
        TextView tvComplaint = (TextView) view.findViewById(R.id.tvComplaint);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);

        // The listener is passed straight through, so these four taps do not close the popup; the
        // listener must call dismiss if the menu should close.
        tvRemark.setOnClickListener(itemClick);
        tvDelete.setOnClickListener(itemClick);
        tvBlack.setOnClickListener(itemClick);
        tvComplaint.setOnClickListener(itemClick);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initPopWindow() {
        // 设置弹出窗体的View
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focus and outside touch together with a background drawable let a tap outside the popup
        // or Back close it.
        this.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwinBottomStyle);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 背景遮罩
        setBgTransViewShow(true);
    }

    /**
     * Changes the alpha of the given activity's whole window and adds the dim-behind flag,
     * separately from the bgTransView mask; bgAlpha is expected in 0 to 1.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * With a null overlay this does nothing; GONE rather than INVISIBLE so a hidden mask takes no
     * layout space.
     */
    public void setBgTransViewShow(boolean flag) {
        if (bgTransView != null) {
            bgTransView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }
}
