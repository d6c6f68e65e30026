/*
 * Binds contact search result rows with avatar, display name, an optional letter header and a
 * divider. The divider is hidden only on the row whose uid matches lastUid, which the caller sets.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

public class SearchNetContacViewAdapter extends BaseQuickAdapter<ContactModel, BaseViewHolder> {
    private Context context;
    /**
     * Uid of the row whose divider is hidden; with the default 0 only a contact with uid 0 would
     * lose it.
     */
    public long lastUid;
    private boolean search;
    private boolean at;

    public void setSearch(boolean search) {
        this.search = search;
    }

    public void setLastUid(long lastUid) {
        this.lastUid = lastUid;
    }

    public void setAt(boolean at) {
        this.at = at;
    }

    public SearchNetContacViewAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final ContactModel item) {
        ImageView ivHeader = helper.getView(R.id.iv_header);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView contactitemCatalog = helper.getView(R.id.contactitem_catalog);
        View line = helper.getView(R.id.line);

        MyGlideUtil.setImageByGlide(mContext, item, ivHeader);

        String name = ShowNameUtils.showName(item);
        tvName.setText(name);

        // Comparing against lastUid rather than the row position keeps the result correct whatever
        // order the rows bind in.
        if (lastUid == item.getUid()) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        // isShowLetter2 decides whether the header appears, and getShowLetter supplies its text.
        if (!item.isShowLetter2()) {
                contactitemCatalog.setVisibility(View.GONE);
        } else {
                contactitemCatalog.setVisibility(View.VISIBLE);
                contactitemCatalog.setText(item.getShowLetter());
        }

    }


}
