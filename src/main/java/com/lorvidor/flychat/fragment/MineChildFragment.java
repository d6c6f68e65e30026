/*
 * Builds a settings page: it inflates the layout, binds its views with ButterKnife, restyles the
 * rows for night mode, and shows or hides the avatar and account-name prompts according to the
 * stored user info. A device request starts when the view is built. Its async reply is kept in
 * deviceModels and shown as a count, and the same list is passed to DeviceActivity when the device
 * row is tapped. onResume refreshes the language label, and one onViewClicked handler sends each
 * row tap to its screen. Bindings made in onCreateView are released in onDestroyView, after which
 * the bound view fields are null.
 */
package com.lorvidor.flychat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.flychat.activity.AboutActivity;
import com.lorvidor.flychat.activity.AccountShowActivity;
import com.lorvidor.flychat.activity.ChangeAccountNameActivity;
import com.lorvidor.flychat.activity.CommonSettingActivity;
import com.lorvidor.flychat.activity.DataAndStorageActivity;
import com.lorvidor.flychat.activity.DeviceActivity;
import com.lorvidor.flychat.activity.NotifyAndVoiceActivity;
import com.lorvidor.flychat.activity.PasswordLockCheckActivity;
import com.lorvidor.flychat.activity.PrivacyPermissionActivity;
import com.lorvidor.flychat.activity.RecentCallActivity;
import com.lorvidor.flychat.activity.SetLanguageActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.manager.PasswordLockHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.DeviceModel;
import com.lorvidor.flychat.model.DeviceRootModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.MultiLanguageUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.italk.R;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineChildFragment extends Fragment {

    @BindView(R.id.rl_language)
    RelativeLayout rlLaguage;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.rl_cloud)
    RelativeLayout rlCloud;
    @BindView(R.id.tv_cur_language)
    TextView tvCurLanguage;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.rl_lastcall)
    RelativeLayout rlLastcall;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.rl_data_and_storage)
    RelativeLayout rlDataAndStorage;
    @BindView(R.id.rl_notify_and_voice)
    RelativeLayout rlNotifyAndVoice;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.rl_device)
    RelativeLayout rlDevice;
    @BindView(R.id.tv_device_count)
    TextView tvDeviceCount;
    /**
     * Set anew on each onCreateView and released in onDestroyView; a second unbind on the same
     * instance throws, so it must run exactly once per view.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.otherL)
    LinearLayout otherL;
    @BindView(R.id.rlUserName)
    RelativeLayout rlUserName;
    /**
     * Divider between the avatar and account-name rows; showHeart hides it when only one of the
     * two rows is shown.
     */
    @BindView(R.id.line)
    View line;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_mine_child, container, false);
        // Binding must come before initView, which reads the bound rows; ButterKnife throws here
        // if any required id is missing from fragment_mine_child.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // Starts the device request first. The reply arrives later on the callback and may find
        // the view already destroyed, which updateDeviceData guards against.
        getDevices();
        // In night mode each row gets a dark pressed-state background whose top, centre or bottom
        // drawable matches the row's place in its block: cloud to device, account to language, and
        // about on its own.
        if (ChatHelper.isAppNightModel(getActivity())) {
            rlCloud.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item_top_pressed_false_222222));
            rlLastcall.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item_centre_pressed_false_222222));
            rlDevice.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item_bottom_pressed_false_222222));

            rlAccount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item_top_pressed_false_222222));
            rlDataAndStorage.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item_centre_pressed_false_222222));
            rlPrivacy.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item_centre_pressed_false_222222));
            rlNotifyAndVoice.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item_centre_pressed_false_222222));
            rlCommon.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item_centre_pressed_false_222222));
            rlLaguage.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item_bottom_pressed_false_222222));
            rlAbout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item_pressed_false_222222));
        }
        showHeart();
    }

    /**
     * Reads the user info from UCManager on each call, so calling it again after the avatar or
     * name changes updates the prompts.
     */
    public void showHeart() {
        UserInfoModel model = UCManager.getInstance().getUserInfo();
        // true when the avatar / account name is still missing
        boolean headF = model == null || TextUtils.isEmpty(model.getAvatar());
        boolean userF = model == null || TextUtils.isEmpty(model.getAccountName());
        // Both values present: the whole prompt block otherL is hidden and the inner rows are left
        // as they are.
        if (!headF && !userF) {
            otherL.setVisibility(View.GONE);
        } else {
            if (headF && !userF){
                // Only the avatar missing: the single visible row takes the plain selector_item
                // background and the divider is hidden.
                rlHead.setVisibility(View.VISIBLE);
                rlUserName.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                rlHead.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item));

            }else if (!headF && userF){
                // Example: avatar set and name empty gives headF false and userF true, so only
                // rlUserName shows.
                rlHead.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                rlUserName.setVisibility(View.VISIBLE);
                rlUserName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_item));

            }else {
                // Both values missing: both rows show, while the visibility and backgrounds left
                // by earlier calls or the layout are not touched here.
                rlHead.setVisibility(View.VISIBLE);
                rlUserName.setVisibility(View.VISIBLE);
            }
            // Reached whenever at least one of the two values is missing.
            otherL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a language chosen in SetLanguageActivity appears when the user
        // comes back to this page.
        setCurrentLanguage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners; async code that runs later, such as
        // updateDeviceData, then sees null fields.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_about, R.id.rl_account, R.id.rl_cloud, R.id.rl_common,
            R.id.rl_data_and_storage, R.id.rl_device, R.id.rl_lastcall,
            R.id.rl_language, R.id.rl_notify_and_voice, R.id.rl_privacy,
            R.id.rl_head, R.id.rlUserName})
    public void onViewClicked(View view) {
        // A second debounce on top of the bound listener's own: a tap that FastClickUtil rejects
        // is dropped before any navigation happens.
        if (!FastClickUtil.noFastClick())
            return;
        switch (view.getId()) {
            case R.id.rl_language:
                /**语言选择*/
                Utils.startActivity(getActivity(), SetLanguageActivity.class);
                break;
            case R.id.rl_cloud: {
                ContactAdapterHelper.gotoCloud(getActivity());
                break;
            }
            case R.id.rl_common: {
                /**通用*/
                Utils.startActivity(getActivity(), CommonSettingActivity.class);
                break;
            }
            case R.id.rl_lastcall: {
                /**最近通话*/
                Utils.startActivity(getActivity(), RecentCallActivity.class);
                break;
            }
            case R.id.rl_account: {
                /**账号*/
                Utils.startActivity(getActivity(), AccountShowActivity.class);
                break;
            }
            case R.id.rl_data_and_storage: {
                /**数据与存储*/
                Utils.startActivity(getActivity(), DataAndStorageActivity.class);
                break;
            }
            case R.id.rl_notify_and_voice: {
                /**通知和声音*/
                Utils.startActivity(getActivity(), NotifyAndVoiceActivity.class);
                break;
            }
            case R.id.rl_about: {
                /**关于*/
                Utils.startActivity(getActivity(), AboutActivity.class);
                break;
            }
            case R.id.rl_privacy: {
                /**隐私和权限*/
                Utils.startActivity(getActivity(), PrivacyPermissionActivity.class);
                break;
            }
            case R.id.rl_device: {
                // deviceModels is null until a device request has succeeded, and the cast requires
                // the held list to be Serializable for putExtra.
                Intent intent = new Intent(getActivity(), DeviceActivity.class);
                intent.putExtra("DEVICEMODELS", (Serializable) deviceModels);
                startActivity(intent);
                break;
            }
            case R.id.rl_head: {
                // All four calls go to the same shared PictureSelectorHelper instance, so the
                // type, crop and activity settings are in place before the dialog opens.
                PictureSelectorHelper.getInstance().setType("str");
                PictureSelectorHelper.getInstance().setCorpPic(true);
                PictureSelectorHelper.getInstance().setDate(getActivity());
                PictureSelectorHelper.getInstance().setUserHeadImageDialog(getActivity(), "", false, null);
                break;
            }
            case R.id.rlUserName:{
                // An empty stored lock hash means no pass lock is set, so the name editor opens
                // directly.
                if (TextUtils.isEmpty(PasswordLockHelper.getMd5PassLock())) {
                    Utils.startActivity(getActivity(), ChangeAccountNameActivity.class);
                } else {
                    // a pass lock is set: check it before changing the account name
                    PasswordLockCheckActivity.startPassLockSet(getActivity(), 4
                            , 8, 12346);
                }
                break;
            }
        }
    }

    private void setCurrentLanguage() {
        // Any value not matched below falls through to the same simplified Chinese label as type
        // 2; for example, type 4 shows the Vietnamese label and type 7 shows simplified Chinese.
        int langType = MultiLanguageUtil.getInstance().getLanguageType();
        if (langType == 0)
            this.tvCurLanguage.setText(getResources().getString(R.string.setting_language_auto));
        else if (langType == 3)
            this.tvCurLanguage.setText(getResources().getString(R.string.setting_traditional_chinese));
        else if (langType == 1)
            this.tvCurLanguage.setText(getResources().getString(R.string.setting_language_english));
        else if (langType == 2)
            this.tvCurLanguage.setText(getResources().getString(R.string.setting_simplified_chinese));
        else if (langType == 4)
            this.tvCurLanguage.setText(getResources().getString(R.string.setting_vietnam));
        else {
            this.tvCurLanguage.setText(getResources().getString(R.string.setting_simplified_chinese));
        }
    }

    /**
     * Last device list from the server. It stays null until a reply with data arrives and is
     * replaced as a whole on each update.
     */
    private List<DeviceModel> deviceModels;

    private void getDevices() {
        // The request key comes from UCManager, and the reply is handled asynchronously in the
        // callback below.
        ThirdLibs.getInstanceGet().getDevices(UCManager.getInstance().getFlyMainActivityName(), new Callback<BaseResponse<DeviceRootModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<DeviceRootModel>> call, Response<BaseResponse<DeviceRootModel>> response) {
                BaseResponse<DeviceRootModel> responseModel = response.body();
                // A null body, as Retrofit gives for a non-successful reply, or null data leaves
                // the previous list and count unchanged.
                if (responseModel != null && responseModel.getData() != null) {
                    DeviceRootModel rootModel = responseModel.getData();
                    // This local shadows the field, which is set only inside updateDeviceData.
                    List<DeviceModel> deviceModels = rootModel.getDevices();
                    updateDeviceData(deviceModels);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<DeviceRootModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Stores the list even when the view is gone, so a later tap on the device row can still pass
     * it on.
     */
    public void updateDeviceData(List<DeviceModel> deviceModels) {
        this.deviceModels = deviceModels;
        // tvDeviceCount is null once onDestroyView has unbound the views, since the reply can
        // outlive the view.
        if (tvDeviceCount != null) {
            // An empty or null list still shows 1 rather than 0; a list of three devices shows 3.
            if (!CollectionUtils.isEmpty(deviceModels))
                tvDeviceCount.setText(String.valueOf(deviceModels.size()));
            else
                tvDeviceCount.setText("1");
        }
    }
}
