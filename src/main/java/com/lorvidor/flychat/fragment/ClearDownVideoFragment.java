/*
 * Lists downloaded media messages in a three-column grid where the user checks items, sees the
 * total size of the checked files and deletes them. Checks are stored on the MediaMsgModel objects
 * of the shared list. Each change refreshes the adapter, then the delete button, the select-all
 * label and the size tip, all read from that list. Deleting goes through a confirmation dialog of
 * ClearDownFileActivity. It then removes the files and list entries, blanks stored paths in the
 * database and reports the removed message ids back to that activity. The activity's static
 * instance must exist before the view is built.
 */
package com.lorvidor.flychat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ClearDownFileActivity;
import com.lorvidor.flychat.activity.browser.FlyBrowserActivity;
import com.lorvidor.flychat.activity.browser.FlyBrowserData;
import com.lorvidor.flychat.adapter.ClearMsgFragmentAdapter;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.DataCleanCacheUtils;
import com.lorvidor.flychat.view.EmptyLayout;
import com.lorvidor.flychat.view.RecyclerViewAtViewPager;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ClearDownVideoFragment extends Fragment implements View.OnClickListener {

    private List<MediaMsgModel> medias;
    private RecyclerViewAtViewPager recyclerView;
    private ClearMsgFragmentAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private EmptyLayout emptyLayout;
    private TextView tvDel, tvAll, tvTip;
    /**
     * Running byte total used only inside checkSize. It is set back to zero after a nonzero total
     * is shown, so each call sums from scratch.
     */
    private long size = 0;
    /**
     * Last value applied by the select-all button. The next press recomputes it from checkAllCon
     * rather than reading it.
     */
    private boolean SelectAll = false;

    /**
     * The list is kept as given, not copied, so removals in clearFile also change the caller's
     * list. Null becomes an empty list.
     */
    public ClearDownVideoFragment(List<MediaMsgModel> medias) {
        this.medias = medias == null ? new ArrayList<>() : medias;
    }

    /**
     * Used when the system recreates the fragment, so the grid then starts empty.
     */
    public ClearDownVideoFragment() {
        this(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clear_down, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        ClearDownFileActivity.getInstance().setDampingEffect(smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerview);
        tvAll = view.findViewById(R.id.tv_all);
        tvDel = view.findViewById(R.id.tv_del);
        tvTip = view.findViewById(R.id.tv_tip);
        // showTip runs after emptyLayout and tvAll are found, since it uses both. tvDel gets no
        // listener here, so delete does nothing until setTvDelColor sees a checked item.
        showTip();
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ClearMsgFragmentAdapter(ClearDownFileActivity.getInstance(), R.layout.item_fragment_image, medias, true);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the check on the model itself. It then refreshes the grid and recomputes
                // both buttons and the size tip from the whole list.
                medias.get(position).setCheck(!medias.get(position).isCheck());
                adapter.setNewData(medias);
                setTvDelColor();
                setTvAllText();
                checkSize();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 视频消息(60)取其视频类型，其余取消息类型
                int type = medias.get(position).getMsgType() == 60 ? medias.get(position).getVideoType() : medias.get(position).getMsgType();
                // The browser receives a one-item list holding only the tapped media, opened at
                // index 0.
                List<FlyBrowserData> browserDataList = new ArrayList<>();
                FlyBrowserData browserData = new FlyBrowserData();
                browserData.setClientMsgId(medias.get(position).getClientMsgId());//识别id
                browserData.setType(type);
                browserData.setRawUrl(medias.get(position).getLocalPath());
                browserData.setThumbUrl(medias.get(position).getLocalThumbPath());
                browserData.setDuration(medias.get(position).getDuration());//持续时间
                browserDataList.add(browserData);
                FlyBrowserActivity.startBrowserActivity(ClearDownFileActivity.getInstance(), browserDataList, 0);
            }
        });
    }

    private void showTip() {
        // With no items, the empty view shows and the select-all button loses its listener and
        // turns grey, so it cannot act on an empty list.
        if (medias.size() == 0) {
            emptyLayout.showEmpty(getString(R.string.clear_down_file_hitn2));
        } else {
            emptyLayout.hide();
        }
        tvAll.setOnClickListener(medias.size() == 0 ? null : this);
        tvAll.setTextColor(ContextCompat.getColor(ClearDownFileActivity.getInstance(), medias.size() == 0 ? R.color.tint_999999 : R.color.tint_007ce6));
    }

    private void setTvDelColor() {
        // The delete button is red and clickable only while at least one item is checked.
        // Otherwise it is grey with its listener removed.
        tvDel.setTextColor(ContextCompat.getColor(ClearDownFileActivity.getInstance(), checkCon() ? R.color.red : R.color.tint_999999));
        tvDel.setOnClickListener(checkCon() ? this : null);
    }

    /**
     * checkAllCon returns true for an empty list, so after every item is deleted the label is the
     * one used when all items are checked.
     */
    private void setTvAllText() {
        //全选   取消全选
        tvAll.setText(checkAllCon() ? R.string.storage_and_use_hitn2 : R.string.storage_and_use_hitn1);
    }

    private boolean checkCon() {
        for (MediaMsgModel mediaMsgModel : medias) {
            if (mediaMsgModel.isCheck()) return true;
        }
        return false;
    }

    private boolean checkAllCon() {
        for (MediaMsgModel mediaMsgModel : medias) {
            if (!mediaMsgModel.isCheck()) return false;
        }
        return true;
    }

    /**
     * Sums the file sizes of the checked items, and a file whose size lookup throws adds nothing.
     * A zero total hides the tip. Otherwise the tip shows the formatted total: two checked files
     * of 1 MB and 3 MB give one formatted 4 MB value.
     */
    private void checkSize() {
        for (MediaMsgModel mediaMsgModel : medias) {
            if (mediaMsgModel.isCheck()) {
                try {
                    size += DataCleanCacheUtils.getMediaMsgSize(mediaMsgModel.getLocalPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (size == 0) {
            tvTip.setText("");
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText(getResources().getString(R.string.storage_and_use_hitn3, DataCleanCacheUtils.getFormatSize(size)));
            tvTip.setVisibility(View.VISIBLE);
            size = 0;
        }
    }

    /**
     * The order matters: files are deleted first, then the list and UI are refreshed. Next, each
     * removed model has its local and temp paths blanked and is written to the database. Last, the
     * activity is given the server message ids. localId ends as the local id of the last checked
     * item in list order, or 0 if none was checked.
     */
    private void clearFile() {
        List<String> paths = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        List<MediaMsgModel> localPaths = new ArrayList<>();
        long localId = 0;
        for (MediaMsgModel mediaMsgModel : medias) {
            if (mediaMsgModel.isCheck()) {
                paths.add(mediaMsgModel.getLocalPath());
                ids.add(mediaMsgModel.getMsgId());
                localPaths.add(mediaMsgModel);
                localId = mediaMsgModel.getLocalId();
            }
        }
        for (String path : paths) {
            DataCleanCacheUtils.clearFile(path);
        }
        medias.removeAll(localPaths);
        adapter.setNewData(medias);
        showTip();
        setTvDelColor();
        setTvAllText();
        checkSize();
        for (MediaMsgModel msgModel : localPaths) {
            msgModel.setLocalPath("");
            msgModel.setTempPath("");
            DbHelper.getInstance().updateMedia(msgModel);
        }
        ClearDownFileActivity.getInstance().EventBus(ids, localId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // The flag becomes the opposite of whether every item is checked now, counting
                // checks made by hand. Every item is then set to the new value.
                SelectAll = !checkAllCon();
                for (MediaMsgModel mediaMsgModel : medias) {
                    mediaMsgModel.setCheck(SelectAll);
                }
                adapter.setNewData(medias);
                setTvAllText();
                setTvDelColor();
                checkSize();
                break;
            case R.id.tv_del:
                // Deletion happens only when the dialog calls back with 1. Any other value leaves
                // files and checks as they are.
                ClearDownFileActivity.getInstance().showClearAlert(new IntegerCallBack() {
                    @Override
                    public void callback(int type) {
                        if (type == 1)
                            clearFile();
                    }
                });

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
