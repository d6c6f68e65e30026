package com.lorvidor.flychat.activity.map;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.italk.R;

/**
 * The address list of GoogleMapActivity (nearby places and search results). A row shows the
 * place's name (feature name, else the first address line) and its full address.
 */
public class MapAddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    private final Context context;

    public MapAddressAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Address address) {
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        String name = !TextUtils.isEmpty(address.getFeatureName()) ? address.getFeatureName() : line;
        helper.setText(R.id.tvAddressName, name == null ? "" : name);
        helper.setText(R.id.tvAddress, line == null ? "" : line);
    }
}
