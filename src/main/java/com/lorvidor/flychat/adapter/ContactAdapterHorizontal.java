/*
 * Binds each ContactModel in a horizontal list to an avatar and a display name. ShowNameUtils
 * chooses the name text, and MyGlideUtil loads the avatar from the same model.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

import java.util.List;

public class ContactAdapterHorizontal extends BaseQuickAdapter<ContactModel, BaseViewHolder> {


    private Context context;

    public ContactAdapterHorizontal(Context context, @LayoutRes int layoutResId, @Nullable List<ContactModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactModel model) {

        ImageView imageView = helper.getView(R.id.iv_avatar);
        helper.setText(R.id.tv_name, ShowNameUtils.showName(model));
        // mContext is the context held by BaseQuickAdapter. The whole model is passed, so
        // MyGlideUtil decides which of its fields supply the picture.
        MyGlideUtil.setImageByGlide(mContext, model, imageView);

    }

}
