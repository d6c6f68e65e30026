/*
 * Shows the list of the account's devices, one row each with an alias, a model and system line and
 * a date. The adapter keeps its own data list, set through setData and returned by getData, and
 * convert compares each item's did with the first and last entries of that list to choose row
 * dividers and rounded backgrounds. setData should hold the same items the base adapter is
 * showing, otherwise those positions are judged against a different list.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.model.DeviceModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.italk.R;

import java.util.List;

/**
 * 设备列表
 */

public class DeviceAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {
    private Context context;
    /**
     * Separate from the base adapter's own list; only setData fills it.
     */
    List<DeviceModel> data;

    @Override
    public List<DeviceModel> getData() {
        return data;
    }

    public void setData(List<DeviceModel> data) {
        this.data = data;
    }

    public DeviceAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceModel item) {
        TextView tvDeviceName = helper.getView(R.id.tvDeviceName);
        TextView tvDeviceContent = helper.getView(R.id.tvDeviceContent);
        TextView tvDeviceTime = helper.getView(R.id.tvDeviceTime);
        RelativeLayout rt_bg = helper.getView(R.id.rt_bg);
        View line = helper.getView(R.id.line);
        if (!TextUtils.isEmpty(item.getDeviceAliasName())){
            tvDeviceName.setText(item.getDeviceAliasName());
        }else {
            tvDeviceName.setText(context.getString(R.string.device_unknow));
        }

        String str;
        if (TextUtils.isEmpty(item.getDeviceName())){
            str=context.getString(R.string.device_unknow);
        }else {
            str=item.getDeviceName();
        }
        // An OS value of exactly "android" is shown as "Android" in brackets, other values go in
        // as given, and an empty OS adds nothing; for example, "Pixel" with "android" becomes
        // "Pixel(Android)".
        if (!TextUtils.isEmpty(item.getOs())){

            if("android".equals(item.getOs())){
                str=str+"("+"Android"+")";
            }else {
                str=str+"("+item.getOs()+")";
            }
        }
        tvDeviceContent.setText(str);
        // addtime is multiplied by 1000, turning a value in seconds into milliseconds for the
        // formatter.
        tvDeviceTime.setText(DateUtils.timestampToMMdd(context,item.getAddtime()*1000L));
        // With no list set, the method stops here and the divider and background keep whatever the
        // recycled holder last had.
        if (data == null||data.size()==0){
            return;
        }
        // Rows are matched by did rather than by position, so the last row hides its divider.
        if (item.getDid() ==data.get(data.size()-1).getDid()){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
        // A row with its right menu open always uses the centre background, whatever its place in
        // the list.
        if (item.isRightMenuOpen()){
            rt_bg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centre));
        }else {
            // A single row is rounded at both ends; otherwise the first row gets the top shape,
            // the last row the bottom shape and all others the centre shape.
            if (data.size() == 1) {
                rt_bg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item));
            }else {
                if (item.getDid() == data.get(0).getDid()) {
                    rt_bg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_top));

                }else if(item.getDid() == data.get(data.size()-1).getDid()) {
                    rt_bg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom));
                }else {
                    rt_bg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centre));
                }

            }
        }
    }


}
