/*
 * Shows a wallet list in a RecyclerView with two row kinds: section headers for item type 0 and
 * wallet rows for every other type. Callers set the dialog and hideInfo flags, then push data
 * through replaceData. replaceData diffs the new list against the previous one in an AsyncTask,
 * then on the main thread swaps walletInfoLists and sends the changes through listUpdateCallback.
 * A changed row gets a Bundle payload that flags which of name, separator line, back type and
 * selection differ, and the three-argument bind updates only those views; when none of them
 * differ, the row gets a full bind. Taps on a wallet row and on its detail area go to two separate
 * listeners, each given the adapter position.
 */
package com.lorvidor.flychat.wallet.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class WalletListAdapter extends RecyclerView.Adapter<WalletListAdapter.BaseViewHolder> {
    private static final String TAG = "WalletListAdapter";

    /**
     * view类型。分级标题，item
     */
    private static final int HEARD = 0;
    /**
     * getItemViewType maps type 1 and any unknown type to LEVEL, so only type 0 becomes a header.
     */
    private static final int LEVEL = 1;

    /**
     * Built once from the activity in the constructor and reused for every holder inflated.
     */
    private LayoutInflater inflater;

    /**
     * Receives taps on the row body (rl) of a wallet row.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Receives taps on the detail area (llDetail) of a wallet row, separately from row-body taps.
     */
    private OnItemDetailClickListener onItemDetailClickListener;

    /**
     * 数据
     */
    private List<WalletInfoModel> walletInfoLists;

    /**
     * 是否隐藏详情
     */
    private boolean hideInfo;
    /**
     * 是否是弹窗
     */
    private boolean dialog;

    /**
     * Used for drawables, colours and the icon load in the full bind.
     */
    private Activity context;

    /**
     * 全局gson
     */
    MyLitepalGson gson = new MyLitepalGson();

    /**
     * The list starts empty, so getItemCount is 0 until the first replaceData result is
     * dispatched.
     */
    public WalletListAdapter(Activity context) {
        walletInfoLists = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Read only while binding, and this setter sends no notify, so set it before rows are bound or
     * rows already on screen keep their old look.
     */
    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    /**
     * Like dialog, this is read only in the full bind and does not rebind rows already shown.
     */
    public void setHideInfo(boolean hideInfo) {
        this.hideInfo = hideInfo;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: header layout for HEARD, wallet row layout for
        // LEVEL.
        switch (viewType) {
            case HEARD:
                return new HeardViewHolder(inflater.inflate(R.layout.item_walletinfo_top, parent, false));
            case LEVEL:
                return new LevelViewHolder(inflater.inflate(R.layout.item_walletinfo_level, parent, false));
        }

        return null;
    }

    //刷新部分 item
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView passes an empty payload list for a new row or a change without payload, so
        // this delegates to the full two-argument bind.
        if (payloads.isEmpty()) {
            ItalkLog.d(TAG, "----------三个参数首次初始化--------");
            onBindViewHolder(holder, position);
        } else {
            if (payloads == null) return;

            ItalkLog.d(TAG, "三个参数");
            WalletInfoModel walletInfoModel = walletInfoLists.get(position);

            // Every payload is read, merged into one bundle. Flags missing from it read as false, so
            // those views keep their current state.
            Bundle bundle = new Bundle();
            for (Object each : payloads) bundle.putAll((Bundle) each);
            boolean isWalletName = bundle.getBoolean("walletName");
            boolean isLine = bundle.getBoolean("line");
            boolean isBackType = bundle.getBoolean("backType");
            boolean isSelected = bundle.getBoolean("selected");

            // Only wallet rows react to payloads; a header row that receives a payload is left
            // unchanged.
            switch (getItemViewType(position)) {
                case LEVEL:
                    String realName;
                    // A SINGLE wallet with a chain type shows the chain in brackets, e.g. name
                    // Alpha and chain C1 give "Alpha (C1)". Any other wallet type, or an empty
                    // chain type, shows the bare name.
                    if (isWalletName) {
                        realName = walletInfoModel.getWalletName();
                        if (!TextUtils.isEmpty(walletInfoModel.getChainType())) {
                            if (walletInfoModel.getWalletType().equals("SINGLE")) {
                                realName = realName + " (" + walletInfoModel.getChainType() + ")";
                            }
                        }
                        ((LevelViewHolder) holder).tvName.setText(realName);
                    }
                    if (isLine) {
                        ((LevelViewHolder) holder).line.setVisibility(walletInfoModel.isLine() ? View.VISIBLE : View.GONE);
                    }
                    // The select mark is INVISIBLE rather than GONE when not selected, so it keeps
                    // its space and the row layout does not shift.
                    if (isSelected) {
                        if (walletInfoModel.isSelected()) {
                            ((LevelViewHolder) holder).ivSelect.setVisibility(View.VISIBLE);
                        } else {
                            ((LevelViewHolder) holder).ivSelect.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The back type picks the rounded selector for top, middle, bottom or
                    // standalone rows. Any other value leaves the existing background. In dialog
                    // mode rows keep the centre background.
                    if (isBackType && !dialog) {
                        if (walletInfoModel.getBackType() == WalletHelper.TOP_TYPE) {
                            ((LevelViewHolder) holder).rlBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_top));
                        } else if (walletInfoModel.getBackType() == WalletHelper.CON_TYPE) {
                            ((LevelViewHolder) holder).rlBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centre));
                        } else if (walletInfoModel.getBackType() == WalletHelper.BOTTOM_TYPE) {
                            ((LevelViewHolder) holder).rlBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom));
                        } else if (walletInfoModel.getBackType() == WalletHelper.ITEM_TYPE) {
                            ((LevelViewHolder) holder).rlBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item));
                        }
                    }
                    break;

            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Full bind: sets every view of the row from the model, unlike the payload path, which
        // touches only the flagged views.
        WalletInfoModel walletInfoModel = walletInfoLists.get(position);
        switch (getItemViewType(position)) {
            case HEARD:
                HeardViewHolder heardViewHolder = (HeardViewHolder) holder;
                heardViewHolder.tvTitle.setText(walletInfoModel.getTitle());
                // Only dialog headers get the white background; outside dialog mode the layout's
                // own background stays.
                if (dialog) {
                    heardViewHolder.tvTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.white_bg));
                }
                break;
            case LEVEL:
                String realName;
                realName = walletInfoModel.getWalletName();
                if (!TextUtils.isEmpty(walletInfoModel.getChainType())) {
                    if (walletInfoModel.getWalletType().equals("SINGLE")) {
                        realName = realName + " (" + walletInfoModel.getChainType() + ")";
                    }
                }
                LevelViewHolder levelViewHolder = (LevelViewHolder) holder;

                levelViewHolder.tvName.setText(realName);
                levelViewHolder.tvTitle.setText(walletInfoModel.getTitle());
                // Loads the wallet icon from iconUrl into ivHeart through MyGlideUtil with the
                // activity as context.
                MyGlideUtil.setfilletImage(context, walletInfoModel.getIconUrl(), levelViewHolder.ivHeart);
                levelViewHolder.line.setVisibility(walletInfoModel.isLine() ? View.VISIBLE : View.GONE);
                if (walletInfoModel.isSelected()) {
                    levelViewHolder.ivSelect.setVisibility(View.VISIBLE);
                } else {
                    levelViewHolder.ivSelect.setVisibility(View.INVISIBLE);
                }

                // Dialog mode hides the detail area on every row and ignores back type, giving
                // each row the centre background.
                if (dialog) {
                    levelViewHolder.llDetail.setVisibility(View.GONE);
                    //默认就是中间
                    levelViewHolder.rlBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centre));
                } else {
                    // Outside dialog mode the detail area is hidden only when hideInfo is set;
                    // otherwise its visibility is left as the layout or an earlier bind set it.
                    if (hideInfo) levelViewHolder.llDetail.setVisibility(View.GONE);

                    if (walletInfoModel.getBackType() == WalletHelper.TOP_TYPE) {
                        levelViewHolder.rlBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_top));
                    } else if (walletInfoModel.getBackType() == WalletHelper.CON_TYPE) {
                        levelViewHolder.rlBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centre));
                    } else if (walletInfoModel.getBackType() == WalletHelper.BOTTOM_TYPE) {
                        levelViewHolder.rlBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom));
                    } else if (walletInfoModel.getBackType() == WalletHelper.ITEM_TYPE) {
                        levelViewHolder.rlBack.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item));
                    }

                }
                break;

        }
    }

    /**
     * Fired by a tap on the row body; the int is the adapter position from
     * getBindingAdapterPosition.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Fired by a tap on the detail area; it has the same shape as OnItemClickListener but is a
     * separate type, so the two can be set independently.
     */
    public interface OnItemDetailClickListener {
        void onItemClick(int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDetailClickListener(OnItemDetailClickListener onItemDetailClickListener) {
        this.onItemDetailClickListener = onItemDetailClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the model on each call, so a model whose type changes between
        // lists moves to the other layout on the next bind.
        if ((walletInfoLists.get(position)).getType() == 1) {
            return LEVEL;
        } else if ((walletInfoLists.get(position)).getType() == 0) {
            return HEARD;
        } else {
            return LEVEL;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return walletInfoLists == null ? 0 : walletInfoLists.size();
    }

    /**
     * Holds a wallet row's views and registers both click handlers once, when the holder is
     * created, so rebinding a recycled holder never adds listeners again.
     */
    public class LevelViewHolder extends BaseViewHolder {
        private View line;
        private TextView tvName;
        private ImageView ivSelect;
        private LinearLayout llDetail;
        private TextView tvTitle;
        private ImageView ivHeart;
        private RelativeLayout rl;
        private RelativeLayout rlBack;


        public LevelViewHolder(View view) {
            super(view);
            line = view.findViewById(R.id.line);
            tvName = view.findViewById(R.id.tv_name);
            tvTitle = view.findViewById(R.id.tv_title);
            ivHeart = view.findViewById(R.id.iv_heart);
            ivSelect = view.findViewById(R.id.iv_select);
            llDetail = view.findViewById(R.id.ll_detail);
            rl = view.findViewById(R.id.rl);
            rlBack = view.findViewById(R.id.rlBack);

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the click happens, so a listener set after
                    // holders exist still receives taps. The position can be
                    // RecyclerView.NO_POSITION if the holder is no longer bound to an item.
                    if (onItemClickListener != null) {
                        //使用getBindingAdapterPosition()防止索引不一致的情况,如果在onBindViewHolder中使用position可能会出现数据索引不一致的情况
                        onItemClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });

            llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemDetailClickListener != null) {
                        onItemDetailClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Header holder; only the title text is bound.
     */
    public class HeardViewHolder extends BaseViewHolder {
        private TextView tvTitle;

        public HeardViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }


    /**
     * Common parent type, so onCreateViewHolder and both bind methods can handle either holder
     * kind.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 重写ListUpdateCallback
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        // Each callback passes DiffUtil's batched operation to the matching RecyclerView notify
        // method and logs it.
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
            ItalkLog.d(TAG, "----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
            ItalkLog.d(TAG, "----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // Reported only because replaceData computes the diff with move detection on.
            notifyItemMoved(fromPosition, toPosition);
            ItalkLog.d(TAG, "--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, @Nullable Object payload) {
            // payload is the Bundle from getChangePayload, or null. A null payload reaches the
            // three-argument bind as an empty list and falls back to a full bind.
            notifyItemRangeChanged(position, count, payload);
            ItalkLog.d(TAG, "----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };

    /**
     * 子线程更新数据
     *
     * @param mlist 数据源
     */
    public void replaceData(final List<WalletInfoModel> mlist) {
        // On the first call latestList is null, so the diff starts from the constructor's empty
        // list. Later calls start from the previous call's list even if that call's task has not
        // finished yet.
        final List<WalletInfoModel> oldList = latestList != null ? latestList : walletInfoLists;
        final List<WalletInfoModel> newList = latestList = new ArrayList<>(mlist);
        // The diff is computed off the main thread against the list the previous call gave. The list is swapped
        // in onPostExecute, on the main thread, immediately before dispatch, so the item count and
        // the notifications agree. The adapter stores a copy of mlist rather than the caller's
        // list.
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {

            @Override
            protected DiffUtil.DiffResult doInBackground(Object... voids) {
                // voids[0] is newList, passed in through execute.
                List<WalletInfoModel> newDatas = (List<WalletInfoModel>) voids[0];
                DiffCallBack diffCallBack = new DiffCallBack(oldList, newDatas);
                // true turns on move detection, so reordered items arrive as onMoved rather than
                // as a remove plus an insert.
                return DiffUtil.calculateDiff(diffCallBack, true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                walletInfoLists = newList;
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute(newList);
    }

    // The list the last replaceData call gives; the next diff starts from it.
    private List<WalletInfoModel> latestList;

    /**
     * Matches items by id and compares their contents through their JSON form.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<WalletInfoModel> mOldDatas, mNewDatas;

        DiffCallBack(List<WalletInfoModel> oldData, List<WalletInfoModel> newData) {
            this.mOldDatas = oldData;
            this.mNewDatas = newData;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, giving size 0 rather than failing.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        /**
         * 可以用来比较model或者item对象的唯一id
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // A position beyond either list's end counts as a different item; otherwise items
            // match when getId() is equal.
            return mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition
                    && mOldDatas.get(oldItemPosition).getId() == mNewDatas.get(newItemPosition).getId();

        }

        /**
         * 先走完areItemsTheSame才走这个方法
         * 如果areItemsTheSame返回true则走这个方法
         * 可以用来自定义规则比较，比如每个model有签名，设置签名相等才满足返回true
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Positions out of range report equal contents, so no change is raised for them.
            if (mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition) {
                WalletInfoModel old = mOldDatas.get(oldItemPosition);
                WalletInfoModel newd = mNewDatas.get(newItemPosition);
                if (gson == null) {
                    gson = new MyLitepalGson();
                }
                // Each model is turned into JSON with MyLitepalGson, and two items are equal only
                // when both strings match, so a change in any serialized field counts.
                return gson.toJson(old).equals(gson.toJson(newd));
            } else {
                return true;
            }
        }

        /**
         * 返回是有哪些不同导致false
         * 这里看一下那些变化了，那些重要的变化了再去局部更新数据
         */
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Called for the same item with changed contents. Flags are set only for name, line,
            // back type and selection. If only other fields differ, null is returned so the row
            // gets a full bind.
            Bundle diffBundle = new Bundle();
            if (mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition) {
                WalletInfoModel beanOld = mOldDatas.get(oldItemPosition);
                WalletInfoModel beanNew = mNewDatas.get(newItemPosition);

                // Null and empty names both become "", so a name going from null to empty sets no
                // walletName flag.
                String oldWalletName = "";
                if (!TextUtils.isEmpty(beanOld.getWalletName())) {
                    oldWalletName = beanOld.getWalletName();
                }

                String newWalletName = "";
                if (!TextUtils.isEmpty(beanNew.getWalletName())) {
                    newWalletName = beanNew.getWalletName();
                }

                if (!oldWalletName.equals(newWalletName)) {
                    diffBundle.putBoolean("walletName", true);
                }

                // Each flag is set independently, so a single payload can carry several; for
                // example, a changed name and selection give walletName and selected.
                if (beanOld.isLine() != beanNew.isLine()) {
                    diffBundle.putBoolean("line", true);
                }
                if (beanOld.getBackType() != beanNew.getBackType()) {
                    diffBundle.putBoolean("backType", true);
                }
                if (beanOld.isSelected() != beanNew.isSelected()) {
                    diffBundle.putBoolean("selected", true);
                }
            }
            // An empty bundle becomes null, so RecyclerView does a full bind instead of a partial
            // bind with no flags.
            return diffBundle.isEmpty() ? null : diffBundle;
        }
    }
}
