/*
 * Shows and edits the current user's notification settings as a six-row list: remind, preview and
 * sound for private chats, then the same three for group chats. initData builds the rows, loads or
 * creates the stored VoiceSettingModel, and updateVoice copies its values onto the rows. Switch
 * toggles go through handleCheck. Sound rows go through handleClick and chooseAudioType, and a
 * ringtone picked in the system picker comes back through chooseAudio and onActivityResult. Every
 * change is saved at once through DbHelper, and the voiceSettingModel field is the one record all
 * these paths read and change.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CommonSettingModel;
import com.lorvidor.flychat.model.litepalmodel.VoiceSettingModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.view.CommonLine;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NotifyAndVoiceActivity extends BaseActivity {
    /**
     * Key under which HttpCallCancelHelper marks this page alive in initView and destroyed in
     * onDestroy, so both calls must use the same value.
     */
    public static final String ACT_NAME = "NotifyAndVoiceActivity";
    @BindView(R.id.lv_setting)
    ListView lvSetting;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Row models in display order: indices 0 to 2 belong to group 0 (private chats) and 3 to 5 to
     * group 1 (group chats). The adapter reads this list by position.
     */
    private List<CommonSettingModel> settingModels = new ArrayList<>();
    /**
     * The settings record the rows mirror. It is assigned in initData, changed in place by the
     * dialog, switch and picker handlers, and saved as a whole after each change.
     */
    private VoiceSettingModel voiceSettingModel;
    /**
     * Request codes passed to chooseAudio and matched again in onActivityResult, so a picked
     * ringtone is written to the private-chat field or the group-chat field.
     */
    private static final int CODE_AUDIO_REQUEST = 0xa0;
    private static final int CODE_AUDIO_REQUEST_GROUP = 0xa1;

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Registered here and unregistered in onDestroy, so the activity stops receiving events
        // once it is destroyed.
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        // The adapter reads settingModels live, so rows added later by initData only appear after
        // notifyDataSetChanged.
        lvSetting.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initData() {
        // The titles double as row keys: updateVoice, handleClick and handleCheck find a row by
        // comparing its title with these same strings. Changing one of these resources changes
        // both the label and the lookup.
        String[] titles = {getResources().getString(R.string.notify_remind),
                getResources().getString(R.string.notify_preview),
        getResources().getString(R.string.notify_voice)};

        // Index 2 (sound) gets switch status 2, a text-and-arrow row, and shows the default-sound
        // label until updateVoice sets the real value. Indices 0 and 1 get switch rows. Only the
        // first row of the group gets a header, and only the last row has no divider.
        for (int i = 0; i < 3; i++) {
            CommonSettingModel model = new CommonSettingModel();
            model.setGroup(0);
            model.setTitle(titles[i]);
            if (i == 2) {
                model.setSwitchStatus(2);
                model.setRightIcon(R.mipmap.icon_right);
                model.setRightName(getPravicyItemValue(""));

            } else {
                model.setSwitchStatus(0);
            }

            if (i == 0) {
                model.setShowGroup(getResources().getString(R.string.notify_private_chats));
            }

            //是否显示分割线
            if (i != 2) {
                model.setShowDivierLine(true);
            } else {
                model.setShowDivierLine(false);
            }

            settingModels.add(model);
        }

        // Builds the same three rows for group chats; only the group number 1 and the header text
        // differ from the loop above.
        for (int i = 0; i < 3; i++) {
            CommonSettingModel model = new CommonSettingModel();
            model.setGroup(1);
            model.setTitle(titles[i]);
            if (i == 2) {
                model.setSwitchStatus(2);
                model.setRightIcon(R.mipmap.icon_right);
                model.setRightName(getPravicyItemValue(""));

            } else {
                model.setSwitchStatus(0);
            }

            if (i == 0) {
                model.setShowGroup(getResources().getString(R.string.notify_group_chats));
            }

            //是否显示分割线
            if (i != 2) {
                model.setShowDivierLine(true);
            } else {
                model.setShowDivierLine(false);
            }

            settingModels.add(model);
        }

        // A stored record for the current user is used as is. Otherwise a default record is built
        // (remind and preview "YES", sound "" meaning system default) and saved at once, so the
        // database holds a record for this user from the first visit.
        VoiceSettingModel voiceSetting = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());
        if (voiceSetting != null) {
            voiceSettingModel = voiceSetting;
            updateVoice(voiceSetting);
        } else {
            voiceSettingModel = new VoiceSettingModel();
            voiceSettingModel.setUid(UCManager.getInstance().getUserId());
            voiceSettingModel.setRemind("YES");
            voiceSettingModel.setPreview("YES");
            voiceSettingModel.setVoice("");
            voiceSettingModel.setGroupRemind("YES");
            voiceSettingModel.setGroupPreview("YES");
            voiceSettingModel.setGroupVioce("");

            DbHelper.getInstance().saveVoiceSettings(voiceSettingModel);
            updateVoice(voiceSettingModel);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Sets each row's state from the record, matched by group and title. A switch row gets status
     * 1 when its field is "YES" and 0 for any other value, null included. Each row also gets a
     * TOP, CENTRE or BOTTOM back type, which getView turns into a background.
     */
    private void updateVoice(VoiceSettingModel voiceSettingModel) {
        this.voiceSettingModel = voiceSettingModel;
        for (int i = 0; i < settingModels.size(); i++) {
            CommonSettingModel model = settingModels.get(i);

            if (model.getGroup() == 0) {
                if (getResources().getString(R.string.notify_remind).equals(model.getTitle())) {
                    model.setSwitchStatus("YES".equals(voiceSettingModel.getRemind()) ? 1 : 0);
                    model.setBackType(CommonSettingModel.TOP);
                } else if (getResources().getString(R.string.notify_preview).equals(model.getTitle())) {
                    model.setSwitchStatus("YES".equals(voiceSettingModel.getPreview()) ? 1 : 0);
                    model.setBackType(CommonSettingModel.CENTRE);
                } else if (getResources().getString(R.string.notify_voice).equals(model.getTitle())) {
                    // The sound value has three cases: null or empty shows the default-sound
                    // label, "VOICE_NONE" shows the no-sound label, and any other string is parsed
                    // as a ringtone URI and shown by that ringtone's title.
                    if (!TextUtils.isEmpty(voiceSettingModel.getVoice())) {
                        if (isVoiceNone(voiceSettingModel.getVoice())) {
                            model.setRightName(getPravicyItemValue(voiceSettingModel.getVoice()));
                        } else {
                            model.setRightName(getRingtoneByUriPath(voiceSettingModel.getVoice()).getTitle(this));
                        }
                    } else {
                        model.setRightName(getPravicyItemValue(""));
                    }
                    model.setBackType(CommonSettingModel.BOTTOM);
                }
            } else {
                if (getResources().getString(R.string.notify_remind).equals(model.getTitle())) {
                    model.setSwitchStatus("YES".equals(voiceSettingModel.getGroupRemind()) ? 1 : 0);
                    model.setBackType(CommonSettingModel.TOP);
                } else if (getResources().getString(R.string.notify_preview).equals(model.getTitle())) {
                    model.setSwitchStatus("YES".equals(voiceSettingModel.getGroupPreview()) ? 1 : 0);
                    model.setBackType(CommonSettingModel.CENTRE);
                } else if (getResources().getString(R.string.notify_voice).equals(model.getTitle())) {
                    if (!TextUtils.isEmpty(voiceSettingModel.getGroupVioce())) {
                        if (isVoiceNone(voiceSettingModel.getGroupVioce())) {
                            model.setRightName(getPravicyItemValue(voiceSettingModel.getGroupVioce()));
                        } else {
                            model.setRightName(getRingtoneByUriPath(voiceSettingModel.getGroupVioce()).getTitle(this));
                        }
                    } else {
                        model.setRightName(getPravicyItemValue(""));
                    }
                    model.setBackType(CommonSettingModel.BOTTOM);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Parses path as a URI and asks RingtoneManager for the matching Ringtone; updateVoice shows
     * that ringtone's title on the sound row.
     */
    public Ringtone getRingtoneByUriPath(String path) {
        RingtoneManager manager = new RingtoneManager(this);
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        return RingtoneManager.getRingtone(this, Uri.parse(path));
    }

    /**
     * Maps a stored sound value to the row label. "VOICE_NONE" gives the no-sound string; null,
     * empty and any other value give the default-sound string. Ringtone URIs are titled through
     * getRingtoneByUriPath instead.
     */
    private String getPravicyItemValue(String key) {
        if (TextUtils.isEmpty(key)) {
            key = "";
        }

        if (key.equals("VOICE_NONE")) {
            return getResources().getString(R.string.voice_none);
        } else {
            return getResources().getString(R.string.setting_default_voice);
        }

    }

    /**
     * key must be non-null; both callers check TextUtils.isEmpty first.
     */
    private boolean isVoiceNone(String key) {
        if (key.equals("VOICE_NONE")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Caches the child views of one item_common_setting row, so a recycled row is rebound without
     * another findViewById pass.
     */
    class ViewHolder {
        CommonLine tvGroup;
        RelativeLayout rtContent;
        TextView tvTitle;
        TextView tvRight;
        ImageView ivRight;
        SwitchButton switchBtn;
        View lineView;

        void initView(View view) {
            tvGroup = (CommonLine) view.findViewById(R.id.tv_group);
            rtContent = (RelativeLayout) view.findViewById(R.id.rt_content);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvRight = (TextView) view.findViewById(R.id.tv_right);
            ivRight = (ImageView) view.findViewById(R.id.iv_right);
            switchBtn = (SwitchButton) view.findViewById(R.id.switch_btn);
            lineView = view.findViewById(R.id.lineView);

        }
    }

    /**
     * Adapter over settingModels. getItem and getItemId return fixed values, so getView reads each
     * row's data straight from the list by position.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return settingModels == null ? 0 : settingModels.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no view to recycle; its holder is stored as
            // the view's tag and read back on later binds.
            if (convertView == null) {
                convertView = View.inflate(NotifyAndVoiceActivity.this, R.layout.item_common_setting, null);
                holder = new ViewHolder();
                holder.initView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CommonSettingModel model = settingModels.get(position);
            if (TextUtils.isEmpty(model.getShowGroup())) {
                holder.tvGroup.setVisibility(View.GONE);
            } else {
                holder.tvGroup.setVisibility(View.VISIBLE);
                holder.tvGroup.setShowText(model.getShowGroup());
            }

            if (TextUtils.isEmpty(model.getTitle())) {
                holder.tvTitle.setText("");
            } else {
                holder.tvTitle.setText(model.getTitle());
            }

            holder.lineView.setVisibility(model.isShowDivierLine() ? View.VISIBLE : View.GONE);
            // Status 2 rows show the right text and arrow icon instead of the switch. A right icon
            // of 0 hides the arrow.
            if (model.getSwitchStatus() == 2) {
                holder.tvRight.setVisibility(View.VISIBLE);
                holder.ivRight.setVisibility(View.VISIBLE);
                holder.switchBtn.setVisibility(View.GONE);
                holder.rtContent.setBackground(ContextCompat.getDrawable(NotifyAndVoiceActivity.this, R.drawable.selector_item_centre));
                if (TextUtils.isEmpty(model.getRightName())) {
                    holder.tvRight.setText("");
                } else {
                    holder.tvRight.setText(model.getRightName());
                }

                if (model.getRightIcon() == 0) {
                    holder.ivRight.setVisibility(View.GONE);
                } else {
                    holder.ivRight.setVisibility(View.VISIBLE);
                    holder.ivRight.setImageResource(model.getRightIcon());
                }
            } else {
                holder.tvRight.setVisibility(View.GONE);
                holder.ivRight.setVisibility(View.GONE);
                holder.switchBtn.setVisibility(View.VISIBLE);
                // This background is kept only when the row's back type matches none of the four
                // types handled below; otherwise that block replaces it.
                holder.rtContent.setBackground(ContextCompat.getDrawable(NotifyAndVoiceActivity.this, R.color.white));

                // a recycled row's listener still acts on the row it showed before: off while its new state is set
                holder.switchBtn.setOnCheckedChangeListener(null);
                // The listener is detached at this point, so restoring the checked state does not
                // call handleCheck and does not write to the database.
                if (model.getSwitchStatus() == 1) {
                    holder.switchBtn.setChecked(true);
                } else {
                    holder.switchBtn.setChecked(false);
                }

                // The switch tint is set by hand from the checked state here, and again in the
                // listener after each user toggle.
                holder.switchBtn.setBackColorRes(holder.switchBtn.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
            }

            // The back type set in updateVoice chooses the top, centre or bottom selector, so the
            // three rows of a group are drawn as one block.
            if (model.getBackType() == CommonSettingModel.ITEM) {
                holder.rtContent.setBackground(ContextCompat.getDrawable(NotifyAndVoiceActivity.this, R.drawable.selector_item));
            } else if (model.getBackType() == CommonSettingModel.TOP) {
                holder.rtContent.setBackground(ContextCompat.getDrawable(NotifyAndVoiceActivity.this, R.drawable.selector_item_top));
            } else if (model.getBackType() == CommonSettingModel.CENTRE) {
                holder.rtContent.setBackground(ContextCompat.getDrawable(NotifyAndVoiceActivity.this, R.drawable.selector_item_centre));
            } else if (model.getBackType() == CommonSettingModel.BOTTOM) {
                holder.rtContent.setBackground(ContextCompat.getDrawable(NotifyAndVoiceActivity.this, R.drawable.selector_item_bottom));
            }

            // Both listeners are attached again on every bind, so they act on the model now at
            // this position and not on the one the recycled view showed before. handleClick only
            // reacts to sound rows.
            holder.rtContent.setOnClickListener(view -> {
                handleClick(model);
            });

            // Local copy of holder for the lambda below, which repaints the switch tint after a
            // toggle.
            ViewHolder itemHolder = holder;
            holder.switchBtn.setOnCheckedChangeListener((compoundButton, b) -> {
                handleCheck(model, b);
                itemHolder.switchBtn.setBackColorRes(itemHolder.switchBtn.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
            });
            return convertView;
        }
    };

    /**
     * Only the sound row reacts. Its right text decides which marker is non-zero: the default
     * label sets code1, the no-sound label sets code2, and any other text (a ringtone title) sets
     * code0 and is passed as current. Group 0 uses CODE_AUDIO_REQUEST with isGroup false; group 1
     * uses CODE_AUDIO_REQUEST_GROUP with true.
     */
    private void handleClick(CommonSettingModel model) {
        if (model == null) return;
        int group = model.getGroup();
        String title = TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle();
        if (group == 0) {
            if (title.equals(getResources().getString(R.string.notify_voice))) {
                String rightName = TextUtils.isEmpty(model.getRightName()) ? "" : model.getRightName();
                if (rightName.equals(getResources().getString(R.string.setting_default_voice))) {
                    chooseAudioType(CODE_AUDIO_REQUEST, false, "", 0, ContextCompat.getColor(this, R.color.tint_007ee5), 0);
                } else if (rightName.equals(getResources().getString(R.string.voice_none))) {
                    chooseAudioType(CODE_AUDIO_REQUEST, false, "", 0, 0, ContextCompat.getColor(this, R.color.tint_007ee5));
                } else {
                    chooseAudioType(CODE_AUDIO_REQUEST, false, rightName, ContextCompat.getColor(this, R.color.tint_007ee5), 0, 0);
                }
            }
        } else {
            if (title.equals(getResources().getString(R.string.notify_voice))) {
                String rightName = TextUtils.isEmpty(model.getRightName()) ? "" : model.getRightName();
                if (rightName.equals(getResources().getString(R.string.setting_default_voice))) {
                    chooseAudioType(CODE_AUDIO_REQUEST_GROUP, true, "", 0, ContextCompat.getColor(this, R.color.tint_007ee5), 0);
                } else if (rightName.equals(getResources().getString(R.string.voice_none))) {
                    chooseAudioType(CODE_AUDIO_REQUEST_GROUP, true, "", 0, 0, ContextCompat.getColor(this, R.color.tint_007ee5));
                } else {
                    chooseAudioType(CODE_AUDIO_REQUEST_GROUP, true, rightName, ContextCompat.getColor(this, R.color.tint_007ee5), 0, 0);
                }
            }
        }
    }

    /**
     * 选择语音类型
     *
     * @param isGroup 群聊
     * @param code0   非0表示当前为本地选择的铃声
     * @param code1   非0表示当前为系统默认
     * @param code2   非0表示当前为无声音
     */
    private void chooseAudioType(int requestCode, boolean isGroup, String current, int code0, int code1, int code2) {
        // Turns the three markers into one code, checked in the order code2, code1, code0, so only
        // the first non-zero one counts. For example, code1 non-zero with the others 0 gives 99.
        // The handlers below return without saving when this code equals the chosen constant.
        int code = 0;
        if (code2 != 0) {
            code = 100;
        } else if (code1 != 0) {
            code = 99;
        } else if (code0 != 0) {
            code = 98;
        }

        // Dialog title: an empty current gives only the system-sound string; a current of "Chime"
        // gives the system-sound string followed by "(Chime)".
        String title = TextUtils.isEmpty(current) ? getResources().getString(R.string.system_sound) : (getResources().getString(R.string.system_sound) + "(" + current + ")");
        final int typeCode = code;
        new BottomDialog(this, title, getResources().getString(R.string.setting_default_voice), getResources().getString(R.string.voice_none),
                code0, code1, code2, choice -> {
            // Choice one opens the system picker. Choice two writes "" (default sound) and choice
            // three writes "VOICE_NONE" to the private or group field according to isGroup; both
            // then save the record and call updateVoice to refresh the rows.
            if (choice == BottomDialog.COMMON_DIALOG_ONE) {
                //本地选择铃声
                chooseAudio(requestCode);
            } else if (choice == BottomDialog.COMMON_DIALOG_TOW) {
                //选择系统默认铃声
                if (typeCode == choice) return;

                if (isGroup) {
                    voiceSettingModel.setGroupVioce("");
                } else {
                    voiceSettingModel.setVoice("");
                }
                DbHelper.getInstance().saveVoiceSettings(voiceSettingModel);
                updateVoice(voiceSettingModel);
            } else if (choice == BottomDialog.COMMON_DIALOG_THREE) {
                //选择无声音
                if (typeCode == choice) return;
                if (isGroup) {
                    voiceSettingModel.setGroupVioce("VOICE_NONE");
                } else {
                    voiceSettingModel.setVoice("VOICE_NONE");
                }
                DbHelper.getInstance().saveVoiceSettings(voiceSettingModel);
                updateVoice(voiceSettingModel);
            }
        }).show();

    }

    /**
     * Writes "YES" or "NO" to the field picked by the row's group and title, then saves the whole
     * record. Sound rows have no switch and never reach this method. Because getView detaches the
     * listener before calling setChecked, only user toggles arrive here.
     */
    private void handleCheck(CommonSettingModel model, boolean isCheck) {
        if (model == null) return;

        int group = model.getGroup();
        String title = TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle();
        if (group == 0) {
            if (title.equals(getResources().getString(R.string.notify_remind))) {
                voiceSettingModel.setRemind(isCheck ? "YES" : "NO");
            } else if (model.getTitle().equals(getResources().getString(R.string.notify_preview))) {
                voiceSettingModel.setPreview(isCheck ? "YES" : "NO");
            }
        } else {
            if (title.equals(getResources().getString(R.string.notify_remind))) {
                voiceSettingModel.setGroupRemind(isCheck ? "YES" : "NO");
            } else if (title.equals(getResources().getString(R.string.notify_preview))) {
                voiceSettingModel.setGroupPreview(isCheck ? "YES" : "NO");
            }
        }

        DbHelper.getInstance().saveVoiceSettings(voiceSettingModel);
    }

    /**
     * Opens the system ringtone picker for notification sounds. The picker preselects the stored
     * URI for the private or group field chosen by code, shows a default entry and hides the
     * silent entry. The same code comes back in onActivityResult.
     */
    private void chooseAudio(int code) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        if (code == CODE_AUDIO_REQUEST) {
            //设置给单聊记录铃声
            if (!TextUtils.isEmpty(voiceSettingModel.getVoice())) {
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(voiceSettingModel.getVoice()));
            }
        } else {
            if (!TextUtils.isEmpty(voiceSettingModel.getGroupVioce())) {
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(voiceSettingModel.getGroupVioce()));
            }
        }

        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_INCLUDE_DRM, true);
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result changes anything. A null picked URI is stored as "", the same value
        // the default-sound choice in chooseAudioType writes. Any other request code still saves
        // the unchanged record and refreshes the rows.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            ItalkLog.e("onActivityResult====", "" + uri);
            if (requestCode == CODE_AUDIO_REQUEST) {
                if (uri != null) {
                    voiceSettingModel.setVoice(String.valueOf(uri));
                } else {
                    voiceSettingModel.setVoice("");
                }
            } else if (requestCode == CODE_AUDIO_REQUEST_GROUP) {
                if (uri != null) {
                    voiceSettingModel.setGroupVioce(String.valueOf(uri));
                } else {
                    voiceSettingModel.setGroupVioce("");
                }
            }

            DbHelper.getInstance().saveVoiceSettings(voiceSettingModel);
            updateVoice(voiceSettingModel);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static helper that creates and saves the same default record as initData when the current
     * user has none, without needing this screen; it does nothing when a record already exists.
     */
    public static void initNotifyVoiceSetting() {
        VoiceSettingModel settingModel = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());
        if (settingModel == null) {
            settingModel = new VoiceSettingModel();
            settingModel.setUid(UCManager.getInstance().getUserId());
            settingModel.setRemind("YES");
            settingModel.setPreview("YES");
            settingModel.setVoice("");
            settingModel.setGroupRemind("YES");
            settingModel.setGroupPreview("YES");
            settingModel.setGroupVioce("");

            DbHelper.getInstance().saveVoiceSettings(settingModel);
        }
    }


    /**
     * Layout resource for this screen; lv_setting and smartRefreshLayout must exist in it for the
     * bindings to succeed.
     */
    @Override
    protected int setContentView() {
        return R.layout.activity_notify_and_voice;
    }
}
