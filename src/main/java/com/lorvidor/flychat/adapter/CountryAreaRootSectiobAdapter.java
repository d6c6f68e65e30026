/*
 * Shows each country area group's key as plain text in a single TextView per row.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.CountryAreaRootModel;
import com.lorvidor.italk.R;

/**
 * 国家区号sid筛选器显示
 *
 */

public class CountryAreaRootSectiobAdapter extends BaseQuickAdapter<CountryAreaRootModel, BaseViewHolder> {
    /**
     * The Context argument is not kept; only the layout id reaches the base adapter.
     */
    public CountryAreaRootSectiobAdapter(Context mContext, int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryAreaRootModel item) {
        ((TextView) helper.getView(R.id.tv)).setText(item.getKey());

    }
}
