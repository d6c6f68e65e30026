/*
 * Binds phone-contact rows for inviting friends. Each row shows an avatar generated from the
 * contact's name and uid, the name, a checkbox image matching the item's selected flag, and a
 * divider whose visibility follows the item's BackTypeMode.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.BackTypeMode;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.italk.R;

public class InviteFriendAdapter extends BaseQuickAdapter<MobileContactModel, BaseViewHolder> {
    private Context context;

    public InviteFriendAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileContactModel item) {
        ImageView ivHeader = helper.getView(R.id.ivHeader);
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        RelativeLayout rtBg = helper.getView(R.id.rt_bg);
        View line = helper.getView(R.id.line);
        String name;
        // A null or empty first name becomes an empty string, so the name passed on is never null.
        if (TextUtils.isEmpty(item.getFirstName())) {
            name = "";
        } else {
            name = item.getFirstName();
        }

        //加载头像
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), ImageUtils.createBitmapByName(context, name, String.valueOf(item.getUid())));
        ivHeader.setImageDrawable(drawable);
        tvName.setText(name);
        ivSelect.setImageResource(item.isHasSelect() ? R.drawable.jy_checkbox_on : R.drawable.jy_checkbox_off);


        // Rows marked ITEM or BOTTOM hide the divider. Every other back type shows it, which also
        // resets recycled rows.
        if (item.getBackType() == BackTypeMode.ITEM || item.getBackType() == BackTypeMode.BOTTOM) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

    }
}
