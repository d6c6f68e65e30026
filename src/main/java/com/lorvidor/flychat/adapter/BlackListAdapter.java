/*
 * Binds the rows of a blocked-contacts list. Each row shows an avatar, the display name from
 * ShowNameUtils, and a check box whose clicks go to the base adapter's child-click listener. The
 * avatar is a bitmap generated from the name and uid when the contact has no avatar value;
 * otherwise Glide loads it. The row's divider and its rounded background depend on where the
 * contact sits in the list passed to setData, matched by uid.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<ContactModel, BaseViewHolder> {
    private Context context;

    /**
     * Set through setData. convert compares each row with the first and last entries here by uid,
     * and getData returns this list instead of the base adapter's.
     */
    List<ContactModel> data;
    @Override
    public List<ContactModel> getData() {
        return data;
    }
    public void setData(List<ContactModel> data) {
        this.data = data;
    }
    public BlackListAdapter(Context context, int item_black_list) {
        super(item_black_list);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, ContactModel contactInfo) {

        ImageView imageView = helper.getView(R.id.contactitem_avatar_iv);
        TextView textView = helper.getView(R.id.contactitem_nick);
        RelativeLayout relativeLayout = helper.getView(R.id.contactitem_layout);
        View line = helper.getView(R.id.line);

        if (TextUtils.isEmpty(contactInfo.getAvatar())) {
            imageView.setImageBitmap(ImageUtils.createBitmapByName(mContext, ShowNameUtils.showName(contactInfo), String.valueOf(contactInfo.getUid())));
        } else {
            MyGlideUtil.setImageByGlide(mContext,contactInfo, imageView);
        }
        textView.setText(ShowNameUtils.showName(contactInfo));
        helper.addOnClickListener(R.id.check_box);
        // When this list is null or empty, the divider and background are not set, so a recycled
        // view keeps its previous ones.
        if (data != null && data.size() != 0) {
            // The row whose uid matches the last entry hides its divider.
            if (contactInfo.getUid() == data.get(data.size() - 1).getUid()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // A single row gets the fully rounded selector. Otherwise, for uids 5, 7 and 9, uid 5
            // gets top, 9 gets bottom and 7 gets centre. The first-entry test runs first, so a uid
            // at both ends is treated as top.
            if (data.size() == 1) {
                relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item));
            } else {
                if (contactInfo.getUid() == data.get(0).getUid()) {
                    relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_top));
                } else if (contactInfo.getUid() == data.get(data.size() - 1).getUid()) {
                    relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom));
                } else {
                    relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centre));
                }
            }
        }
    }
}
