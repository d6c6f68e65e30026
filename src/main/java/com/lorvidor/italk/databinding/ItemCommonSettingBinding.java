/*
 * Binds the item_common_setting layout under a LinearLayout root. Alongside the right-hand icon,
 * divider view, content RelativeLayout and two text views, it holds a SwitchButton toggle and a
 * CommonLine view. The inflate methods route the inflated root into bind. bind resolves all seven
 * children by id in order and creates the instance only if none is missing.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.flychat.view.CommonLine;
import com.lorvidor.italk.R;

/**
 * ClassName: ItemCommonSettingBinding
 * Description: 通用设置开关项布局
 */
public final class ItemCommonSettingBinding implements ViewBinding {
    /**
     * 根控件
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Found under R.id.iv_right in bind; this and the following unannotated fields are non-null
     * for any constructed instance.
     */
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final View lineView;
    @NonNull
    public final RelativeLayout rtContent;
    /**
     * 开关按钮
     */
    @NonNull
    public final SwitchButton switchBtn;
    @NonNull
    public final CommonLine tvGroup;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind after all seven lookups succeed, so none of the stored references is
     * null.
     */
    private ItemCommonSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
            @NonNull View lineView, @NonNull RelativeLayout rtContent,
            @NonNull SwitchButton switchBtn, @NonNull CommonLine tvGroup,
            @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivRight = ivRight;
        this.lineView = lineView;
        this.rtContent = rtContent;
        this.switchBtn = switchBtn;
        this.tvGroup = tvGroup;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCommonSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the root then carries no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCommonSettingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attach false so attaching happens only through the flag below; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_common_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCommonSettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block and carries id to the throw below.
        missingId:
        {
            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.rt_content;
            RelativeLayout rtContent = ViewBindings.findChildViewById(rootView, id);
            if (rtContent == null) {
                break missingId;
            }

            // The view under switch_btn must be a SwitchButton; a different view type under that
            // id fails the assignment with a ClassCastException rather than reporting a missing
            // view.
            id = R.id.switch_btn;
            SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchBtn == null) {
                break missingId;
            }

            // tvGroup is typed as CommonLine, so the view under R.id.tv_group must be a CommonLine
            // or a subclass of it.
            id = R.id.tv_group;
            CommonLine tvGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvGroup == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so the layout root must be of that type.
            return new com.lorvidor.italk.databinding.ItemCommonSettingBinding((LinearLayout) rootView,
                    ivRight, lineView, rtContent, switchBtn, tvGroup, tvRight, tvTitle);
        }
        // Names the first missing id in lookup order, for example switch_btn if it and tv_title
        // are both absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
