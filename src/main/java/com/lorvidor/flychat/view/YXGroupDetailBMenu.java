/*
 * Bottom popup for a group detail page with edit, exit, notice, complaint and cancel rows. The
 * four action rows share clickListener, which turns the tapped view id into an ACTION_ constant,
 * passes it to the optional ActionClick callback and then dismisses the popup. Cancel only
 * dismisses. The constructor inflates yx_group_detail_bmenu before initView and initPopWindow run,
 * and the bgTransView mask is shown at construction.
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
 * 类说明：  群组二级页面底部退出菜单
 */
public class YXGroupDetailBMenu extends PopupWindow {
    /**
     * Action codes handed to ActionClick.itemClick, so callers compare against these rather than
     * against view ids.
     */
    public static final int ACTION_EDIT = 1;
    public static final int ACTION_EXIT = 2;
    public static final int ACTION_NOTICE = 3;
    public static final int ACTION_COMPLAINT = 4;
    private View view;
    private ActionClick actionClick;
    private Activity context;
    private RelativeLayout bgTransView;

    public YXGroupDetailBMenu(final Activity context,
                              ActionClick actionClick, RelativeLayout bgTransView) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.yx_group_detail_bmenu, null);

        this.actionClick = actionClick;
        this.context = context;
        this.bgTransView = bgTransView;

        initView();
        initPopWindow();
    }

    private void initView() {
        TextView tvEdit = (TextView) view.findViewById(R.id.tvEdit);
        TextView tvExit = (TextView) view.findViewById(R.id.tvExit);
        TextView tvNotice = (TextView) view.findViewById(R.id.tvNotice);
        TextView tvComplaint = (TextView) view.findViewById(R.id.tvComplaint);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);

        // clickListener is a field initializer, which Java runs before the constructor body, so it
        // is already set when the constructor calls initView.
        tvEdit.setOnClickListener(clickListener);
        tvExit.setOnClickListener(clickListener);
        tvNotice.setOnClickListener(clickListener);
        tvComplaint.setOnClickListener(clickListener);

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
        // With focus, outside touch and a background drawable, a tap outside or Back closes the
        // popup without any action callback.
        this.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwinBottomStyle);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The mask is shown at construction, not when the popup is shown;
        // setBgTransViewShow(false) is the only shown way to hide it.
        setBgTransViewShow(true);
    }

    /**
     * Dims the given activity's whole window through its alpha and the dim-behind flag,
     * independent of bgTransView.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null actionClick is tolerated: the action is dropped but the popup still closes,
            // and an id outside the four cases falls through to dismiss. Example: tapping tvExit
            // sends itemClick(2) and then calls dismiss().
            switch (v.getId()) {
                case R.id.tvEdit:
                    if (actionClick != null) {
                        actionClick.itemClick(ACTION_EDIT);
                    }
                    break;
                case R.id.tvNotice:
                    if (actionClick != null) {
                        actionClick.itemClick(ACTION_NOTICE);
                    }
                    break;
                case R.id.tvExit:
                    if (actionClick != null) {
                        actionClick.itemClick(ACTION_EXIT);
                    }
                    break;
                case R.id.tvComplaint:
                    if (actionClick != null) {
                        actionClick.itemClick(ACTION_COMPLAINT);
                    }
                    break;
            }
            dismiss();
        }
    };

    public void setBgTransViewShow(boolean flag) {
        if (bgTransView != null) {
            bgTransView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receives one of ACTION_EDIT to ACTION_COMPLAINT, once per tap, before the popup is
     * dismissed.
     */
    public interface ActionClick {
        void itemClick(int actionId);
    }
}
