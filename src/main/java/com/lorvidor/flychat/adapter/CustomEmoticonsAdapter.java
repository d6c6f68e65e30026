/*
 * Shows the user's custom stickers as a grid of square cells, with one "add sticker" cell at the
 * front. setStickerModels prepares the list and hands it to the base adapter, and convert sizes
 * every cell from the screen width and then draws either the add image or the sticker itself.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.manager.StickerManager;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class CustomEmoticonsAdapter extends BaseQuickAdapter<StickerModel, BaseViewHolder> {
    private Context context;

    public CustomEmoticonsAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;

    }

    /**
     * A null list becomes an empty list, so the grid then holds only the add cell. A non-null list
     * is changed in place: the new cell is inserted at index 0 only when no item already has id 0,
     * so calling this again on the same list does not add a second one.
     */
    public void setStickerModels(List<StickerModel> stickerModels) {
        boolean hasAdd=true;
        if (stickerModels==null){
            stickerModels=new ArrayList<>();
        }
        // a sticker with id 0 is the "add sticker" placeholder
        for (StickerModel stickerModel : stickerModels) {
            if (stickerModel.getStickerId()==0L){
                hasAdd=false;
            }
        }
        if (hasAdd){
            stickerModels.add(0,new StickerModel());
        }
        ItalkLog.sysOut("自定义表情数量：刷新");
        setNewData(stickerModels);

    }

    @Override
    protected void convert(BaseViewHolder helper, StickerModel item) {
        ImageView iv = helper.getView(R.id.ivCollectFace);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        // Width and height both come from viewWidth(50, 5) and keep the cell square; for example,
        // a screen width of 410 gives (410 - 50) / 5 = 72, which dip2px then converts.
        layoutParams.width = DensityUtil.dip2px(context, viewWidth(50, 5));
        layoutParams.height = DensityUtil.dip2px(context, viewWidth(50, 5));
        iv.setLayoutParams(layoutParams);

        // The id-0 cell gets the add_local_sticker image through Glide, and every other item is
        // drawn by StickerManager.
        if (item.getStickerId()==0L){
            Glide.with(context).load("").error(R.drawable.add_local_sticker).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv);
        }else {
            StickerManager.setStickerImage(context, item, iv);
        }
    }

    /**
     * Integer division drops the remainder, so the five cells can fall a few units short of the
     * full width.
     */
    private int viewWidth(int left, int mColums) {
        int width = DensityUtil.getAndroiodScreenPropertyWidth(context)-left;
        return width / mColums;

    }
}
