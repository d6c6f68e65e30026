/*
 * Lets the user pick a chat background from eight built-in drawables or one image chosen from the
 * gallery, and saves the choice in shared preferences. initView builds the model list, restores
 * the saved selection and wires up the grid adapter. A tap on a grid item saves an index from 0 to
 * 7, while a tap on the header row starts the gallery picker. The picked path comes back through
 * the pictureSelectorEvent EventBus subscriber, which saves it with the value 100 and appends a
 * single gallery entry. The photoMediaEven subscriber drops that entry once its file has vanished,
 * and getChatBgResId turns a saved index back into a drawable.
 */
package com.lorvidor.flychat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.adapter.SettingChatBgAdapter;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.event.PhotoMediaEven;
import com.lorvidor.flychat.event.PictureSelectorEvent;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.model.SettingChatBgModel;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.headerChange.PictureSelectorActivity;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingChatBgActivity extends PictureSelectorActivity {
    public static final int REQUEST_CODE_LOCAL = 19;

    /**
     * Preference key for the selected background: 0 to 7 index a built-in drawable in resIdList
     * order, and 100 marks the custom gallery image.
     */
    public static final String KEY_BG_SELECT = "key_bg_select";
    /**
     * Preference key holding the file path of the custom gallery image; it is read only when
     * KEY_BG_SELECT is 100, and it is cleared to an empty string when the file is found missing.
     */
    public static final String KEY_ZDY_BG_SELECT = "key_zdy_bg_select";
    @BindView(R.id.gv_theme)
    RecyclerView gvTheme;
    private SettingChatBgAdapter adapter;
    //当前选中的条目
    private int currentSelect;
    /**
     * Backing list handed to the adapter; each built-in entry carries its index as currentSelect,
     * and the single gallery entry, when present, is tagged 100 and sits at the end.
     */
    private final List<SettingChatBgModel> modelList = new ArrayList<>();
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Custom-image row inside the grid header; it is found by hand in initView rather than bound,
     * because the header is inflated separately.
     */
    RelativeLayout rlPic;

    public static final String ACT_NAME = "SettingChatBgActivity";

    @Override
    protected int setContentView() {
        return R.layout.activity_setting_chatbg;
    }

    @Override
    protected void initView() {
        // Marks the page alive and registers for events before anything else; onDestroy undoes
        // both under the same ACT_NAME.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);

        // Inflated without a parent because the adapter attaches it as the grid's header view.
        View headerView =
                getLayoutInflater().inflate(R.layout.list_heart_setting_chat_bg, null);

        rlPic = (RelativeLayout) headerView.findViewById(R.id.rl_pic);

        // Order matters: position i in this list is the index saved under KEY_BG_SELECT, and it
        // must match the switch in getChatBgResId.
        List<Integer> resIdList = new ArrayList<>();
        resIdList.add(R.drawable.chat_pt_bg6);
        resIdList.add(R.drawable.chat_pt_bg0);
        resIdList.add(R.drawable.chat_pt_bg);
        resIdList.add(R.drawable.chat_pt_bg1);
        resIdList.add(R.drawable.chat_pt_bg2);

        resIdList.add(R.drawable.chat_pt_bg3);

        resIdList.add(R.drawable.chat_pt_bg4);

        resIdList.add(R.drawable.chat_pt_bg5);

        rlPic.setOnClickListener(this);

        for (int i = 0; i < resIdList.size(); i++) {

            SettingChatBgModel settingChatBgModel = new SettingChatBgModel();
            int resId = resIdList.get(i);
            settingChatBgModel.setResId(resId);
            settingChatBgModel.setCurrentSelect(i);
            modelList.add(settingChatBgModel);

        }
        // Restores the saved selection, defaulting to 0 when nothing is stored.
        int bg_position = 0;
        if (SharedPreferencesUtils.getParam(App.getInstance(), KEY_BG_SELECT, 0) != null) {
            bg_position = (Integer) SharedPreferencesUtils.getParam(App.getInstance(), KEY_BG_SELECT, 0);
        }
        // 100 means the custom image, which is shown only if its file still exists; otherwise the
        // selection falls back to 0 and that fallback is saved, so the next visit starts from the
        // first built-in background.
        if (bg_position == 100) {
            String path = "";
            if (SharedPreferencesUtils.getParam(App.getInstance(), KEY_ZDY_BG_SELECT, "") != null) {
                path = (String) SharedPreferencesUtils.getParam(App.getInstance(), KEY_ZDY_BG_SELECT, "");
            }
            boolean fileExist = new File(path).exists();
            if (fileExist) {
                SettingChatBgModel settingChatBgModel = new SettingChatBgModel();
                settingChatBgModel.setGallery(true);
                settingChatBgModel.setCheck(true);
                settingChatBgModel.setGalleryPath(path);
                settingChatBgModel.setCurrentSelect(100);
                // Appended after the eight built-ins, so it becomes the last grid cell.
                modelList.add(modelList.size(), settingChatBgModel);
                currentSelect = bg_position;
            } else {
                currentSelect = 0;
                SharedPreferencesUtils.setParam(this, KEY_BG_SELECT, 0);
            }
        } else {
            currentSelect = bg_position;
        }

        // Checks the entry whose tag equals currentSelect; a saved index that matches no entry
        // leaves every entry unchecked.
        for (SettingChatBgModel settingChatBgModel : modelList) {
            if (settingChatBgModel.getCurrentSelect() == currentSelect) {
                settingChatBgModel.setCheck(true);
            } else {
                settingChatBgModel.setCheck(false);
            }
        }

        // Three columns: the eight built-ins plus the optional gallery entry fill three rows.
        gvTheme.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new SettingChatBgAdapter(R.layout.item_them_bg, this);
        adapter.addHeaderView(headerView);
        adapter.setNewData(modelList);
        gvTheme.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is compared by the entry's tag, not its position, so the gallery entry
                // is saved as 100 and, for example, the third built-in as 2. Tapping the current
                // entry again does nothing.
                int item_select = modelList.get(position).getCurrentSelect();
                if (currentSelect != item_select) {
                    for (SettingChatBgModel settingChatBgModel : modelList) {
                        settingChatBgModel.setCheck(false);
                    }
                    modelList.get(position).setCheck(true);
                    currentSelect = item_select;
                    // The same list object is passed again so the adapter redraws the check marks.
                    SettingChatBgActivity.this.adapter.setNewData(modelList);

                    SharedPreferencesUtils.setParam(SettingChatBgActivity.this, KEY_BG_SELECT, currentSelect);
                }
            }
        });

        // The grid gets a bottom margin equal to the navigation bar height only when the device
        // has a navigation bar and the share_night_model preference is 1; in every other case the
        // margin is reset to 0.
        int selectedDefaultPos = 0;
        if (SharedPreferencesUtils.getParam(SettingChatBgActivity.this, "share_night_model", 0) != null) {
            selectedDefaultPos = (int) SharedPreferencesUtils.getParam(SettingChatBgActivity.this, "share_night_model", 0);
        }

        if (Utils.checkDeviceHasNavigationBar(this) && selectedDefaultPos == 1) {
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) gvTheme.getLayoutParams();      //取控件当前的布局参数
            int navigationHeight = Utils.getNavigationBarHeight(this);
            rlParams.bottomMargin = navigationHeight;
            gvTheme.setLayoutParams(rlParams);
        } else {
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) gvTheme.getLayoutParams();      //取控件当前的布局参数
            rlParams.bottomMargin = 0;
            gvTheme.setLayoutParams(rlParams);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Balances the markPageAlive and register calls made in initView.
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    /**
     * 点击自定义背景时从相册选择图片
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == rlPic) {
            // The type "str" and the activity name set here are what pictureSelectorEvent filters
            // on, so changing one means changing the other.
            PictureSelectorHelper.getInstance().setType("str");
            setActivityName(this);
            PictureSelectorHelper.getInstance().setCorpPic(false);
            PictureSelectorHelper.getInstance().pickFromGallery(this);
        }
    }


    /**
     * Runs on the main thread because it edits modelList and redraws the adapter. Events with no
     * type, another type or another page's name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pictureSelectorEvent(PictureSelectorEvent pictureSelectorEvent) {
        if (pictureSelectorEvent != null) {
            // isEmpty also covers a null type, so the equals call below never sees null.
            if (TextUtils.isEmpty(pictureSelectorEvent.getType())) {
                return;
            }
            if (!pictureSelectorEvent.getType().equals("str")) {
                return;
            }
            if (pictureSelectorEvent.getActivityName().contains(ACT_NAME)) {
                String path = pictureSelectorEvent.getPath();
                // An empty path or a missing file falls through to the error toast.
                if(!TextUtils.isEmpty(path)) {
                    boolean fileExist = new File(path).exists();
                    if (fileExist) {
                        // Saves the path and then the value 100, so a later initView finds both
                        // and rebuilds the gallery entry.
                        SharedPreferencesUtils.setParam(SettingChatBgActivity.this, KEY_ZDY_BG_SELECT, path);
                        SharedPreferencesUtils.setParam(SettingChatBgActivity.this, KEY_BG_SELECT, 100);
                        currentSelect = 100;
                        int galleryIndex = -1;
                        int i = 0;
                        // Unchecks everything and remembers the gallery entry, which is removed so
                        // the list never holds two.
                        for (SettingChatBgModel settingChatBgModel : modelList) {
                            settingChatBgModel.setCheck(false);
                            if (settingChatBgModel.isGallery()) {
                                galleryIndex = i;
                            }
                            i++;
                        }
                        if (galleryIndex != -1) {
                            modelList.remove(galleryIndex);
                        }
                        SettingChatBgModel settingChatBgModel = new SettingChatBgModel();
                        settingChatBgModel.setGallery(true);
                        settingChatBgModel.setCheck(true);
                        settingChatBgModel.setCurrentSelect(100);
                        settingChatBgModel.setGalleryPath(path);
                        // The new entry goes at the end, checked and tagged 100.
                        modelList.add(modelList.size(), settingChatBgModel);

                        adapter.setNewData(modelList);
                        // Returning here skips the error toast that only failed paths reach.
                        return;
                    }
                }
                Utils.showShortToast(this, getResources().getString(R.string.file_handle_error));
            }
        }
    }

    /**
     * Sticky, so an event posted earlier is also delivered on registration. It rechecks the saved
     * custom image. If the file is gone, the path is cleared and the gallery entry is dropped; if
     * it was selected, selection falls back to 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void photoMediaEven(PhotoMediaEven photoMediaEven) {
        if (photoMediaEven == null) return;
        // Nothing to recheck when no gallery entry is shown.
        if (!hasGallery()) {
            return;
        }
        String path = "";
        if (SharedPreferencesUtils.getParam(App.getInstance(), KEY_ZDY_BG_SELECT, "") != null) {
            path = (String) SharedPreferencesUtils.getParam(App.getInstance(), KEY_ZDY_BG_SELECT, "");
        }
        boolean fileExist = new File(path).exists();
        if (!fileExist) {
            // Only a selected custom image moves the selection back to the first built-in; any
            // other selection stays as it is.
            if (currentSelect == 100) {
                currentSelect = 0;
                SharedPreferencesUtils.setParam(this, KEY_BG_SELECT, 0);
            }
            SharedPreferencesUtils.setParam(this, KEY_ZDY_BG_SELECT, "");
            int galleryIndex = -1;
            int i = 0;
            for (SettingChatBgModel settingChatBgModel : modelList) {
                // Recomputes the check marks against the possibly reset selection while locating
                // the gallery entry to remove.
                if (settingChatBgModel.getCurrentSelect() == currentSelect) {
                    settingChatBgModel.setCheck(true);
                } else {
                    settingChatBgModel.setCheck(false);
                }
                if (settingChatBgModel.isGallery()) {
                    galleryIndex = i;
                }
                i++;
            }
            if (galleryIndex != -1) {
                modelList.remove(galleryIndex);
                adapter.setNewData(modelList);
            }
        }
    }

    /**
     * Returns true as soon as any entry is flagged as a gallery entry.
     */
    private boolean hasGallery() {
        boolean has = false;
        for (SettingChatBgModel model : modelList) {
            if (model.isGallery()) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Maps a saved KEY_BG_SELECT value to a drawable in the same order initView uses; for example,
     * 3 gives chat_pt_bg1. Any value outside 0 to 7, including 100 for the custom image, yields
     * the default chat_pt_bg6, so the custom image path is not resolved here.
     */
    public static int getChatBgResId(int bgSelect) {
        int resId = R.drawable.chat_pt_bg6;
        switch (bgSelect) {
            case 0:
                resId = R.drawable.chat_pt_bg6;
                break;
            case 1:
                resId = R.drawable.chat_pt_bg0;
                break;
            case 2:
                resId = R.drawable.chat_pt_bg;
                break;
            case 3:
                resId = R.drawable.chat_pt_bg1;
                break;
            case 4:
                resId = R.drawable.chat_pt_bg2;
                break;
            case 5:
                resId = R.drawable.chat_pt_bg3;
                break;
            case 6:
                resId = R.drawable.chat_pt_bg4;
                break;
            case 7:
                resId = R.drawable.chat_pt_bg5;
                break;
        }
        return resId;
    }
}
