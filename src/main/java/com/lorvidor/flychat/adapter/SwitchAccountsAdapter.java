/*
 * Binds saved-account rows: avatar, name, account text, a current-account marker for the logged-in
 * uid, and backgrounds chosen by each item's back type. In edit mode, the current account is
 * dimmed to half opacity and keeps its delete area hidden. Other accounts show llDel in edit mode,
 * and clicks on it are forwarded as child clicks. The current uid is read from UCManager on every
 * bind, so the marker only moves when rows are rebound.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.activity.SwitchAccountsActivity;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.AccountNumberModel;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

public class SwitchAccountsAdapter extends BaseQuickAdapter<AccountNumberModel, BaseViewHolder> {
    private Context mContext;

    public SwitchAccountsAdapter(Context mContext, int layoutResId) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountNumberModel item) {
        ImageView heartIv = helper.getView(R.id.ivHeart);

        TextView tvName = helper.getView(R.id.tvName);

        TextView tvMobile = helper.getView(R.id.tvMobile);

        TextView tvEmail = helper.getView(R.id.tvEmail);

        View line = helper.getView(R.id.line);

        LinearLayout llNow = helper.getView(R.id.llNow);

        LinearLayout background = helper.getView(R.id.background);

        LinearLayout ll_main = helper.getView(R.id.llMain);

        LinearLayout llDel = helper.getView(R.id.llDel);

        helper.addOnClickListener(R.id.llDel);//左滑删除


        MyGlideUtil.setImageByGlide(mContext, item, heartIv);

        tvName.setText(item.getName());
        // The area code prefix is added only when the account is numeric by Utils.isNumeric and
        // the area code is non-empty; account "5551234" with code "1" shows "+1 5551234", and any
        // other account shows unchanged.
        tvMobile.setText(((Utils.isNumeric(item.getAccount()) && !TextUtils.isEmpty(item.getAreaCode())) ? "+" + item.getAreaCode() + " " : "") + item.getAccount());

        line.setVisibility(item.isShowLine()?View.VISIBLE:View.GONE);

        llNow.setVisibility(item.getUid() == UCManager.getInstance().getUserId() ? View.VISIBLE : View.GONE);

        if (item.isEdit()){
            if (item.getUid() == UCManager.getInstance().getUserId()){


                // The current account in edit mode gets a translucent selector only for ITEM_TYPE
                // and TOP_TYPE; for other back types this branch sets no background on ll_main.
                if (item.getBackType()==SwitchAccountsActivity.ITEM_TYPE) {
                    ll_main.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_translucent));
                }else  if (item.getBackType()==SwitchAccountsActivity.TOP_TYPE){
                    ll_main.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top_translucent));
                }

                llDel.setVisibility(View.GONE);

                ll_main.setAlpha(0.5f);

            }else {

                // Clears the translucent background and restores full opacity, undoing the dimmed
                // state a recycled row may still carry.
                ll_main.setBackground(null);

                llDel.setVisibility(View.VISIBLE);

                ll_main.setAlpha(1f);
            }
        }else {

            llDel.setVisibility(View.GONE);

            ll_main.setBackground(null);

            ll_main.setAlpha(1f);
        }

        // The outer background depends only on back type, not on edit mode; any value other than
        // ITEM_TYPE, TOP_TYPE or CON_TYPE falls through to the bottom selector.
        if (item.getBackType()==SwitchAccountsActivity.ITEM_TYPE){
            background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item));
        }else if (item.getBackType()==SwitchAccountsActivity.TOP_TYPE){
            background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
        }else if (item.getBackType()==SwitchAccountsActivity.CON_TYPE){
            background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_centre));
        }else {
            background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
        }

    }
}
