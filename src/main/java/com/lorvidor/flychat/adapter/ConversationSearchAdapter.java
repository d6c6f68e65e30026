/*
 * Binds conversation search results into list rows, each row showing an avatar, a display name, an
 * optional letter header and an optional message hint. The search keyword is stored on the adapter
 * through setTip and read on every bind, both to highlight matches in the name and to highlight
 * the matched message. Rows bound before setTip is called keep their old text until they are bound
 * again. Cloud disk and service account rows take a fixed icon and a fixed string name; every
 * other row takes its avatar and name from the model.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.manager.StaticFinalParameterHelper;
import com.lorvidor.flychat.model.ConversationSearchViewModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.SmileUtils;
import com.lorvidor.italk.R;

public class ConversationSearchAdapter extends BaseQuickAdapter<ConversationSearchViewModel, BaseViewHolder> {
    /**
     * Used for loading resources and strings; the Glide call for ordinary rows uses the base
     * adapter's mContext instead.
     */
    private Context context;
    private String tip;

    /**
     * Keyword to highlight; when null or empty, names and message hints are shown without
     * highlighting.
     */
    public void setTip(String tip) {
        this.tip = tip;
    }

    public ConversationSearchAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ConversationSearchViewModel friendsViewModel) {
        ImageView iv_header = holder.getView(R.id.iv_header);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_catalog = (TextView) holder.getView(R.id.contactitem_catalog);
        TextView tv_tip = holder.getView(R.id.tv_tip);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        String name;
        // conType 5: cloud disk, conType 1: service account
        if (friendsViewModel.getConType() == 5) {
            // The fixed drawable is given rounded corners and then handed to Glide as a drawable,
            // so both fixed types load through the same helper as ordinary avatars.
            Bitmap bitmap = ImageUtils.toRoundCorner(context, R.drawable.setting_m_icloud, 2.0F);
            BitmapDrawable mDrawable = new BitmapDrawable(context.getResources(), bitmap);
            MyGlideUtil.setImageByGlide(context, mDrawable, iv_header);
            name = context.getString(R.string.cloud_disk);

        } else if (friendsViewModel.getConType() == 1) {
            Bitmap bitmap = ImageUtils.toRoundCorner(context, R.drawable.logo, 0.0F);
            BitmapDrawable mDrawable = new BitmapDrawable(context.getResources(), bitmap);
            MyGlideUtil.setImageByGlide(context, mDrawable, iv_header);
            name = context.getString(R.string.service_number);

        } else {
            MyGlideUtil.setImageByGlide(mContext, friendsViewModel, iv_header);
            name = friendsViewModel.getName();
        }
        // Only the value 1 marks a private row: it shows iv_icon and uses a different name tint;
        // any other value hides the icon and resets the tint, which matters because holders are
        // recycled.
        if (friendsViewModel.getIsPrivate() == 1) {
            iv_icon.setVisibility(View.VISIBLE);
            tv_name.setTextColor(context.getColor(R.color.tint_0b9c0b));
        } else {
            iv_icon.setVisibility(View.GONE);
            tv_name.setTextColor(context.getColor(R.color.tint_333333));
        }
        // Rows whose position is CHAT_RECORDS never get name highlighting, even when a keyword is
        // set, since for them the match lives in the message hint below.
        if (!TextUtils.isEmpty(tip) && friendsViewModel.getPosition() != StaticFinalParameterHelper.CHAT_RECORDS) {
            tv_name.setText(SmileUtils.matcherSearchTitle(mContext, R.color.tint_0088ea, name, tip), TextView.BufferType.SPANNABLE);
        } else {
            tv_name.setText(name);
        }

        if (friendsViewModel.isShowLetter()) {
            tv_catalog.setVisibility(View.VISIBLE);
            tv_catalog.setText(friendsViewModel.getLettetName());

        } else {
            tv_catalog.setVisibility(View.GONE);
        }

        //对搜索数据操作
        if (TextUtils.isEmpty(friendsViewModel.getMsgStr())) {
            tv_tip.setVisibility(View.GONE);
        } else {
            tv_tip.setVisibility(View.VISIBLE);
            int tipNum = friendsViewModel.getTipNum();
            // With exactly one hit the matched message itself is shown with the keyword
            // highlighted; with any other count, such as 3, the number is turned into the string
            // "3" and placed into the conversationsearch_tip format.
            if (tipNum == 1) {
                String msgStr = friendsViewModel.getMsgStr();
                tv_tip.setText(SmileUtils.matcherSearchTitle(mContext, R.color.tint_0088ea, msgStr, tip), TextView.BufferType.SPANNABLE);
            } else {
                tv_tip.setText(context.getString(R.string.conversationsearch_tip, tipNum + ""));
            }
        }
    }


}
