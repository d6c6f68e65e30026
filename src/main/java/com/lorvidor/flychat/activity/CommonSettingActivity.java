/*
 * Shows the common-settings screen: a list with a chat-background row and a night-mode row, headed
 * by a preview of chat bubbles whose text size follows a seek bar. initView builds the list and
 * header and applies the saved font size, initData fills the two rows, and onResume refreshes the
 * night-mode label and the preview background each time the screen comes to the front. Font size,
 * background choice and night-mode values are all read from and written through
 * SharedPreferencesUtils, so changes stored elsewhere appear here on the next resume.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.adapter.CommonSettingAdapter;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.model.CommonSettingModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.fast.FastSoundPoolUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.flychat.view.RoundRelativeLayout;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonSettingActivity extends BaseActivity {

    /**
     * Page key marked alive in initView and destroyed in onDestroy; both calls must use this same
     * string.
     */
    public final static String ACT_NAME = "CommonSettingActivity";

    @BindView(R.id.lv_setting)
    RecyclerView lvSetting;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private CommonSettingAdapter adapter;

    /**
     * Preview views come from the inflated header in initView, not from ButterKnife, so they stay
     * null until initView has run.
     */
    ImageView ivRead;
    RoundImageView ivBlurring;
    TextView tvTime1;
    TextView tvTime2;
    TextView tvTip1;
    TextView tvTip2;
    TextView tvReceive;
    TextView tvSend;
    SeekBar sbFont;
    TextView timestamp;

    /**
     * Rows in fixed order: index 0 is the chat background and index 1 is night mode, and
     * updateNightModel relies on that position.
     */
    private List<CommonSettingModel> settingModels = new ArrayList<>();
    RoundRelativeLayout roundRelativeLayout;

    @Override
    protected void onResume() {
        // Runs on every return to the front, so values changed while this screen was hidden are
        // shown again.
        super.onResume();
        updateNightModel();
        setBackIng();
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Matched by the unregister call in onDestroy.
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);

        // Inflated without a parent and handed to the adapter as a header, so the preview scrolls
        // as the first item above the rows.
        View headView = View.inflate(this, R.layout.activity_user_setting, null);
        sbFont = headView.findViewById(R.id.sbFont);
        tvReceive = headView.findViewById(R.id.tvReceive);
        tvSend = headView.findViewById(R.id.tvSend);
        timestamp = headView.findViewById(R.id.timestamp);
        tvTime1 = headView.findViewById(R.id.tvTime1);
        tvTime2 = headView.findViewById(R.id.tvTime2);
        tvTip1 = headView.findViewById(R.id.tvTip1);
        tvTip2 = headView.findViewById(R.id.tvTip2);
        ivRead = headView.findViewById(R.id.ivRead);
        roundRelativeLayout = headView.findViewById(R.id.roundRelativeLayout);
        ivBlurring = headView.findViewById(R.id.ivBlurring);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvSetting.setLayoutManager(linearLayoutManager);
        adapter = new CommonSettingAdapter(this, R.layout.item_common);
        adapter.addHeaderView(headView);
        lvSetting.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked against the list before use. Rows are matched by their
                // localized title rather than by index, so these strings must stay equal to the
                // ones set in initData.
                if (settingModels != null && settingModels.size() > position) {
                    String title = TextUtils.isEmpty(settingModels.get(position).getTitle()) ? "" : settingModels.get(position).getTitle();
                    if (title.equals(getResources().getString(R.string.setting_common_bg))) {
                        //聊天背景
                        if (!FastSoundPoolUtil.isFastClick())
                            return;
                        startActivity(new Intent(CommonSettingActivity.this, SettingChatBgActivity.class));
                    } else if (title.equals(getResources().getString(R.string.night_model))) {
                        //夜间模式
                        if (!FastSoundPoolUtil.isFastClick())
                            return;
                        Intent intent = new Intent(CommonSettingActivity.this, NightModelActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // The saved size defaults to 15 when the key is absent; if getParam returns null, size
        // stays 0 and the preview is set with 0.
        int size = 0;
        if (SharedPreferencesUtils.getParam(this, ChatHelper.getChatTextFontSize(), 15) != null) {
            size = (Integer) SharedPreferencesUtils.getParam(this, ChatHelper.getChatTextFontSize(), 15);
        }
        setSize(size);

        // Seek bar progress is size minus 12, floored at 0: a saved 15 gives progress 3. A size
        // below 12 shows progress 0 while the preview keeps the saved size.
        size = size - 12;
        sbFont.setProgress(size > 0 ? size : 0);


        sbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                ItalkLog.sysOut("set seekbar" + seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reverses the mapping above, so progress 3 gives 15. Only the value on release is
                // applied and saved; onProgressChanged just logs.
                int newSize = seekBar.getProgress() + 12;
                setSize(newSize);
                ItalkLog.sysOut("set seekbar stop" + newSize);
                SharedPreferencesUtils.setParam(CommonSettingActivity.this, ChatHelper.getChatTextFontSize(), newSize);
            }
        });
    }

    /**
     * Applies one base size to the preview. The bubbles get it unchanged, the tips get two less,
     * and the times and timestamp get four less, so a base of 15 gives 15, 13 and 11. The read
     * icon's width and height come from the same getIvSize call, which keeps it square.
     */
    private void setSize(int sizeReceive) {
        tvReceive.setTextSize(sizeReceive);
        tvSend.setTextSize(sizeReceive);
        tvTime1.setTextSize(sizeReceive - 4);
        tvTime2.setTextSize(sizeReceive - 4);
        tvTip1.setTextSize(sizeReceive - 2);
        tvTip2.setTextSize(sizeReceive - 2);
        timestamp.setTextSize(sizeReceive - 4);

        // This cast requires ivRead's parent in the header layout to be a LinearLayout; the
        // FrameLayout cast below has the same requirement for ivBlurring.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivRead.getLayoutParams();
        layoutParams.width = ChatHelper.getIvSize(this, sizeReceive, 10);
        layoutParams.height = ChatHelper.getIvSize(this, sizeReceive, 10);
        ivRead.setLayoutParams(layoutParams);

        // Posted so the size is read after the layout pass, since width and height can still be 0
        // before it. The background image is then stretched to cover roundRelativeLayout.
        roundRelativeLayout.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivBlurring.getLayoutParams();
                layoutParams.width = roundRelativeLayout.getWidth();
                layoutParams.height = roundRelativeLayout.getHeight();
                ivBlurring.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_common_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initData() {
        // Builds exactly two rows: first the background row with the TOP back type, then night
        // mode with BOTTOM.
        for (int a = 0; a < 2; a++) {
            CommonSettingModel commonSettingModel = new CommonSettingModel();
            if (a == 0) {
                commonSettingModel.setTitle(getResources().getString(R.string.setting_common_bg));
                commonSettingModel.setBackType(CommonSettingModel.TOP);
            } else {
                commonSettingModel.setTitle(getResources().getString(R.string.night_model));
                commonSettingModel.setBackType(CommonSettingModel.BOTTOM);
            }
            settingModels.add(commonSettingModel);
        }
        adapter.setNewData(settingModels);
    }

    /**
     * Sets the preview background. In night mode it uses a fixed drawable. Otherwise the saved
     * "key_bg_select" index picks an image through SettingChatBgActivity.getChatBgResId, and index
     * 100 instead loads the file whose path is saved under "key_zdy_bg_select".
     */
    private void setBackIng() {
        if (ChatHelper.isAppNightModel(this)) {
            ivBlurring.setImageResource(R.drawable.selector_item_centre_pressed_false);
        } else {
            int selectIndex = 0;
            if (SharedPreferencesUtils.getParam(App.getInstance(), "key_bg_select", 0) != null) {
                selectIndex = (int) SharedPreferencesUtils.getParam(App.getInstance(), "key_bg_select", 0);
            }
            if (selectIndex == 100) {
                String path = "";
                if (SharedPreferencesUtils.getParam(App.getInstance(), "key_zdy_bg_select", "") != null) {
                    path = (String) SharedPreferencesUtils.getParam(App.getInstance(), "key_zdy_bg_select", "");
                }
                if (new File(path).exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    ivBlurring.setImageBitmap(bitmap);
                } else {
                    // When that file is missing, the saved choice is reset to index 0 and the
                    // index-0 image is shown, so later calls no longer take the file branch.
                    int resourceId = SettingChatBgActivity.getChatBgResId(0);
                    SharedPreferencesUtils.setParam(App.getInstance(), "key_bg_select", 0);
                    ivBlurring.setImageResource(resourceId);
                }
            } else {
                int resourceId = SettingChatBgActivity.getChatBgResId(selectIndex);
                ivBlurring.setImageResource(resourceId);
            }
        }
    }

    /**
     * Sets the right-hand label of the night-mode row, then resets the adapter data to redraw it.
     * The guard returns until initData has added both rows. A "share_night_model_system" value of
     * 0 shows the system label. Any other value falls through to "share_night_model", where 1
     * shows the open label and anything else the close label.
     */
    private void updateNightModel() {
        if (settingModels == null || settingModels.size() < 2) return;
        CommonSettingModel nightModel = settingModels.get(1);
        int actionType = 0;
        if (SharedPreferencesUtils.getParam(this, "share_night_model_system", 0) != null) {
            actionType = (int) SharedPreferencesUtils.getParam(this, "share_night_model_system", 0);
        }
        if (actionType == 0) {
            nightModel.setRightName(getString(R.string.night_model_system));
        } else {
            // Reset so that a null read of the second key counts as 0 rather than keeping the
            // first key's value.
            actionType = 0;
            if (SharedPreferencesUtils.getParam(this, "share_night_model", 0) != null) {
                actionType = (int) SharedPreferencesUtils.getParam(this, "share_night_model", 0);
            }
            if (actionType == 1) {
                nightModel.setRightName(getString(R.string.night_model_open));
            } else {
                nightModel.setRightName(getString(R.string.night_model_close));
            }
        }

        adapter.setNewData(settingModels);
    }
}
