/*
 * Shows a vertical list of MiniLocalDataList categories, drawing each as one of four row kinds
 * picked from its type: a search row (HEARD), a three-column grid (GRID), a horizontal strip
 * (LEVEL) or a full-height NODATA filler. GRID and LEVEL rows each host a nested RecyclerView
 * driven by an AppletActivitySonAdapter, which is created on the first bind of a holder and
 * refreshed through its replaceData afterwards. Clicks on the search row, the more buttons and the
 * nested items are forwarded to the four listener interfaces the owner sets. Whole-list refreshes
 * go through replaceData, which diffs on an AsyncTask and, back on the main thread, swaps
 * miniLocalDataLists and replays the diff through listUpdateCallback. DiffCallBack marks changed
 * rows with a Bundle of "miniLocalDatas" and "name" flags, which the payload overload of
 * onBindViewHolder reads to update only the affected views. setMiniLocalDataList skips the diff
 * and discards any pending list.
 */
package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.model.MiniLocalDataList;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class AppletActivityFatherAdapter extends RecyclerView.Adapter<AppletActivityFatherAdapter.BaseViewHolder> {
    private static final String TAG = "AppletActivitySonAdapter";
    /**
     * View-type codes returned by getItemViewType and switched on when creating and binding
     * holders. GRID is the fallback for any category type other than 1, -1 or 3.
     */
    private static final int GRID = 0;
    private static final int LEVEL = 1;
    private static final int HEARD = -1;
    private static final int NODATA = 3;
    private Activity context;
    private LayoutInflater inflater;
    /**
     * The current backing list. The constructor and setMiniLocalDataList store the caller's
     * reference as given. replaceData installs its own copy, but only at the moment its diff is
     * dispatched.
     */
    private List<MiniLocalDataList> miniLocalDataLists = new ArrayList<>();
    /**
     * The last list handed to replaceData whose diff may not have been applied yet. The next
     * replaceData uses it as the old side of its diff, so two quick calls compare the second list
     * with the first rather than with the live list. setMiniLocalDataList clears it.
     */
    private List<MiniLocalDataList> pendingDataLists;
    private OnItemHeardClickListener onItemHeardClickListener;
    private OnItemMoreClickListener onItemMoreClickListener;
    private OnItemSonClickListener onItemSonClickListener;
    private OnLongItemSonClickListener onLongItemSonClickListener;
    /**
     * Shared by DiffCallBack to serialize each category's MiniLocalModel list to JSON, so that
     * item lists are compared by their serialized form.
     */
    Gson gson = new Gson();

    /**
     * Keeps the given list reference. getItemCount treats a null list as zero rows.
     */
    public AppletActivityFatherAdapter(Activity context, List<MiniLocalDataList> miniLocalDataLists) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.miniLocalDataLists = miniLocalDataLists;
    }

    /**
     * Replaces the data without any diff and redraws every row. Clearing pendingDataLists makes
     * the next replaceData diff against this list rather than an older pending one.
     */
    public void setMiniLocalDataList(List<MiniLocalDataList> miniLocalDataLists) {
        this.miniLocalDataLists = miniLocalDataLists;
        pendingDataLists = null;
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout for the code produced by getItemViewType. A code outside the four cases
     * would leave the holder null, but getItemViewType only yields these four.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case HEARD:
                View heardItemView = inflater.inflate(R.layout.layout_head_conversation, parent, false);
                HeardViewHolder heardViewHolder = new HeardViewHolder(heardItemView);
                baseViewHolder = heardViewHolder;
                break;
            case GRID:
                View gridItemView = inflater.inflate(R.layout.item_applet_father_grid, parent, false);
                GridViewHolder gridViewHolder = new GridViewHolder(gridItemView);
                baseViewHolder = gridViewHolder;
                break;
            case LEVEL:
                View levelItemView = inflater.inflate(R.layout.item_applet_father_level, parent, false);
                LevelViewHolder levelViewHolder = new LevelViewHolder(levelItemView);
                baseViewHolder = levelViewHolder;
                break;
            case NODATA:
                View datanullItemView = inflater.inflate(R.layout.item_applet_father_nodata, parent, false);
                NodataViewHolder nodataViewHolder = new NodataViewHolder(datanullItemView);
                baseViewHolder = nodataViewHolder;
                break;
        }
        return baseViewHolder;
    }

    /**
     * Partial rebind for rows changed by a diff. An empty payload list means RecyclerView wants a
     * full bind, so it delegates to the two-argument overload. Otherwise the flags from every
     * queued Bundle are OR-ed: if one change set "name" and a later one set "miniLocalDatas", both
     * the title and the nested list are refreshed. HEARD and NODATA rows have nothing to update
     * here.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            ItalkLog.d(TAG, "----------三个参数首次初始化--------");
            onBindViewHolder(holder, position);
        } else {
            if (payloads == null) return;
            ItalkLog.d(TAG, "三个参数");
            MiniLocalDataList miniLocalDataList = miniLocalDataLists.get(position);
            boolean isMiniLocalDatas = false;
            boolean isName = false;
            for (Object payload : payloads) {
                // Each payload is the Bundle built by DiffCallBack.getChangePayload. A key that
                // was never put reads as false.
                Bundle stateBundle = (Bundle) payload;
                isMiniLocalDatas |= stateBundle.getBoolean("miniLocalDatas");
                isName |= stateBundle.getBoolean("name");
            }
            int viewType = getItemViewType(position);
            switch (viewType) {
                case GRID:
                    if (isName) {
                        ((GridViewHolder) holder).tvName.setText(miniLocalDataList.getCategoryName());
                    }
                    if (isMiniLocalDatas) {
                        ((GridViewHolder) holder).sonAdapter.replaceData(miniLocalDataList.getMiniLocalDatas());
                    }
                    break;
                case LEVEL:
                    // The LEVEL background is reapplied on every partial bind from the current
                    // night-mode setting, even when neither flag is set.
                    if (ChatHelper.isAppNightModel(context)) {
                        ((LevelViewHolder) holder).topBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_top_black));
                    } else {
                        ((LevelViewHolder) holder).topBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_top));
                    }
                    if (isName) {
                        ((LevelViewHolder) holder).tvName.setText(miniLocalDataList.getCategoryName());
                    }
                    if (isMiniLocalDatas) {
                        ((LevelViewHolder) holder).sonAdapter.replaceData(miniLocalDataList.getMiniLocalDatas());
                        // Only for category id -1, the horizontal strip is scrolled back to its
                        // first item after the new data is given to the nested adapter. The scroll
                        // is posted with a 200 ms delay on the current thread's looper.
                        if (miniLocalDataList.getCategoryId() == -1) {
                            Handler mHandler = new Handler(Looper.myLooper());
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((LevelViewHolder) holder).gvTheme.scrollToPosition(0);
                                }
                            }, 200);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Full bind. It sets the title, creates the nested adapter the first time this holder is bound
     * and otherwise only swaps its data, then reattaches the click handlers that capture this
     * position's category.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final MiniLocalDataList miniLocalDataList = miniLocalDataLists.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case HEARD:
                HeardViewHolder heardViewHolder = (HeardViewHolder) holder;
                heardViewHolder.txtSearch.setText(context.getResources().getText(R.string.applet_hint));
                // The listener is reattached on every bind. It forwards only if
                // onItemHeardClickListener is set at click time, so setting the listener after
                // binding still works.
                heardViewHolder.layoutSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemHeardClickListener != null) {
                            onItemHeardClickListener.onItemClick();
                        }
                    }
                });
                break;
            case GRID:
                GridViewHolder gridViewHolder = (GridViewHolder) holder;
                gridViewHolder.tvName.setText(miniLocalDataList.getCategoryName());
                // A recycled holder keeps its AppletActivitySonAdapter. The category id passed to
                // the constructor therefore stays that of the first category bound to this holder;
                // later binds replace only the item data.
                if (gridViewHolder.sonAdapter == null) {
                    gridViewHolder.sonAdapter = new AppletActivitySonAdapter(context, miniLocalDataList.getMiniLocalDatas(), miniLocalDataList.getCategoryId());
                    gridViewHolder.gvTheme.setAdapter(gridViewHolder.sonAdapter);
                    gridViewHolder.sonAdapter.setOnItemClickListener(new AppletActivitySonAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(MiniLocalModel miniLocalModel) {
                            if (onItemSonClickListener != null) {
                                onItemSonClickListener.onItemClick(miniLocalModel);
                            }
                        }
                    });
                } else {
                    gridViewHolder.sonAdapter.replaceData(miniLocalDataList.getMiniLocalDatas());
                }

                // miniLocalDataList is captured per bind, so "more" reports the items, id and name
                // of the category this holder was last bound to.
                gridViewHolder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemMoreClickListener != null) {
                            onItemMoreClickListener.onItemClick(miniLocalDataList.getMiniLocalDatas(), miniLocalDataList.getCategoryId(), miniLocalDataList.getCategoryName());
                        }
                    }
                });
                // In the GRID case the long-click listener is replaced on every bind. It reports
                // the captured category's id and ignores the id supplied by the nested adapter.
                gridViewHolder.sonAdapter.setOnLongItemClickListener(new AppletActivitySonAdapter.OnLongItemClickListener() {
                    @Override
                    public void onItemClick(MiniLocalModel miniLocalModel, long categoryId) {
                        if (onLongItemSonClickListener != null) {
                            onLongItemSonClickListener.onItemClick(miniLocalModel, miniLocalDataList.getCategoryId());
                        }
                    }
                });
                break;
            case LEVEL:
                LevelViewHolder levelViewHolder = (LevelViewHolder) holder;
                levelViewHolder.tvName.setText(miniLocalDataList.getCategoryName());
                // Night mode changes the background, divider colour and title colour. The day
                // branch sets only the background.
                if (ChatHelper.isAppNightModel(context)) {
                    levelViewHolder.topBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_top_black));
                    levelViewHolder.line.setBackgroundColor(ContextCompat.getColor(context, R.color.text_gray));
                    levelViewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.white_));
                } else {
                    levelViewHolder.topBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_top));
                }

                if (levelViewHolder.sonAdapter == null) {
                    levelViewHolder.sonAdapter = new AppletActivitySonAdapter(context, miniLocalDataList.getMiniLocalDatas(), miniLocalDataList.getCategoryId());
                    levelViewHolder.gvTheme.setAdapter(levelViewHolder.sonAdapter);
                    levelViewHolder.sonAdapter.setOnItemClickListener(new AppletActivitySonAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(MiniLocalModel miniLocalModel) {
                            if (onItemSonClickListener != null) {
                                onItemSonClickListener.onItemClick(miniLocalModel);
                            }
                        }
                    });
                    // This listener is set only once per holder, so the category is looked up at
                    // click time from the holder's current adapter position. When the holder is
                    // not bound (position -1), it falls back to the id passed by the nested
                    // adapter.
                    levelViewHolder.sonAdapter.setOnLongItemClickListener(new AppletActivitySonAdapter.OnLongItemClickListener() {
                        @Override
                        public void onItemClick(MiniLocalModel miniLocalModel, long categoryId) {
                            if (onLongItemSonClickListener != null) {
                                int boundPosition = levelViewHolder.getBindingAdapterPosition();
                                onLongItemSonClickListener.onItemClick(miniLocalModel, boundPosition > -1 ? miniLocalDataLists.get(boundPosition).getCategoryId() : categoryId);
                            }
                        }
                    });
                } else {
                    levelViewHolder.sonAdapter.replaceData(miniLocalDataList.getMiniLocalDatas());
                }
                // Reattached on each bind so the captured category matches the current position.
                levelViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemMoreClickListener != null) {
                            onItemMoreClickListener.onItemClick(miniLocalDataList.getMiniLocalDatas(), miniLocalDataList.getCategoryId(), miniLocalDataList.getCategoryName());
                        }
                    }
                });
                break;
        }
    }

    public void setOnItemHeardClickListener(OnItemHeardClickListener onItemHeardClickListener) {
        this.onItemHeardClickListener = onItemHeardClickListener;
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener onItemMoreClickListener) {
        this.onItemMoreClickListener = onItemMoreClickListener;
    }

    public void setOnItemSonClickListener(OnItemSonClickListener onItemSonClickListener) {
        this.onItemSonClickListener = onItemSonClickListener;
    }

    public void setOnLongItemSonClickListener(OnLongItemSonClickListener onLongItemSonClickListener) {
        this.onLongItemSonClickListener = onLongItemSonClickListener;
    }

    /**
     * Maps MiniLocalDataList.getType(): 1 gives LEVEL, -1 gives HEARD and 3 gives NODATA. Anything
     * else, for example 0 or 2, gives GRID.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = GRID;
        if (miniLocalDataLists.get(position).getType()==1) {
            viewType = LEVEL;
        }else if(miniLocalDataLists.get(position).getType()==-1){
            viewType = HEARD;
        }else if(miniLocalDataLists.get(position).getType()==3){
            viewType = NODATA;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return miniLocalDataLists == null ? 0 : miniLocalDataLists.size();
    }

    /**
     * Common supertype that lets the adapter's generic type cover all four row holders.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeardViewHolder extends BaseViewHolder {
        private TextView txtSearch;
        private LinearLayout layoutSearch;
        private View line;

        public HeardViewHolder(View itemView) {
            super(itemView);
            txtSearch = itemView.findViewById(R.id.txt_search);
            layoutSearch = itemView.findViewById(R.id.layout_search);
            line = itemView.findViewById(R.id.line);
            // The divider inside the search-row layout is always hidden in this list.
            line.setVisibility(View.GONE);
        }
    }

    public class GridViewHolder extends BaseViewHolder {
        private TextView tvName;
        private ImageView ivRight;
        private RecyclerView gvTheme;
        private LinearLayout llMore;
        private AppletActivitySonAdapter sonAdapter;

        public GridViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivRight = itemView.findViewById(R.id.iv_right);
            gvTheme = itemView.findViewById(R.id.gv_theme);
            // The three-column layout manager and span lookup are installed only if the adapter's
            // list is non-empty when this holder is created. A holder built while the list is null
            // or empty gets neither.
            if (miniLocalDataLists != null && miniLocalDataLists.size() > 0) {
                MyGridLayoutManager gridLayoutManage = new MyGridLayoutManager(context, 3);
                gvTheme.setNestedScrollingEnabled(false);
                gvTheme.setLayoutManager(gridLayoutManage);
                gridLayoutManage.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    // Items of type 0 take one column, everything else spans the whole row
                    @Override
                    public int getSpanSize(int position) {
                        // The inner item is looked up through the holder's current position in the
                        // outer list. A -1 position, a null or too-short inner list, or a negative
                        // index all fall to the full three-column span. Example: for the inner
                        // list [type 0, type 0, type 1], positions 0 and 1 take one column each
                        // and position 2 takes the whole row.
                        if (getBindingAdapterPosition() > -1 && miniLocalDataLists.get(getBindingAdapterPosition()).getMiniLocalDatas() != null
                                && miniLocalDataLists.get(getBindingAdapterPosition()).getMiniLocalDatas().size() > position && position > -1
                                && miniLocalDataLists.get(getBindingAdapterPosition()).getMiniLocalDatas().get(position).getType() == 0) {
                            return 1;
                        } else {
                            return 3;
                        }
                    }
                });
            }
            llMore = itemView.findViewById(R.id.ll_more);
        }
    }

    public class LevelViewHolder extends BaseViewHolder {
        private TextView tvName;
        private TextView tvMore;
        private RecyclerView gvTheme;
        private View line;
        private RelativeLayout topBack;
        private AppletActivitySonAdapter sonAdapter;

        public LevelViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMore = itemView.findViewById(R.id.tv_more);
            gvTheme = itemView.findViewById(R.id.gv_theme);
            topBack = itemView.findViewById(R.id.top_back);
            // Horizontal strip with a fixed size and nested scrolling off. The layout manager is
            // set once here and is not replaced on rebinds.
            ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(context);
            scrollLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gvTheme.setHasFixedSize(true);
            gvTheme.setNestedScrollingEnabled(false);
            gvTheme.setLayoutManager(scrollLinearLayoutManager);
        }
    }

    public class NodataViewHolder extends BaseViewHolder {
        private LinearLayout ll;

        public NodataViewHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll);
            // The filler's height is the screen height minus 165 dp in pixels. For example, if 165
            // dp converts to 495 px on a 2000 px tall screen, the filler is 1505 px tall. When
            // DensityUtil returns no metrics, the size from the layout file is kept.
            DisplayMetrics dm = DensityUtil.getScreenRelatedInformation(context);
            if (dm == null) return;
            int height = dm.heightPixels;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ll.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = height - DensityUtil.dip2px(context, 165.0F);
            ll.setLayoutParams(lp);
        }
    }

    public interface OnItemHeardClickListener {
        void onItemClick();
    }

    public interface OnItemMoreClickListener {
        void onItemClick(List<MiniLocalModel> miniLocalModelList, long categoryId, String categoryName);
    }

    public interface OnItemSonClickListener {
        void onItemClick(MiniLocalModel miniLocalModel);
    }

    public interface OnLongItemSonClickListener {
        void onItemClick(MiniLocalModel miniLocalModel, long categoryId);
    }

    /**
     * Receives the operations from DiffResult.dispatchUpdatesTo and turns each into the matching
     * notify call. onChanged passes the Bundle payload through, which is how it reaches the
     * three-argument onBindViewHolder.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
            ItalkLog.d(TAG, "----------onInserted------------------------------------" + "position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
            ItalkLog.d(TAG, "----------onRemoved-------------------------------------" + "position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
            ItalkLog.d(TAG, "--------------onMoved-----------------------------------" + "fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count, payload);
            ItalkLog.d(TAG, "----------onChanged--------------------------------------" + "position: " + position + "  count: " + count);
        }
    };

    /**
     * The diff runs on a background thread against the list given to the previous call, or the
     * current list if there was none. The new list is stored and
     * updates are dispatched together in onPostExecute on the main thread, so the adapter's list
     * and its notifications never disagree.
     */
    public void replaceData(final List<MiniLocalDataList> mlist) {
        // Diffing against the pending list rather than the live one keeps successive calls
        // consistent: the third call compares with the second call's list, even if the first diff
        // is still running.
        final List<MiniLocalDataList> oldList = pendingDataLists != null ? pendingDataLists : miniLocalDataLists;
        // The caller's list is copied, so later edits to mlist change neither the diff input nor
        // the adapter's data.
        final List<MiniLocalDataList> newList = new ArrayList<>(mlist);
        pendingDataLists = newList;
        AsyncTask<Object, Void, DiffUtil.DiffResult> task = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @SuppressWarnings("unchecked")
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                List<MiniLocalDataList> newDatas = (List<MiniLocalDataList>) params[0];
                // With detectMoves true, a reordered category produces onMoved instead of a remove
                // followed by an insert, so its holder is kept.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallBack(oldList, newDatas), true);
                return result;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult result) {
                // The list is swapped before dispatching because the notify calls can trigger
                // binds that read miniLocalDataLists by the new positions.
                miniLocalDataLists = newList;
                result.dispatchUpdatesTo(listUpdateCallback);
            }
        };
        task.execute(newList);
    }


    /**
     * Compares two category lists. Identity is the category id. Content is the JSON of the item
     * list plus the name. The payload flags which of those two changed.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MiniLocalDataList> mOldDatas;
        private List<MiniLocalDataList> mNewDatas;

        DiffCallBack(List<MiniLocalDataList> mOldDatas, List<MiniLocalDataList> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;

        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so diffing null against a list reports every row as
            // inserted.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Categories match by id alone, so a renamed category with the same id is a change
            // rather than a remove and insert. An index beyond either list returns false.
            return mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition && mOldDatas.get(oldItemPosition).getCategoryId() == mNewDatas.get(newItemPosition).getCategoryId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition) {
                MiniLocalDataList oldtoken = mOldDatas.get(oldItemPosition);
                MiniLocalDataList newtoken = mNewDatas.get(newItemPosition);
                if (gson == null) {
                    gson = new Gson();
                }
                // Comparing JSON means equal field values match even across different object
                // instances, and the same items in another order count as a change.
                if (!gson.toJson(oldtoken.getMiniLocalDatas()).equals(gson.toJson(newtoken.getMiniLocalDatas()))) {
                    return false;
                }
                // Null and empty names count as equal.
                String oldName = TextUtils.isEmpty(oldtoken.getCategoryName()) ? "" : oldtoken.getCategoryName();
                String newName = TextUtils.isEmpty(newtoken.getCategoryName()) ? "" : newtoken.getCategoryName();
                if (!oldName.equals(newName)) {
                    return false;
                }
            }
            // Reached when both lists hold the index and neither test differs, or when an index is
            // out of range.
            return true;
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Keys are only ever set to true. This runs only for rows whose contents differ, and
            // it applies the same two tests as areContentsTheSame, so at least one flag is
            // normally present.
            Bundle bundle = new Bundle();
            if (mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition) {
                MiniLocalDataList oldtoken = mOldDatas.get(oldItemPosition);
                MiniLocalDataList newtoken = mNewDatas.get(newItemPosition);
                if (gson == null) {
                    gson = new Gson();
                }
                // A null item list serializes to JSON "null" rather than an empty string, so the
                // isEmpty branch leaves the JSON unchanged in that case.
                String oldMiniLocalDatas = TextUtils.isEmpty(gson.toJson(oldtoken.getMiniLocalDatas())) ? "" : gson.toJson(oldtoken.getMiniLocalDatas());
                String newMiniLocalDatas = TextUtils.isEmpty(gson.toJson(newtoken.getMiniLocalDatas())) ? "" : gson.toJson(newtoken.getMiniLocalDatas());
                if (!oldMiniLocalDatas.equals(newMiniLocalDatas)) {
                    bundle.putBoolean("miniLocalDatas", true);
                }
                String oldName = TextUtils.isEmpty(oldtoken.getCategoryName()) ? "" : oldtoken.getCategoryName();
                String newName = TextUtils.isEmpty(newtoken.getCategoryName()) ? "" : newtoken.getCategoryName();
                if (!oldName.equals(newName)) {
                    bundle.putBoolean("name", true);
                }
            }
            return bundle;
        }
    }
}
