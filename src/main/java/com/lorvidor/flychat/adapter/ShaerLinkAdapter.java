/*
 * Lists conversations as share targets, each with a name, an avatar and a check mark.
 * Conversations of type 5 get a bundled drawable turned into a rounded bitmap. Every other
 * conversation passes the model itself to MyGlideUtil to load its avatar.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.italk.R;

public class ShaerLinkAdapter extends BaseQuickAdapter<ConversationModel, BaseViewHolder> {


    private Context mContext;

    public ShaerLinkAdapter(Context mContext,int layoutResId) {
        super(layoutResId);
        this.mContext=mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ConversationModel item) {
        ImageView iv_Avatar = helper.getView(R.id.iv_avatar);

        helper.setText(R.id.tv_name,item.getUsername());

        int conType = item.getConType();

        // Type 5 rows build their avatar from the setting_m_icloud drawable with a rounding
        // argument of 2 and wrap it as a BitmapDrawable for Glide.
        if (conType==5) {

            Bitmap roundBitmap = ImageUtils.toRoundCorner(mContext, R.drawable.setting_m_icloud, 2);
            BitmapDrawable dr=new BitmapDrawable(mContext.getResources ()  ,  roundBitmap);
            MyGlideUtil.setImageByGlide(mContext, dr, iv_Avatar);
        }else {
            MyGlideUtil.setImageByGlide(mContext,item,iv_Avatar);

        }
        ImageView ivEit = helper.getView(R.id.ivEit);

        // Resource id 0 clears the image, so unselected rows show nothing rather than an empty
        // checkbox.
        ivEit.setImageResource(item.isEit() ? R.drawable.jy_checkbox_on : 0);

    }

}
