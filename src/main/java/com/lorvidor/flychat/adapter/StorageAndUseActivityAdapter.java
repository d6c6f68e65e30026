/*
 * Binds a conversation row in a storage usage list: checkbox state, avatar, name, the summed size
 * of the conversation's media files, and a divider. Types 5 and 1 get a bundled drawable rounded
 * into a bitmap, and type 1 also replaces the name with a string resource. All other types load
 * the avatar through Glide. The divider compares each row with the last element of the data field,
 * which is assigned only through setData and is separate from the list passed to the base adapter.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.DataCleanCacheUtils;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.italk.R;

import java.util.List;

public class StorageAndUseActivityAdapter extends BaseQuickAdapter<ConversationModel, BaseViewHolder> {
    Context context;
    /**
     * The constructor hands its list only to super, so this field stays null until setData is
     * called, and until then convert skips the divider step.
     */
    List<ConversationModel> data;
    public StorageAndUseActivityAdapter(Context context,int layoutResId, List<ConversationModel> data) {
        super(layoutResId, data);
        this.context=context;
    }

    public void setData(List<ConversationModel> data) {
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationModel item) {

        ImageView checkIv = helper.getView(R.id.checkIv);
        checkIv.setImageResource(item.isCheck()? R.drawable.jy_checkbox_on:R.drawable.jy_checkbox_off);
        TextView tv_name = helper.getView(R.id.tv_name);

        tv_name.setText(item.getUsername());
        ImageView iv_header = helper.getView(R.id.iv_header);
        // Types 5 and 1 skip the per-conversation avatar; type 1 rounds the logo with argument 0
        // and shows the service_number string as its name.
        if (item.getConType() == 5) {


            Bitmap roundBitmap = ImageUtils.toRoundCorner(context, R.drawable.setting_m_icloud, 2);
            BitmapDrawable dr=new BitmapDrawable(context.getResources ()  ,  roundBitmap);
            MyGlideUtil.setImageByGlide(context,dr,iv_header);
        } else  if(item.getConType() == 1){
            iv_header.setTag("CONTYPE_SYSTEM");
            Bitmap roundBitmap=ImageUtils.toRoundCorner(context,R.drawable.logo,0);
            BitmapDrawable dr=new BitmapDrawable(context.getResources ()  ,  roundBitmap);
            MyGlideUtil.setImageByGlide(context,dr,iv_header);
            tv_name.setText(context.getString(R.string.service_number));
            }
           else {
            MyGlideUtil.setImageByGlide(mContext,item,iv_header);

        }
        TextView   tv_size = helper.getView(R.id.tv_size);

        // Adds the size of each message's local media path; any message whose lookup throws, for
        // example through a missing media model, is logged and adds nothing, and binding
        // continues.
        long fileSize=0;
        for (MsgTemporaryModel model:item.getMsgTemporaryModels()){
            try {
                fileSize+=DataCleanCacheUtils.getMediaMsgSize(model.getMediaMsgModel().getLocalPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tv_size.setText(DataCleanCacheUtils.getFormatSize(fileSize));

        View line = helper.getView(R.id.line);

        // Registers iv_next with the base adapter's child-click mechanism, so taps on it reach the
        // owner's OnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_next);
        RelativeLayout ll_content = helper.getView(R.id.ll_content);

        // Returns before the divider is touched when data is null or empty, leaving a recycled
        // row's divider as it was.
        if (data==null||data.size()==0){
            return;
        }
        // A null or empty local id becomes "" so equals cannot throw.
        String localId= TextUtils.isEmpty(item.getLocalId()) ? "" :item.getLocalId();

        // The divider hides only when both local id and isPrivate match the last entry in data;
        // for example, if the last entry has id "a" and isPrivate 1, an item with id "a" and
        // isPrivate 0 still shows its line.
        if (localId.equals(data.get(data.size() - 1).getLocalId())) {

            if (item.getIsPrivate() == data.get(data.size() - 1).getIsPrivate()) {
                line.setVisibility(View.GONE);

            }else {
                line.setVisibility(View.VISIBLE);
            }
        }else {
            line.setVisibility(View.VISIBLE);
        }




    }
}
