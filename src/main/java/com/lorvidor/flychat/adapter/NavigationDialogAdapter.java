/*
 * Adapter for a navigation-choice dialog that labels each row with its map name and picks a
 * rounded background from the row's place in the list passed to setDate. Rows are placed by
 * matching mapType against the first and last entries of that list, not by adapter position.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.NavigationModel;
import com.lorvidor.italk.R;

import java.util.List;

public class NavigationDialogAdapter extends BaseQuickAdapter<NavigationModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Must be set through setDate, and must not be empty, before rows bind: convert reads its size
     * and first entry.
     */
    private List<NavigationModel> navigationModels;

    public NavigationDialogAdapter(Context context, int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    public void setDate(List<NavigationModel> navigationModels) {
        this.navigationModels = navigationModels;
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationModel item) {

        TextView tvName = (TextView) helper.getView(R.id.tvName);
        RelativeLayout llMain = (RelativeLayout) helper.getView(R.id.llMain);

        //导航名称
        tvName.setText(item.getMapName());
        //导航item选中样式
        if (navigationModels.size() == 1) {
            llMain.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item));
        } else {//多个item状态
            if (navigationModels.get(0).getMapType() == item.getMapType()) {//第一个
                llMain.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
            } else if (navigationModels.get(navigationModels.size() - 1).getMapType() == item.getMapType()) {//最后一个
                llMain.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
            } else {//中间
                llMain.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_centre));
            }
        }
    }
}
