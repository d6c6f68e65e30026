/*
 * Shows conversations passed in through the intent, each with a list of media messages, lets the
 * user check rows, and deletes the files of checked rows after confirmation. conversationModelList
 * is the shared state: the adapter displays it, and row taps flip its check flags. The Handler
 * recomputes the delete button, the select-all label and the selected-size tip from that list.
 * clearFile and the ClearDownEvent subscriber both shrink the list, refresh the same three views,
 * and close the page once nothing is left. adapter is created in initView and used by initData, so
 * initView has to run first.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.StorageAndUseActivityAdapter;
import com.lorvidor.flychat.event.ClearDownEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.DataCleanCacheUtils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StorageAndUseActivity extends BaseActivity {
    public static final String ACT_NAME = "StorageAndUseActivity";

    @Override
    protected int setContentView() {
        return R.layout.activity_storage_and_use;
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.setting_storage_and_use);
        ivLeft.setOnClickListener(this);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new StorageAndUseActivityAdapter(this, R.layout.storageanduse_item, null);
        recyclerView.setAdapter(adapter);
        // Tapping a row's child view opens ClearDownFileActivity with that conversation's message
        // list; position indexes conversationModelList, the list given to the adapter.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(StorageAndUseActivity.this, ClearDownFileActivity.class);
                intent.putExtra("MSGTEMPORARYMODELS", (Serializable) conversationModelList.get(position).getMsgTemporaryModels());
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap flips its check flag and redraws only that row's checkbox image in
                // place; the dependent buttons and tip refresh through the handler.
                conversationModelList.get(position).setCheck(!conversationModelList.get(position).isCheck());
                final ImageView checkIV = view.findViewById(R.id.checkIv);
                if (checkIV != null) {
                    checkIV.setImageResource(conversationModelList.get(position).isCheck()
                            ? R.drawable.jy_checkbox_on
                            : R.drawable.jy_checkbox_off);
                }
                handler.sendEmptyMessage(0);
            }
        });
        tvAll.setOnClickListener(this);
    }

    /**
     * Delete turns red and clickable when at least one row is checked, and turns grey with its
     * listener removed otherwise, so showClearAlert is reached only with a selection.
     */
    private void setTvDelColor() {
        tvDel.setTextColor(ContextCompat.getColor(StorageAndUseActivity.this, checkCon() ? R.color.red : R.color.tint_999999));
        tvDel.setOnClickListener(checkCon() ? this : null);
    }

    private void setTvAllText() {
        tvAll.setText(checkAllCon() ? R.string.storage_and_use_hitn2 : R.string.storage_and_use_hitn1);
    }

    private boolean checkCon() {
        for (ConversationModel conversationModel : conversationModelList) {
            if (conversationModel.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for an empty list, since no row is unchecked, so setTvAllText then shows the
     * all-selected label.
     */
    private boolean checkAllCon() {
        for (ConversationModel conversationModel : conversationModelList) {
            if (!conversationModel.isCheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Running total reused across checkSize calls.
     */
    private long size = 0L;

    /**
     * Sums getMediaMsgSize over every message of every checked row; a message whose lookup throws
     * adds nothing. For example, checked files of sizes 1000 and 2500 give 3500, which is shown
     * formatted in tvTip. The field is then reset to 0 so the next call starts fresh, and a zero
     * total hides the tip.
     */
    private void checkSize() {
        for (ConversationModel conversationModel : conversationModelList) {
            if (conversationModel.isCheck()) {
                for (MsgTemporaryModel msgTemporaryModel :
                        conversationModel.getMsgTemporaryModels()) {
                    try {
                        size += DataCleanCacheUtils.getMediaMsgSize(msgTemporaryModel.getMediaMsgModel().getLocalPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (size == 0) {
            tvTip.setText("");
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText(getResources().getString(R.string.storage_and_use_hitn3,
                    DataCleanCacheUtils.getFormatSize(size)));
            tvTip.setVisibility(View.VISIBLE);
            size = 0L;
        }
    }

    /**
     * Closes the page once no conversation is left to show.
     */
    private void finishAct() {
        if (conversationModelList.size() == 0) {
            finish();
        }
    }

    /**
     * Every message triggers the same refresh regardless of its content. Because the work is
     * posted, it runs after the current click handler has returned.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            setTvDelColor();
            setTvAllText();
            checkSize();
        }
    };

    private List<ConversationModel> conversationModelList = new ArrayList<>();
    private StorageAndUseActivityAdapter adapter;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rlRoot)
    LinearLayout rlRoot;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The list comes from the CONVERSATIONMODELIST extra and replaces the initial empty
            // list before being handed to the adapter.
            conversationModelList = (List<ConversationModel>) getIntent().getSerializableExtra("CONVERSATIONMODELIST");
        }
        adapter.setData(conversationModelList);
        adapter.setNewData(conversationModelList);
    }

    /**
     * Holds the last select-all choice; it is recomputed from the rows on each tv_all press.
     */
    private boolean SelectAll = false;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_all:
                // Each press checks every row unless all rows are already checked, in which case
                // it clears them, matching the label.
                SelectAll = !checkAllCon();
                for (ConversationModel conversationModel : conversationModelList) {
                    conversationModel.setCheck(SelectAll);
                }
                // setNewData redraws every row so the checkboxes match the new flags.
                adapter.setNewData(conversationModelList);
                handler.sendEmptyMessage(0);
                break;
            case R.id.tv_del:
                showClearAlert();
                break;
        }
    }

    /**
     * For each checked conversation, collects every message's local path, message id and media
     * model. It then deletes all collected files, blanks the stored paths in the database, drops
     * those conversations from the list and refreshes the views.
     */
    private void clearFile() {
        List<String> mediaMsgModelList = new ArrayList<>();
        List<Long> longList = new ArrayList<>();
        List<ConversationModel> conversationModelList1 = new ArrayList<>();
        List<MediaMsgModel> mediaMsgModelList1 = new ArrayList<>();
        long time = 0L;
        for (ConversationModel conversationModel : conversationModelList) {
            if (conversationModel.isCheck()) {
                for (MsgTemporaryModel msgTemporaryModel :
                        conversationModel.getMsgTemporaryModels()) {
                    MediaMsgModel mediaMsgModel = msgTemporaryModel.getMediaMsgModel();
                    mediaMsgModelList.add(mediaMsgModel.getLocalPath());
                    longList.add(msgTemporaryModel.getMsgId());
                    mediaMsgModelList1.add(mediaMsgModel);
                    // time is overwritten for each message, so it ends as the local id of the last
                    // media model visited, or 0 when nothing was checked.
                    time = mediaMsgModel.getLocalId();
                }
                conversationModelList1.add(conversationModel);
            }
        }
        // Files are deleted for every collected message, including those for which isMixMsg is
        // true.
        for (String mediaMsgModel : mediaMsgModelList) {
            DataCleanCacheUtils.clearFile(mediaMsgModel);
        }
        for (MediaMsgModel mediaMsgModel : mediaMsgModelList1) {
            // Messages with isMixMsg true keep their stored paths. All others get empty local and
            // temp paths saved through DbHelper, so the database no longer refers to the deleted
            // file.
            if (mediaMsgModel.isMixMsg()) {
                continue;
            }
            mediaMsgModel.setLocalPath("");//如果不限于清除文件  需要修改
            mediaMsgModel.setTempPath("");//如果不限于清除文件  需要修改
            DbHelper.getInstance().updateMedia(mediaMsgModel);
        }
        // Removal waits until the loops over conversationModelList have finished, because removing
        // while iterating it would throw ConcurrentModificationException.
        conversationModelList.removeAll(conversationModelList1);
        adapter.setNewData(conversationModelList);
        setTvAllText();
        setTvDelColor();
        checkSize();
        // Posted with ONE_TYPE, the collected message ids and time; the subscriber below acts only
        // on events of ALL_TYPE.
        EventBus.getDefault().post(new ClearDownEvent(longList, time, ClearDownEvent.ONE_TYPE));
        finishAct();
    }

    public void showClearAlert() {
        new CommonDialog(this,
                getResources().getString(R.string.commondialog_title),
                getResources().getString(R.string.clear_down_file_hitn1),
                "",
                "",
                true,
                new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int where) {
                        // Only the confirm result starts deletion; any other callback value leaves
                        // everything as it is.
                        if (where == CommonDialog.COMMON_DIALOG_SURE) {
                            clearFile();
                        }
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    /**
     * Applies deletions made elsewhere. For an ALL_TYPE event with a non-zero local id and a
     * message id list, it removes those messages from the conversation with that local id. It then
     * drops every conversation left without messages and refreshes the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ClearDownEvent(ClearDownEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == ClearDownEvent.ALL_TYPE) {
            if (event.getLocalId() != 0 && event.getMsgIds() != null) {
                for (ConversationModel conversationModel : conversationModelList) {
                    if (Long.valueOf(conversationModel.getLocalId()) == event.getLocalId()) {
                        // Matches are gathered first and removed after the loop, since removing
                        // from getMsgTemporaryModels while iterating it would throw.
                        List<MsgTemporaryModel> models = new ArrayList<>();
                        for (MsgTemporaryModel msgTemporaryModel : conversationModel.getMsgTemporaryModels()) {
                            for (Long aLong : event.getMsgIds()) {
                                if (msgTemporaryModel.getMsgId() == aLong) {
                                    models.add(msgTemporaryModel);
                                }
                            }
                        }
                        conversationModel.getMsgTemporaryModels().removeAll(models);
                    }
                }
                List<ConversationModel> temp = new ArrayList<>();
                // This pass covers all conversations, so one that was already empty before the
                // event is removed too.
                for (ConversationModel conversationModel : conversationModelList) {
                    if (conversationModel.getMsgTemporaryModels().size() == 0) {
                        temp.add(conversationModel);
                    }
                }
                conversationModelList.removeAll(temp);
                adapter.setData(conversationModelList);
                adapter.setNewData(conversationModelList);
                setTvAllText();
                setTvDelColor();
                checkSize();
                // Closes the page when the last conversation has gone.
                finishAct();
            }
        }
    }
}
