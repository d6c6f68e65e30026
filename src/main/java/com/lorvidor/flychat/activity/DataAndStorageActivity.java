/*
 * Shows how much storage chat media and the app cache take up, and lets the user clear the cache
 * or open a per-conversation media screen. initView starts a background thread that loads media
 * records from DbHelper, then posts message 0 to a main-looper handler, which runs setSize.
 * setSize groups the records into ConversationModel entries, and setText sums the file sizes,
 * reads the cache size and fills the labels and the two-slice ShanView. mediaMsgModels is written
 * by that thread before the message is sent and later trimmed by ClearDownEvent, which reruns
 * setSize.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.ClearDownEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.ShanData;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.DataCleanCacheUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.ShanView;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.GetRequestProgress;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数据和存储
 */
public class DataAndStorageActivity extends BaseActivity {
    /**
     * Key handed to HttpCallCancelHelper: marked alive in initView and destroyed in onDestroy.
     */
    public final static String ACT_NAME = "DataAndStorageActivity";
    @BindView(R.id.tv_MediaSize)
    TextView tvMediaSize;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll_clear)
    RelativeLayout llClear;
    @BindView(R.id.tv_adminis)
    TextView tvAdminis;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.line_tip)
    LinearLayout lineTip;
    @BindView(R.id.rl_Media)
    RelativeLayout rlMedia;
    @BindView(R.id.shanView)
    ShanView shanView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Replaced by the background query, then after each setText holds only the records that could
     * be placed in a conversation.
     */
    private List<MediaMsgModel> mediaMsgModels = new ArrayList<>();
    /**
     * Static, so it is one handler shared by every instance; onDestroy clears it so the loader
     * thread's null check stops it posting.
     */
    private static Handler mhandler;
    /**
     * Rebuilt on every setSize pass; only records matched to a conversation are added.
     */
    private List<MediaMsgModel> newMediaMsgModels = new ArrayList<>();

    /**
     * Rebuilt on every setSize pass; it is the list passed to StorageAndUseActivity when the media
     * row is clicked.
     */
    private List<ConversationModel> conversationModelList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_data_and_storage_activijt;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        setDampingEffect(smartRefreshLayout);

        EventBusHelper.register(DataAndStorageActivity.this);
        // The spinner keeps running until setText clears it once sizes are known.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_dialog);
        ivLoad.startAnimation(animation);

        rlMedia.setOnClickListener(this);
        // Only message 0 is handled, and only while the activity is alive, so a late message after
        // finishing does not touch views.
        mhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0 && !Utils.isDestroy(DataAndStorageActivity.this)) {
                    //计算聊天多媒体大小
                    setSize();

                }
            }
        };

        // The media query runs off the main thread; if it throws, the activity is finished instead
        // of showing sizes.
        new Thread() {
            @Override
            public void run() {
                try {
                    mediaMsgModels = DbHelper.getInstance().getDetailsByLocalPath();
                    // Read into a local so the null check and the send use the same reference even
                    // if onDestroy clears the field in between.
                    Handler handler = mhandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.finish(DataAndStorageActivity.this);
                }
            }
        }.start();

        // Two slices, matching the two ShanData entries built in setShanViewData.
        shanView.setMaxNum(2);
        shanView.setRadius(DensityUtil.dip2px(this, 50));
    }

    @Override
    protected void initData() {

    }

    /**
     * Buckets each media record into a conversation and then refreshes the display; DbHelper
     * lookups here run on the main thread in both callers.
     */
    private void setSize() {
        newMediaMsgModels = new ArrayList<>();
        conversationModelList = new ArrayList<>();
        for (MediaMsgModel mediaMsgModel : mediaMsgModels) {
            // The list was just reset, so this only finds conversations created earlier in this
            // same pass; later records of the same chat join that entry.
            ConversationModel conversationModel = hasConversation(mediaMsgModel.getLocalId(), mediaMsgModel.getIsPrivate());
            if (conversationModel != null) {
                MsgTemporaryModel msgTemporaryModel = new MsgTemporaryModel();
                msgTemporaryModel.setMediaMsgModel(mediaMsgModel);
                msgTemporaryModel.setMsgId(mediaMsgModel.getMsgId());
                // A conversation found this pass normally already has a list, but one is created
                // if it is missing.
                if (conversationModel.getMsgTemporaryModels() == null) {
                    conversationModel.setMsgTemporaryModels(new ArrayList<MsgTemporaryModel>());
                    conversationModel.getMsgTemporaryModels().add(msgTemporaryModel);
                } else {
                    conversationModel.getMsgTemporaryModels().add(msgTemporaryModel);
                }


                newMediaMsgModels.add(mediaMsgModel);
            } else {
                //查找本地会话
                ConversationModel localConversationModel = DbHelper.getInstance().getConversationByLocalId(String.valueOf(mediaMsgModel.getLocalId()), mediaMsgModel.getIsPrivate());
                // A stored conversation gets a fresh message list, so only this pass's records are
                // attached to it.
                if (localConversationModel != null) {
                    MsgTemporaryModel msgTemporaryModel = new MsgTemporaryModel();
                    msgTemporaryModel.setMediaMsgModel(mediaMsgModel);
                    msgTemporaryModel.setMsgId(mediaMsgModel.getMsgId());

                    localConversationModel.setMsgTemporaryModels(new ArrayList<MsgTemporaryModel>());
                    localConversationModel.getMsgTemporaryModels().add(msgTemporaryModel);
                    conversationModelList.add(localConversationModel);

                    newMediaMsgModels.add(mediaMsgModel);
                } else {
                    //新建临时会话
                    if (mediaMsgModel.getChatType() == 1) {
                        ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(mediaMsgModel.getLocalId()));
                        if (contactModel != null) {
                            String name = ShowNameUtils.showName(contactModel);
                            ConversationModel foundFriendsConversation = DbHelper.getInstance().foundFriendsConversation(String.valueOf(mediaMsgModel.getLocalId()), mediaMsgModel.getIsPrivate(), name, contactModel.getAvatar(), contactModel.getStar(), false);
                            MsgTemporaryModel msgTemporaryModel = new MsgTemporaryModel();
                            msgTemporaryModel.setMediaMsgModel(mediaMsgModel);
                            msgTemporaryModel.setMsgId(mediaMsgModel.getMsgId());
                            foundFriendsConversation.setMsgTemporaryModels(new ArrayList<MsgTemporaryModel>());
                            foundFriendsConversation.getMsgTemporaryModels().add(msgTemporaryModel);
                            conversationModelList.add(foundFriendsConversation);

                            newMediaMsgModels.add(mediaMsgModel);
                        }
                    } else if (mediaMsgModel.getChatType() == 2) {
                        GroupProfile groupProfile = DbHelper.getInstance().getGroupProfile(String.valueOf(mediaMsgModel.getLocalId()));
                        if (groupProfile != null) {
                            // An empty group name falls back to the R.string.group text and an
                            // empty avatar to "".
                            ConversationModel foundFriendsConversation = DbHelper.getInstance().foundGroupConversation(String.valueOf(mediaMsgModel.getLocalId()), TextUtils.isEmpty(groupProfile.getName()) ? getString(R.string.group) : groupProfile.getName(), TextUtils.isEmpty(groupProfile.getAvatar()) ? "" : groupProfile.getAvatar(), false);


                            MsgTemporaryModel msgTemporaryModel = new MsgTemporaryModel();
                            msgTemporaryModel.setMediaMsgModel(mediaMsgModel);
                            msgTemporaryModel.setMsgId(mediaMsgModel.getMsgId());
                            foundFriendsConversation.setMsgTemporaryModels(new ArrayList<MsgTemporaryModel>());
                            foundFriendsConversation.getMsgTemporaryModels().add(msgTemporaryModel);
                            conversationModelList.add(foundFriendsConversation);

                            newMediaMsgModels.add(mediaMsgModel);
                        }
                    }
                }


            }
        }
        // Sizes are computed only from newMediaMsgModels, so dropped records never reach the
        // totals.
        setText();
    }

    /**
     * Sums media and cache sizes and updates labels, link colors, the tip text and the pie data;
     * also called again after the cache is cleared.
     */
    private void setText() {
        long mediaSize = 0;//多媒体大小
        long cacheSize = 0;//缓存大小
        for (MediaMsgModel model : newMediaMsgModels) {
            // A failure on one file is skipped so the remaining files still count toward the
            // total.
            try {
                mediaSize += DataCleanCacheUtils.getMediaMsgSize(model.getLocalPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvMediaSize.setText(DataCleanCacheUtils.getFormatSize(mediaSize));
        // The "manage" label turns grey when there is no media and blue otherwise.
        tvAdminis.setTextColor(mediaSize == 0 ? ContextCompat.getColor(this, R.color.tint_999999) : ContextCompat.getColor(this, R.color.tint_007ce6));

        smartRefreshLayout.setVisibility(View.VISIBLE);
        lineTip.setVisibility(View.GONE);
        ivLoad.clearAnimation();

        // With a zero cache the row's click listener is removed, so no clearing dialog can be
        // opened for an empty cache.
        try {
            cacheSize = DataCleanCacheUtils.getTotalCacheSize(this);
            if (cacheSize == 0) {
                llClear.setOnClickListener(null);
                tvCache.setText("0kB");
            } else {
                llClear.setOnClickListener(this);
                tvCache.setText(DataCleanCacheUtils.getFormatSize(cacheSize));
            }

            tvClear.setTextColor(cacheSize == 0 ? ContextCompat.getColor(this, R.color.tint_999999) : ContextCompat.getColor(this, R.color.tint_007ce6));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keeps only matched records, so later ClearDownEvent removals and setSize passes work on
        // the same filtered set.
        mediaMsgModels.clear();
        mediaMsgModels.addAll(newMediaMsgModels);

        //设置数据
        long total = mediaSize + cacheSize;
        // Anything under 1024 bytes is shown as 0kB with 0.00%, and the pie gets 100 for the
        // remainder and 0 for the used share.
        if (total < 1024) {
            tvAll.setText("0kB");
            tvTip.setText(getResources().getString(R.string.setting_data_and_storage_hitn2, "0.00%"));
            setShanViewData(100, 0, "0.00%");
        } else {
            tvAll.setText(DataCleanCacheUtils.getFormatSize(total));

            // The share is (total / 1024) divided by totalRam * 1024 * 1024, capped so the ratio
            // never exceeds 1; for total 2,097,152 and totalRam 1 it is 2048 / 1,048,576 =
            // 0.00195313 at eight places, HALF_UP.
            int totalRam = DataCleanCacheUtils.getTotalRam();
            int allTotal = (int) (total / 1024);
            int chao = totalRam * 1024 * 1024;
            if (allTotal > chao) {
                allTotal = chao;
            }
            String st = DataCleanCacheUtils.getPercentFormat(new BigDecimal(allTotal).divide(new BigDecimal(chao), 8, RoundingMode.HALF_UP).doubleValue(), 1, 6);
            // Shortens the formatted percent to its leading decimal zeros plus at most two further
            // digits.
            st = getPercentString(st);
            tvTip.setText(getResources().getString(R.string.setting_data_and_storage_hitn2, st));

            // The same ratio is scaled by 100,000,000 and rounded, so 0.00122070 gives shan 122070 and
            // shan2 99,877,930. These become the two entries handed to shanView.
            int shan = (int) Math.round(new BigDecimal(allTotal).divide(new BigDecimal(chao), 8, RoundingMode.HALF_UP).doubleValue() * 100000000);
            int shan2 = 100000000 - shan;
            setShanViewData(shan2, shan, st);
        }
    }

    /**
     * Expects the text to end in one suffix character such as "%", which is dropped before the
     * decimals are examined. Examples: "0.001953%" gives zero "00" and then "0.0019%"; "12.3456%"
     * gives "12.34%". Text that is empty returns "", and text with no point or with only zero
     * decimals is returned as given.
     */
    private String getPercentString(String st) {
        if (TextUtils.isEmpty(st)) {
            return "";
        }

        int index = st.indexOf(".");
        if (index == -1) {
            return st;
        }

        // The decimal digits between the point and the final character.
        String str = st.substring(index + 1, st.length() - 1);

        if (TextUtils.isEmpty(str)) {
            return st;
        }

        char[] cs = str.toCharArray();

        StringBuffer zero = new StringBuffer();
        if (cs != null && cs.length > 0) {
            for (char c : cs) {
                if (String.valueOf(c).equals("0")) {
                    zero.append("0");
                } else {
                    break;
                }
            }
        }

        // All-zero decimals such as "0.000%" are returned unchanged.
        if (zero.length() == str.length()) {
            return st;
        }

        if (TextUtils.isEmpty(zero.toString())) {
            st = st.substring(0, index) + "." + str.substring(0, 2) + "%";
        } else {
            str = str.substring(zero.length(), str.length());
            if (str.length() > 2) {
                st = st.substring(0, index) + "." + zero + str.substring(0, 2) + "%";
            } else {
                st = st.substring(0, index) + "." + zero + str + "%";
            }
        }

        return st;
    }

    /**
     * The first entry is the remainder (shan2) and the second the used share (shan); st is the
     * label drawn with them.
     */
    private void setShanViewData(int shan2, int shan, String st) {
        List<ShanData> data = new ArrayList<>();


        ShanData huang = new ShanData();
        huang.setData(shan2);
        data.add(huang);


        ShanData lv = new ShanData();
        lv.setData(shan);
        data.add(lv);


        shanView.setData(data, st);
    }

    /**
     * Subtracts using the decimal string forms, so 0.3 and 0.1 give 0.2 rather than
     * 0.19999999999999998; a null argument throws when unboxed.
     */
    public static double sub(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }


    /**
     * Linear scan matching both localId, parsed from the conversation with Long.valueOf, and
     * isPrivate; returns the first match or null.
     */
    private ConversationModel hasConversation(long localId, int isPrivate) {
        for (ConversationModel conversationModel : this.conversationModelList) {
            if (Long.valueOf(conversationModel.getLocalId()) == localId && conversationModel.getIsPrivate() == isPrivate) {
                return conversationModel;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_clear:
                if (Utils.isDestroy(this)) {
                    return;
                }

                // On confirm a progress dialog is shown and the clearing runs 500 ms later on the
                // main thread.
                CommonDialog commonDialog = new CommonDialog(this, getResources().getString(R.string.commondialog_title), getResources().getString(R.string.setting_data_and_storage_hitn10), s -> {
                    if (s == CommonDialog.COMMON_DIALOG_SURE) {
                        //清理缓存
                        GetRequestProgress getRequestProgress = new GetRequestProgress(DataAndStorageActivity.this, true, false);
                        if (getRequestProgress.mDialog != null && !getRequestProgress.mDialog.isShowing()) {
                            getRequestProgress.mDialog.show();
                        }
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            // The clearing only happens if the activity is alive and the progress
                            // dialog is still showing, so dismissing the dialog within 500 ms
                            // cancels it.
                            if (!Utils.isDestroy(DataAndStorageActivity.this) && getRequestProgress != null && getRequestProgress.mDialog != null && getRequestProgress.mDialog.isShowing()) {
                                DataCleanCacheUtils.clearAllCache(DataAndStorageActivity.this);
                                tvCache.setText("0kB");
                                // setText re-reads the cache size, which also recolors the clear
                                // label and drops the click listener once it is zero.
                                setText();
                                getRequestProgress.mDialog.dismiss();
                            }
                        }, 500);

                    }
                });
                commonDialog.show();
                break;
            case R.id.rl_Media:
                // Nothing opens until setSize has built at least one conversation.
                if (conversationModelList.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(DataAndStorageActivity.this, StorageAndUseActivity.class);
                // The ArrayList is passed as a Serializable extra under "CONVERSATIONMODELIST".
                intent.putExtra("CONVERSATIONMODELIST", (Serializable) conversationModelList);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
        // Dropping queued messages stops a pending setSize after destroy, and nulling the static
        // field stops the loader thread from posting.
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
    }

    /**
     * 删除多媒体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ClearDownEvent(ClearDownEvent clearDownEvent) {
        // Events with no localId or no message ids are ignored; localId is only checked here, and
        // removal goes by message id alone.
        if (clearDownEvent == null || clearDownEvent.getLocalId() == 0 || clearDownEvent.getMsgIds() == null) {
            return;
        }

        List<MediaMsgModel> temps = new ArrayList<>();
        // Every record whose message id appears in the event is collected, then removed in one
        // pass before regrouping with setSize.
        for (MediaMsgModel mediaMsgModel : mediaMsgModels) {
            for (Long msgId : clearDownEvent.getMsgIds()) {
                if (mediaMsgModel.getMsgId() == msgId) {
                    temps.add(mediaMsgModel);
                }
            }
        }
        mediaMsgModels.removeAll(temps);
        setSize();
    }
}
