/*
 * Shows downloaded image and video messages in a three-column grid, where the user can tick
 * entries, preview one in FlyBrowserActivity, or delete the checked ones from local storage. The
 * constructor's list is kept and shared with the adapter, so toggles, select-all and deletes
 * change it in place. Each change then refreshes the adapter, the select-all label, the delete
 * button and a tip with the total size of the checked files. Deletion runs only after the host
 * activity's confirmation dialog reports 1. The files are then removed and their entries dropped,
 * records that are not mixed messages get blank paths in the database, and the host is sent the
 * deleted message ids.
 */
package com.lorvidor.flychat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ClearDownImgFragment extends Fragment implements View.OnClickListener {

    private RecyclerViewAtViewPager recyclerView;
    private TextView tvAll;
    private TextView tvDel;
    private TextView tvTip;
    private SmartRefreshLayout smartRefreshLayout;
    private ClearMsgFragmentAdapter adapter;
    /**
     * Starts empty, so the no-argument constructor leaves the fragment in its empty state; the
     * other constructor swaps in the given list, or a new empty list for null.
     */
    private List<MediaMsgModel> medias = new ArrayList<>();
    /**
     * Running total used only by checkSize; it returns to 0 after each non-zero total is
     * displayed.
     */
    private long size = 0;
    private boolean SelectAll = false;
    private EmptyLayout emptyLayout;

    public ClearDownImgFragment() {
    }

    public ClearDownImgFragment(List<MediaMsgModel> list) {
        medias = list == null ? new ArrayList<MediaMsgModel>() : list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clear_down, container, false);
        initView(view);
        return view;
    }

    private void initView(@NonNull View view) {
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        ClearDownFileActivity.getInstance().setDampingEffect(smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerview);
        tvAll = view.findViewById(R.id.tv_all);
        tvDel = view.findViewById(R.id.tv_del);
        tvTip = view.findViewById(R.id.tv_tip);
        showTip();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list instance, so each setNewData call shows whatever changes
        // were made to medias in place.
        adapter = new ClearMsgFragmentAdapter(ClearDownFileActivity.getInstance(), R.layout.item_fragment_image, medias, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Toggles the tapped entry, then recomputes the delete button, the select-all
                // label and the size tip over the whole list.
                medias.get(position).setCheck(!medias.get(position).isCheck());
                adapter.setNewData(medias);
                setTvDelColor();
                setTvAllText();
                checkSize();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // message type 60 carries its actual media type in videoType
                int type = medias.get(position).getMsgType() == 60 ? medias.get(position).getVideoType() : medias.get(position).getMsgType();
                // Only the tapped item goes to the browser, so the preview opens at index 0 and
                // cannot page through the rest of the grid.
                List<FlyBrowserData> list = new ArrayList<>();
                FlyBrowserData data = new FlyBrowserData();
                data.setClientMsgId(medias.get(position).getClientMsgId());
                data.setType(type);
                data.setRawUrl(medias.get(position).getLocalPath());
                data.setThumbUrl(medias.get(position).getLocalThumbPath());
                data.setDuration(medias.get(position).getDuration());
                list.add(data);
                FlyBrowserActivity.startBrowserActivity(ClearDownFileActivity.getInstance(), list, 0);
            }
        });
    }

    /**
     * With no entries, the empty hint shows and select-all is grey with its listener removed;
     * otherwise the hint hides and select-all becomes clickable in blue.
     */
    private void showTip() {
        if (medias.size() == 0) {
            emptyLayout.showEmpty(getString(R.string.clear_down_file_hitn2));
        } else {
            emptyLayout.hide();
        }
        tvAll.setOnClickListener(medias.size() == 0 ? null : this);
        tvAll.setTextColor(ContextCompat.getColor(ClearDownFileActivity.getInstance(), medias.size() == 0 ? R.color.tint_999999 : R.color.tint_007ce6));
    }

    /**
     * checkCon runs twice here: the colour is red and the listener is attached only while some
     * entry is checked, so tv_del cannot fire with nothing selected.
     */
    private void setTvDelColor() {
        tvDel.setTextColor(ContextCompat.getColor(ClearDownFileActivity.getInstance(), checkCon() ? R.color.red : R.color.tint_999999));
        tvDel.setOnClickListener(checkCon() ? this : null);
    }

    private void setTvAllText() {
        // An empty list counts as all selected, so after everything is deleted the label shows the
        // all-selected text.
        tvAll.setText(checkAllCon() ? R.string.storage_and_use_hitn2 : R.string.storage_and_use_hitn1);
    }

    private boolean checkCon() {
        for (MediaMsgModel media : medias) {
            if (media.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first unchecked entry; it returns true for an empty list.
     */
    private boolean checkAllCon() {
        for (MediaMsgModel media : medias) {
            if (!media.isCheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the sizes of the checked entries' local paths and skips any lookup that throws. For
     * example, checked sizes 1024 and 2048 give 3072, which is formatted into the tip before size
     * is reset. A zero total clears and hides the tip.
     */
    private void checkSize() {
        for (MediaMsgModel media : medias) {
            if (media.isCheck()) {
                try {
                    size += DataCleanCacheUtils.getMediaMsgSize(media.getLocalPath());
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
     * Gathers the checked entries before changing medias, which avoids changing the list during
     * iteration. localMsgId keeps the local id of the last checked entry, or 0 if there is none.
     */
    private void clearFile() {
        List<String> list = new ArrayList<>();
        List<Long> msgIds = new ArrayList<>();
        List<MediaMsgModel> mediaList = new ArrayList<>();
        long localMsgId = 0;
        for (MediaMsgModel media : medias) {
            if (media.isCheck()) {
                list.add(media.getLocalPath());
                msgIds.add(media.getMsgId());
                mediaList.add(media);
                localMsgId = media.getLocalId();
            }
        }
        for (String s : list) {
            DataCleanCacheUtils.clearFile(s);
        }
        // Removal keeps the unchecked entries in order. The refresh after it finds nothing
        // checked, so the delete button goes grey and the tip is hidden.
        medias.removeAll(mediaList);
        adapter.setNewData(medias);
        showTip();
        setTvDelColor();
        setTvAllText();
        checkSize();

        for (MediaMsgModel m : mediaList) {
            // The files of mixed messages are deleted and their entries leave the grid like any
            // other, but their database records keep their paths.
            if (m.isMixMsg()) {
                continue;
            }
            m.setLocalPath("");
            m.setTempPath("");
            DbHelper.getInstance().updateMedia(m);
        }
        // Sends the host the ids of every deleted entry, mixed messages included, along with the
        // last local id.
        ClearDownFileActivity.getInstance().EventBus(msgIds, localMsgId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // If any entry is unchecked, select-all checks every entry (1 of 4 checked gives 4
                // of 4). When all are already checked, it clears them all.
                SelectAll = !checkAllCon();
                for (MediaMsgModel m : medias) {
                    m.setCheck(SelectAll);
                }
                adapter.setNewData(medias);
                setTvAllText();
                setTvDelColor();
                checkSize();
                break;
            case R.id.tv_del:
                // Only a callback value of 1 triggers clearFile; any other value cancels.
                ClearDownFileActivity.getInstance().showClearAlert(new IntegerCallBack() {
                    @Override
                    public void callback(int i) {
                        if (i == 1) {
                            clearFile();
                        }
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
