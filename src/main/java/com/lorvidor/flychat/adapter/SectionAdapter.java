/*
 * Binds section rows by writing each SectionModel's characters into a single text view.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.SectionModel;
import com.lorvidor.italk.R;

public class SectionAdapter extends BaseQuickAdapter<SectionModel,BaseViewHolder>{
    private Context context;
    private long lastMsgId;

    public SectionAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionModel item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getChars());
    }
}
