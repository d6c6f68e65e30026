/*
 * Shows the devices signed in to the account: the current device in a header, and every other
 * device in a swipeable list where each row can be deleted, plus a header row that deletes all the
 * others at once. The device list comes from the launching Intent's "DEVICEMODELS" extra or, when
 * that is absent, from a server fetch. Either way it passes through updateDeviceData, which splits
 * out the current device, sorts the rest and refreshes the adapter and header. Delete requests go
 * out through HttpUtils with request ids 123 (one device) and 124 (all others). Their results
 * arrive in next(), which updates the local list and posts a DeviceUpdateEvent. The page is marked
 * alive and registered with EventBus in initView, and both are undone in onDestroy.
 */
package com.lorvidor.flychat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.adapter.DeviceAdapter;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.DeviceUpdateEvent;
import com.lorvidor.flychat.event.StartMainActEven;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.QRCodeAnalysisHelper;
import com.lorvidor.flychat.model.DeviceModel;
import com.lorvidor.flychat.model.DeviceRootModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.CommonLine;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.flychat.view.dialog.ScanXDialog;
import com.lorvidor.flychat.view.recycleleftandright.OnItemClickListener;
import com.lorvidor.flychat.view.recycleleftandright.OnItemMenuClickListener;
import com.lorvidor.flychat.view.recycleleftandright.SwipeMenu;
import com.lorvidor.flychat.view.recycleleftandright.SwipeMenuBridge;
import com.lorvidor.flychat.view.recycleleftandright.SwipeMenuCreator;
import com.lorvidor.flychat.view.recycleleftandright.SwipeMenuItem;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.flychat.view.recycleleftandright.widget.DefaultItemDecoration;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;

public class DeviceActivity extends BaseActivity implements OnItemClickListener, Response {

    /**
     * Tag passed with each request this class makes and to the page alive/destroy marks, and also
     * matched against the activity name carried by StartMainActEven.
     */
    public static final String ACT_NAME = "DeviceActivity";

    @BindView(R.id.lvConversation) SwipeRecyclerView lvConversation;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;

    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;

    private DeviceAdapter deviceAdapter;
    /**
     * Devices other than the current one, in display order; the swipe menu and delete handlers
     * index into this list. It is null until updateDeviceData first runs, and later updates clear
     * and refill the same instance.
     */
    private List<DeviceModel> deviceModels;
    /**
     * Last entry flagged isCurrentDevice; it is shown in the header rather than the list, and
     * keeps its old value (possibly null) if an update flags none.
     */
    private DeviceModel currentDevice;
    /**
     * did of the device whose single delete is in flight; next() reads it for request 123 to know
     * which entry to drop.
     */
    private long curDelId;

    private TextView tvDeviceName,tvDeviceContent,tvDeleteAll,tvScan;
    private RelativeLayout rlDeviceDeleteAll;
    private CommonLine commonLine;

    @Override protected int setContentView() {
        return R.layout.activity_device;
    }

    @Override protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        setDampingEffect(smartRefreshLayout);
        EventBusHelper.register(this);

        // The header carries the current-device labels, the delete-all row and the scan button;
        // adding it as a RecyclerView header makes it scroll with the list.
        View headView = View.inflate(this, R.layout.layout_device_head, null);
        tvDeviceName = headView.findViewById(R.id.tvDeviceName);
        tvDeviceContent = headView.findViewById(R.id.tvDeviceContent);
        rlDeviceDeleteAll = headView.findViewById(R.id.rl_deleteAll);
        tvDeleteAll = headView.findViewById(R.id.tvDeleteAll);
        commonLine = headView.findViewById(R.id.commonLine);
        tvScan = headView.findViewById(R.id.tvScan);
        lvConversation.addHeaderView(headView);

        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();
        lvConversation.setLayoutManager(mLayoutManager);
        lvConversation.addItemDecoration(mItemDecoration);

        lvConversation.setOnItemClickListener(this);

        lvConversation.setSwipeMenuCreator(swipeMenuCreator);

