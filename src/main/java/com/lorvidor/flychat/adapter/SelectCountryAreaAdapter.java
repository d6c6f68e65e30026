/*
 * Binds each country or area row: the country name, the country code, the phone code prefixed with
 * "+", and a flag bitmap fetched by country code from a static helper on
 * SelectCountryAreaActivity. The search flag is set through setSearch and applies to every row
 * bound after that. While it is true, the chat-key text is hidden on all rows. Otherwise the
 * chat-key text appears only for items that have a key.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.activity.SelectCountryAreaActivity;
import com.lorvidor.flychat.model.CountryAreaRootModel;
import com.lorvidor.italk.R;

public class SelectCountryAreaAdapter extends BaseQuickAdapter<CountryAreaRootModel.CountryAreaModel, BaseViewHolder> {
    private Context context;
/**
 * Read on every bind, so changing it affects only rows bound afterwards, and callers must refresh
 * the list for visible rows to follow.
 */
private      boolean  search;

    public void setSearch(boolean search) {
        this.search = search;
    }

    public SelectCountryAreaAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final CountryAreaRootModel.CountryAreaModel item) {
        TextView tvChat = helper.getView(R.id.tvChat);

        TextView tvAreabmap = helper.getView(R.id.tvArea);

        ImageView iv_area = helper.getView(R.id.iv_area);

        TextView tvCode = helper.getView(R.id.tvCode);

        TextView country_number = helper.getView(R.id.country_number);

        View line = helper.getView(R.id.line);

        // A null item leaves every view untouched, so a recycled row keeps the content of the
        // entry it showed before.
        if (item != null) {
            if (search){
                tvChat.setVisibility(View.GONE);

                line.setVisibility(View.VISIBLE);
            }else {
                // Outside search, the chat-key text shows only when the item carries a non-empty
                // key; rows without one hide it and show the divider instead.
                if (TextUtils.isEmpty(item.getChatKey())) {
                    tvChat.setVisibility(View.GONE);

                    line.setVisibility(View.VISIBLE);
                } else {
                    tvChat.setVisibility(View.VISIBLE);

                    tvChat.setText(item.getChatKey());
                }
            }
            // The phone code is joined after a literal plus sign, so a code of 44 renders as
            // "+44".
            country_number.setText("+" +item.getPhoneCode());
            // The flag is looked up by country code through a static helper on the activity. A
            // null result clears the image.
            Bitmap countryFlagByCode = SelectCountryAreaActivity.getCountryFlagByCode(item.getCountryCode());
            if (countryFlagByCode!=null)
             iv_area.setImageBitmap(countryFlagByCode);
            else
             iv_area.setImageDrawable(null);

            tvChat.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            tvCode.setText(item.getCountryCode());

            tvAreabmap.setText(item.getCountryName());
        }
    }

}
