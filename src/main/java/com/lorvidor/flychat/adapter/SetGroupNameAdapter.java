/*
 * Binds a contact row with a display name from ShowNameUtils and an avatar loaded through
 * MyGlideUtil. The divider is hidden on the row whose uid equals lastUid, which is set from
 * outside through setLastUid.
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

public class SetGroupNameAdapter extends BaseQuickAdapter<ContactModel, BaseViewHolder> {
    private Context context;

    public long getLastUid() {
        return lastUid;
    }

    public void setLastUid(long lastUid) {
        this.lastUid = lastUid;
    }

    /**
     * Defaults to 0, so until setLastUid is called, only a contact whose uid is 0 loses its
     * divider.
     */
    private  long lastUid;
    public SetGroupNameAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ContactModel item) {
        ImageView ivAvatar = helper.getView(R.id.contactitem_avatar_iv);
        TextView tvName = helper.getView(R.id.contactitem_nick);

        View line = helper.getView(R.id.line);

        tvName.setText(ShowNameUtils.showName(item));

        MyGlideUtil.setImageByGlide(mContext,item,ivAvatar);

        // Both branches set visibility because rows are recycled; a reused row that hid its line
        // must show it again for a different contact.
        if (lastUid==item.getUid()){
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