        lvConversation.setOnItemMenuClickListener(mMenuItemClickListener);

        // The swipe menu creator and menu click listener are attached before the adapter is set.
        deviceAdapter = new DeviceAdapter(this,R.layout.item_device);

        lvConversation.setAdapter(deviceAdapter);

        commonLine.setTopContent(getString(R.string.device_remove_other_hint));

        tvScan.setOnClickListener(this);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new MyLinearLayoutManager(this);
    }

    /**
     * Creates the item decoration; subclasses can override it.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.color_transparent), 0, 0);
    }

    /**
     * Mirrors initView: the page is marked destroyed and unregistered from EventBus, so later
     * events no longer reach scanXLoginEven.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    /**
     * getSerializableExtra returns null when the extra is missing. In that case an empty list is
     * shown first, which greys out delete-all, and getDevices repopulates it when the response
     * arrives.
     */
    @Override protected void initData() {
        List<DeviceModel> devices = new ArrayList<>();
        if(getIntent() != null) {
            devices = (List<DeviceModel>) getIntent().getSerializableExtra("DEVICEMODELS");
        }

        if(devices == null){
            devices = new ArrayList<>();
            getDevices();
        }

        updateDeviceData(devices);
    }

    /**
     * The alias name falls back to device_unknow. The content line is the device name plus its OS
     * in parentheses, with "android" shown as "Android". For example, name "Pixel" with os
     * "android" gives "Pixel(Android)", "Pixel" with "ios" gives "Pixel(ios)", and an empty name
     * with an empty os gives the unknown string alone.
     */
    private void updateHeadData(){
        if(currentDevice != null){
            if(!TextUtils.isEmpty(currentDevice.getDeviceAliasName())){
                tvDeviceName.setText(currentDevice.getDeviceAliasName());
            }else{
                tvDeviceName.setText(getString(R.string.device_unknow));
            }

            String deviceName = TextUtils.isEmpty(currentDevice.getDeviceName()) ? getString(R.string.device_unknow) : currentDevice.getDeviceName();

            if(!TextUtils.isEmpty(currentDevice.getOs())){
                String os = currentDevice.getOs();
                if("android".equals(os)){
                    deviceName += ("(" + "Android" + ")");
                }else{
                    deviceName += ("(" + os + ")");
                }
            }

            tvDeviceContent.setText(deviceName);
        }

        // With no other devices, the delete-all label is greyed, its click listener is removed so
        // taps do nothing, and the common line's shown text is cleared. Otherwise the label is red
        // and taps reach onClick.
        if(deviceModels == null || deviceModels.isEmpty()){
            tvDeleteAll.setTextColor(ContextCompat.getColor(this,R.color.product_list_bg_color));
            rlDeviceDeleteAll.setOnClickListener(null);
            commonLine.setShowText("");
        }else{
            tvDeleteAll.setTextColor(ContextCompat.getColor(this,R.color.red));
            rlDeviceDeleteAll.setOnClickListener(this);
        }

    }

    /**
     * The parameter shadows the field and must be non-null, since the loop iterates it directly;
     * the field list is cleared and refilled rather than replaced.
     */
    private void updateDeviceData(List<DeviceModel> deviceModels){
        if(this.deviceModels == null){
            this.deviceModels = new ArrayList<>();
        }else{
            this.deviceModels.clear();
        }

        for (DeviceModel model : deviceModels){
            // If several entries are flagged current, the last one wins and none of them appear in
            // the list.
            if(model.isCurrentDevice()){
                currentDevice = model;
                continue;
            }
            this.deviceModels.add(model);
        }

        // Newest first by addtime: addtimes 5, 9 and 7 sort to 9, 7, 5, and equal addtimes compare
        // as 0.
        Collections.sort(this.deviceModels, (o1, o2) -> {
            try{
                return o1.getAddtime() > o2.getAddtime() ? -1 : (o1.getAddtime() < o2.getAddtime() ? 1 : 0);
            }catch (Exception e){
                e.printStackTrace();
            }
            return 0;
        });

        deviceAdapter.setData(this.deviceModels);
        deviceAdapter.setNewData(this.deviceModels);
        updateHeadData();
    }

    @Override public void onItemClick(View view, int adapterPosition) {

    }

    /**
     * Receives results for the delete requests, matched by the ids passed in deleteDeviceById and
     * deleteDevices, and does nothing once the activity is destroyed.
     */
    @Override public void next(Object o, int requestId) throws IOException {
        if(Utils.isDestroy(this)){
            return;
        }

        switch (requestId){
            case 124:
                // Here deviceModels is still the field; the local declared below shadows it only
                // from its declaration onward.
                deviceModels.clear();
                deviceAdapter.setData(deviceModels);
                deviceAdapter.setNewData(deviceModels);

                // The posted list holds just the current device, or is empty if there is none.
                List<DeviceModel> deviceModels = new ArrayList<>();
                if(this.currentDevice != null){
                    deviceModels.add(this.currentDevice);
                }

                tvDeleteAll.setTextColor(ContextCompat.getColor(this,R.color.product_list_bg_color));
                rlDeviceDeleteAll.setOnClickListener(null);
                commonLine.setShowText("");

                EventBus.getDefault().post(new DeviceUpdateEvent(deviceModels));
                break;
            case 123:
                if(!CollectionUtils.isEmpty(this.deviceModels)){
                    for (DeviceModel deviceModel : this.deviceModels){
                        // The loop breaks immediately after remove, because continuing to iterate
                        // a list modified inside a for-each would throw
                        // ConcurrentModificationException. Only the first entry matching curDelId
                        // is removed.
                        if(curDelId == deviceModel.getDid()){
                            this.deviceModels.remove(deviceModel);
                            break;
                        }
                    }
                }

                deviceAdapter.setData(this.deviceModels);
                deviceAdapter.setNewData(this.deviceModels);

                // Same greyed-or-red rule for the delete-all row as in updateHeadData.
                if(this.deviceModels.isEmpty()){
                    tvDeleteAll.setTextColor(ContextCompat.getColor(this, R.color.product_list_bg_color));
                    rlDeviceDeleteAll.setOnClickListener(null);
                    commonLine.setShowText("");
                }else{
                    tvDeleteAll.setTextColor(ContextCompat.getColor(this,R.color.red));
                    rlDeviceDeleteAll.setOnClickListener(this);
                }

                // The posted list puts the current device first, followed by the remaining others.
                List<DeviceModel> models = new ArrayList<>();
                models.add(this.currentDevice);
                models.addAll(this.deviceModels);

                EventBus.getDefault().post(new DeviceUpdateEvent(models));
                break;
        }
    }

    /**
     * Any failed request only shows an error toast; the request id is not used.
     */
    @Override public void error(ResponseErrorException e, int i) {
        if(Utils.isDestroy(this)){
            return;
        }

        HttpErrorManager.showErrorToast(e);
    }

    /**
     * Both delete requests parse their response as BaseResponse<SetProfile>; any other id yields
     * null.
     */
    @Override public Type getTypeToken(int requestId) {
        Type type = null;
        switch (requestId){
            case 124:
            case 123:
                type = new TypeToken<BaseResponse<SetProfile>>(){}.getType();
                break;
        }
        return type;
    }

    /**
     * Uses a Retrofit callback directly instead of the Response interface. An empty body or
     * missing data returns silently, and a failure is ignored.
     */
    private void getDevices() {
        ThirdLibs.getInstanceGet().getDevices(ACT_NAME, new Callback<BaseResponse<DeviceRootModel>>() {
            @Override public void onResponse(Call<BaseResponse<DeviceRootModel>> call, retrofit2.Response<BaseResponse<DeviceRootModel>> response) {
                BaseResponse<DeviceRootModel> model = response.body();
                if(model == null || model.getData() == null){
                    return;
                }

                List<DeviceModel> devices = model.getData().getDevices();
                updateDeviceData(devices);
                // The event carries the full server list, including the current device, unlike the
                // filtered field.
                EventBus.getDefault().post(new DeviceUpdateEvent(devices));
            }

            @Override public void onFailure(Call<BaseResponse<DeviceRootModel>> call, Throwable t) {
            }
        });
    }

    /**
     * The did is captured by the dialog callback, and only the COMMON_DIALOG_ONE choice triggers
     * the delete.
     */
    private void showDeleteDevice(long did){
        BottomDialog bottomDialog = new BottomDialog(this, getString(R.string.device_remove), "", "",
                ContextCompat.getColor(this,R.color.red), 0, 0, new BottomDialog.ComommonItemClick() {
            @Override public void callback(int flag) {
                if(flag == BottomDialog.COMMON_DIALOG_ONE){
                    deleteDeviceById(did);
                }
            }
        });

        bottomDialog.show();
    }

    private void showDeleteAllDevices(Context mContext){
        // No dialog is shown when there are no other devices to remove.
        if(deviceModels == null || deviceModels.isEmpty()){
            return;
        }

        BottomDialog bottomDialog = new BottomDialog(mContext, getString(R.string.device_remove_other), "", "",
                ContextCompat.getColor(mContext,R.color.red), 0, 0, clickType -> {
            if(clickType == BottomDialog.COMMON_DIALOG_ONE){
                deleteDevices();
            }
        });
        bottomDialog.show();
    }

    private void deleteDeviceById(long did){
        // Set before the request so next() can find the entry to drop when request 123 completes.
        curDelId = did;
        HttpUtils.doDeleteDevice(this, ACT_NAME,did, true, 123, this);
    }

    private void deleteDevices(){
        HttpUtils.doDeleteDevices(this, ACT_NAME, true, 124, this);
    }



    /**
     * menu create
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // The row background depends on position within deviceModels. An empty list uses a plain
        // colour and a single row uses del_item. Otherwise the first row uses top, the last bottom
        // and the rest centre, so with 3 rows, positions 0, 1 and 2 get top, centre and bottom.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.slv_item_bg_btn_width);
            ItalkLog.d("PeerConnectionClient","Requested max video bitrate: " + position);

            int backgroundRes;
            if(deviceModels == null || deviceModels.isEmpty()){
                backgroundRes = R.color.tint_ea4a35;
            }else if(deviceModels.size() == 1){
                backgroundRes = R.drawable.del_item;
            }else{
                if(position == 0){
                    backgroundRes = R.drawable.del_item_top;
                }else if(position == deviceModels.size()-1){
                    backgroundRes = R.drawable.del_item_bottom;
                }else{
                    backgroundRes = R.drawable.del_iteml_centre;
                }
            }

            SwipeMenuItem deleteItem = new SwipeMenuItem(DeviceActivity.this).setBackground(backgroundRes)
                    .setImage(R.drawable.swipe_icon_delete, false)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Item click listener for ItemMenu
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu is closed and the menu data refreshed before the confirmation dialog opens;
            // position indexes directly into deviceModels.
            menuBridge.closeMenu();
            lvConversation.notifyMenuData();
            DeviceModel model = deviceModels.get(position);
            showDeleteDevice(model.getDid());
        }
    };

    @Override public void onClick(View view) {
        // The delete-all row only has this listener while other devices exist; see updateHeadData
        // and next.
        super.onClick(view);

        if(view == rlDeviceDeleteAll){
            showDeleteAllDevices(this);
        }else if(view == tvScan){
            Intent intent = new Intent(this, ScanXNewActivity.class);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanXLoginEven(StartMainActEven evenBus){
        if(evenBus == null){
            return;
        }

        if(TextUtils.isEmpty(evenBus.getType())){
            return;
        }

        if(evenBus.getActivityName().contains(DeviceActivity.ACT_NAME)){
            new ScanXDialog(this,evenBus.getDeviceType(), clickType -> {
                QRCodeAnalysisHelper.getInstance().qrLogin(this,DeviceActivity.ACT_NAME,evenBus.getUniqueId());
            }).show();
        }
    }
}
