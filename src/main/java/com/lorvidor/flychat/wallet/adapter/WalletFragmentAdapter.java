/*
 * Shows a wallet's coin list in a RecyclerView, with a header row, one row per coin and a footer
 * row, each row's layout chosen from its model's type. New data comes in through replaceData,
 * which diffs it against the previous list on a background AsyncTask. Back on the main thread it
 * installs the new list and forwards the diff to the adapter's notify methods through
 * listUpdateCallback. A changed row gets a Bundle of true flags from
 * DiffCallBack.getChangePayload, and the three-argument onBindViewHolder then redraws only the
 * matching views; with no payload the row is fully rebound. Clicks on rows go to four optional
 * listeners set by the caller.
 */
package com.lorvidor.flychat.wallet.adapter;

import android.content.Context;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are positioned by walletListModels alone: the header and footer are ordinary entries of
 * that list, told apart by their type, not extra positions the adapter adds.
 */
public class WalletFragmentAdapter extends RecyclerView.Adapter<WalletFragmentAdapter.BaseViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 and the first replaceData diffs from an empty list.
     * onPostExecute replaces this reference with a new list; the list is not changed in place.
     */
    private List<WalletCoinInfosModel> walletListModels = new ArrayList<>();
    /**
     * Each listener is null until its setter runs, and clicks are dropped while it is null.
     */
    private OnItemRefreshClickListener onItemRefreshClickListener;
    private OnItemClickListener onItemClickListener;
    private OnTopItemClickListener onTopItemClickListener;
    private OBottomItemClickListener onBottomItemClickListener;
    private final static String TAG = WalletFragmentAdapter.class.getSimpleName();

    /**
     * View-type codes handed to RecyclerView. They are separate from the WalletHelper type values
     * that getItemViewType maps onto them.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_CENTRE = 1;
    private static final int TYPE_BOTTOM = 2;

    /**
     * The inflater is built once from this context and reused for every row; the context also
     * resolves strings and colors during binds.
     */
    public WalletFragmentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns the three codes below, so one case always assigns the
        // holder.
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_TOP:
                holder = new TopView(inflater.inflate(R.layout.item_wallet_top, parent, false));
                break;
            case TYPE_CENTRE:
                holder = new CenterView(inflater.inflate(R.layout.item_wallet_center, parent, false));
                break;
            case TYPE_BOTTOM:
                holder = new BottomView(inflater.inflate(R.layout.item_wallet_bottom, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. RecyclerView gives one on first display and
        // when the diff had no payload for the row.
        if (payloads.isEmpty()) {
            ItalkLog.d(TAG, "----------三个参数首次初始化--------");
            onBindViewHolder(holder, position);
        } else {// 第二次notifyItemChange  带三个参数的方法进行单独的局部刷新
            if (payloads == null)
                return;
            // Every payload is read, merged into one Bundle. Its keys are set in getChangePayload below.
            Bundle bundle = new Bundle();
            // Payloads from several pending updates can arrive together. Since every key is only
            // ever set to true, the merge yields the union of all changed fields.
            for (Object each : payloads) bundle.putAll((Bundle) each);
            WalletCoinInfosModel model = walletListModels.get(position);
            // A key missing from the Bundle reads as false, so each flag below is true only if
            // getChangePayload found that field different.
            boolean strPriceInUsd = bundle.getBoolean("strPriceInUsd");
            boolean strGain = bundle.getBoolean("strGain");
            boolean red = bundle.getBoolean("red");
            boolean strBalance = bundle.getBoolean("strBalance");
            bundle.getBoolean("balanceType");
            boolean allPrice = bundle.getBoolean("allPrice");
            boolean priceInUsdType = bundle.getBoolean("priceInUsdType");
            boolean sum = bundle.getBoolean("sum");
            boolean balanceAbnormal = bundle.getBoolean("balanceAbnormal");

            // Only centre rows carry coin data; payloads for header and footer rows change
            // nothing.
            switch (getItemViewType(position)) {
                case TYPE_TOP:
                    break;
                case TYPE_CENTRE:
                    // Balance and total price are redrawn together because both depend on isSum:
                    // when it is false, each shows the walletreflect_tip23 string instead of an
                    // amount.
                    if (strPriceInUsd || allPrice || strBalance) {
                        CenterView ceView = (CenterView) holder;
                        ceView.tvPriceInUsd.setText(model.getStrPriceInUsd());
                        String tvBalnceAmount = model.isSum() ? model.getStrBalance() : context.getString(R.string.walletreflect_tip23);
                        String tvPriceAmount = model.isSum() ? model.getStrAllPrice() : context.getString(R.string.walletreflect_tip23);
                        ceView.tvAllPrice.setText(tvPriceAmount);
                        ceView.tvBalance.setText(tvBalnceAmount);
                    }
                    // The "red" key marks a change of isGreen, which swaps the color scheme, so
                    // the gain text and its color are recomputed together.
                    if (strGain || red) {
                        if (!TextUtils.isEmpty(model.getStrGain())) {
                            CenterView ceView = (CenterView) holder;
                            ceView.tvGain.setText(model.getStrGain());
                            // Example: isGreen true and gain 0.5 gives greeny; isGreen false and
                            // gain 0.5 gives red. A gain of exactly 0 counts as non-negative.
                            if (model.isGreen())
                                ceView.tvGain.setTextColor(model.getGain() >= 0 ? ContextCompat.getColor(context, R.color.greeny) : ContextCompat.getColor(context, R.color.red));
                            else
                                ceView.tvGain.setTextColor(model.getGain() >= 0 ? ContextCompat.getColor(context, R.color.red) : ContextCompat.getColor(context, R.color.greeny));
                        }
                    }
                    if (priceInUsdType) {
                        CenterView ceView = (CenterView) holder;
                        ceView.tvPriceInUsdType.setText(model.getPriceInUsdType());
                        // The total-price unit is shown only when isSum is true, matching the
                        // amount text set under the sum flag.
                        ceView.tvAllPriceType.setText(model.isSum() ? model.getPriceInUsdType() : "");
                    }
                    // A change of isSum switches both amounts between their values and the
                    // walletreflect_tip23 string, and switches the total's unit between the price
                    // unit and empty.
                    if (sum) {
                        CenterView ceView = (CenterView) holder;
                        ceView.tvAllPriceType.setText(model.isSum() ? model.getPriceInUsdType() : "");
                        String tvBalnceAmount = model.isSum() ? model.getStrBalance() : context.getString(R.string.walletreflect_tip23);
                        String tvPriceAmount = model.isSum() ? model.getStrAllPrice() : context.getString(R.string.walletreflect_tip23);
                        ceView.tvBalance.setText(tvBalnceAmount);
                        ceView.tvAllPrice.setText(tvPriceAmount);
                    }
                    // An abnormal balance hides the balance text and shows the refresh area, whose
                    // click reaches onItemRefreshClickListener. The two views are toggled as a
                    // pair in both branches.
                    if (balanceAbnormal) {
                        if (model.isBalanceAbnormal()) {
                            CenterView ceView = (CenterView) holder;
                            ceView.tvBalance.setVisibility(View.GONE);
                            ceView.llRefresh.setVisibility(View.VISIBLE);
                        } else {
                            CenterView ceView = (CenterView) holder;
                            ceView.tvBalance.setVisibility(View.VISIBLE);
                            ceView.llRefresh.setVisibility(View.GONE);
                        }
                    }
                    break;
                case TYPE_BOTTOM:
                    break;
            }
            ItalkLog.d(TAG, "三个参数");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The gain text is cleared below when the gain is empty, so a recycled holder does not
        // keep another coin's gain text.
        WalletCoinInfosModel walletCoinInfosModel = walletListModels.get(position);

        switch (getItemViewType(position)) {
            case TYPE_TOP:
                break;
            case TYPE_CENTRE:
                MyGlideUtil.setfilletImage(context, walletCoinInfosModel.getIconUrl(), ((CenterView) holder).ivHerat);
                ((CenterView) holder).tvName.setText(walletCoinInfosModel.getAliasName());
                // The chain name view is set to GONE when the name is null or empty, so rows
                // without a chain take no space for it.
                if (TextUtils.isEmpty(walletCoinInfosModel.getChainName())) {
                    ((CenterView) holder).tvChainName.setVisibility(View.GONE);
                } else {
                    ((CenterView) holder).tvChainName.setVisibility(View.VISIBLE);
                    ((CenterView) holder).tvChainName.setText(walletCoinInfosModel.getChainName());
                }

                ((CenterView) holder).tvPriceInUsd.setText(walletCoinInfosModel.getStrPriceInUsd());
                ((CenterView) holder).tvPriceInUsdType.setText(walletCoinInfosModel.getPriceInUsdType());
                ((CenterView) holder).tvAllPriceType.setText(walletCoinInfosModel.isSum() ? walletCoinInfosModel.getPriceInUsdType() : "");
                // Same rule as the partial bind: without isSum, both amounts show the
                // walletreflect_tip23 string.
                String tvBalnceAmount = walletCoinInfosModel.isSum() ? walletCoinInfosModel.getStrBalance() : context.getString(R.string.walletreflect_tip23);
                String tvPriceAmount = walletCoinInfosModel.isSum() ? walletCoinInfosModel.getStrAllPrice() : context.getString(R.string.walletreflect_tip23);
                ((CenterView) holder).tvBalance.setText(tvBalnceAmount);
                ((CenterView) holder).tvAllPrice.setText(tvPriceAmount);
                if (walletCoinInfosModel.isBalanceAbnormal()) {
                    ((CenterView) holder).tvBalance.setVisibility(View.GONE);
                    ((CenterView) holder).llRefresh.setVisibility(View.VISIBLE);
                } else {
                    ((CenterView) holder).tvBalance.setVisibility(View.VISIBLE);
                    ((CenterView) holder).llRefresh.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(walletCoinInfosModel.getStrGain())) {
                    ((CenterView) holder).tvGain.setText(walletCoinInfosModel.getStrGain());
                    if (walletCoinInfosModel.isGreen())
                        ((CenterView) holder).tvGain.setTextColor(walletCoinInfosModel.getGain() >= 0 ? ContextCompat.getColor(context, R.color.greeny) : ContextCompat.getColor(context, R.color.red));
                    else
                        ((CenterView) holder).tvGain.setTextColor(walletCoinInfosModel.getGain() >= 0 ? ContextCompat.getColor(context, R.color.red) : ContextCompat.getColor(context, R.color.greeny));
                } else {
                    ((CenterView) holder).tvGain.setText("");
                }

                ((CenterView) holder).rl.setOnClickListener(new View.OnClickListener() {
                    // The listener captures the model at bind time and is replaced on each full
                    // bind. The adapter's listener field is read at click time, so a listener set
                    // later still receives clicks.
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(walletCoinInfosModel);
                        }
                    }
                });
                break;
            case TYPE_BOTTOM:
                break;
        }
    }

    /**
     * Setters may be called at any time. The field is read when a click happens, so holders
     * created earlier pick up the new listener.
     */
    public void setOnItemRefreshClickListener(OnItemRefreshClickListener onItemRefreshClickListener) {
        this.onItemRefreshClickListener = onItemRefreshClickListener;
    }

    /**
     * The position comes from getBindingAdapterPosition at click time, which is
     * RecyclerView.NO_POSITION if the row is no longer bound to this adapter.
     */
    public interface OnItemRefreshClickListener {
        void onItemClick(int position,ImageView ivRefresh);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Called with the clicked centre row's model rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(WalletCoinInfosModel walletCoinInfosModel);
    }

    public void SetTopOnItemClickListener(OnTopItemClickListener onTopItemClickListener) {
        this.onTopItemClickListener = onTopItemClickListener;
    }

    /**
     * Given the header's binding position at the moment of the click.
     */
    public interface OnTopItemClickListener {
        void onItemClick(int position);
    }

    public void setBottomOnItemClickListener(OBottomItemClickListener onBottomItemClickListener) {
        this.onBottomItemClickListener = onBottomItemClickListener;
    }

    /**
     * Footer clicks pass no arguments.
     */
    public interface OBottomItemClickListener {
        void onItemClick();
    }


    @Override
    public int getItemViewType(int position) {
        // Each model's own type decides the row layout. Example: a model whose type equals
        // WalletHelper.TOP_TYPE gets TYPE_TOP, and a type matching none of the three constants
        // falls through to TYPE_CENTRE.
        int type = walletListModels.get(position).getType();
        if (type == WalletHelper.TOP_TYPE) {
            return TYPE_TOP;
        }
        if (type == WalletHelper.CON_TYPE) {
            return TYPE_CENTRE;
        }
        if (type == WalletHelper.BOTTOM_TYPE) {
            return TYPE_BOTTOM;
        }
        return TYPE_CENTRE;
    }

    @Override
    public int getItemCount() {
        // The count includes the header and footer entries, since they live in the same list.
        return walletListModels.size();
    }


    /**
     * Header holder: it binds no data and only wires the click on rl once, at creation.
     */
    public class TopView extends BaseViewHolder {
        public TopView(@NonNull View inflate) {
            super(inflate);
            rl = (RelativeLayout) inflate.findViewById(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTopItemClickListener != null) {
                        onTopItemClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }

        RelativeLayout rl;
    }

    /**
     * View lookups happen once per holder; both bind methods then write through these fields.
     */
    public class CenterView extends BaseViewHolder {
        private RelativeLayout rl;
        private ImageView ivHerat;
        private TextView tvName;
        private TextView tvChainName;
        private TextView tvPriceInUsd;
        private TextView tvGain;
        private TextView tvPriceInUsdType;
        private TextView tvAllPriceType;
        private TextView tvAllPrice;
        private TextView tvBalanceType;
        private TextView tvBalance;
        private View line;
        private LinearLayout llRefresh;
        private ImageView ivRefresh;

        public CenterView(@NonNull View inflate) {
            super(inflate);
            rl = (RelativeLayout) inflate.findViewById(R.id.rl);
            ivHerat = (ImageView) inflate.findViewById(R.id.ivHerat);
            tvName = (TextView) inflate.findViewById(R.id.tvName);
            tvChainName = (TextView) inflate.findViewById(R.id.tvchainName);
            tvPriceInUsd = (TextView) inflate.findViewById(R.id.tvPriceInUsd);
            tvGain = (TextView) inflate.findViewById(R.id.tvGain);
            tvPriceInUsdType = (TextView) inflate.findViewById(R.id.tvPriceInUsdType);
            tvAllPriceType = (TextView) inflate.findViewById(R.id.tvAllPriceType);
            tvAllPrice = (TextView) inflate.findViewById(R.id.tvAllPrice);
            tvBalanceType = (TextView) inflate.findViewById(R.id.tvBalanceType);
            tvBalance = (TextView) inflate.findViewById(R.id.tvBalance);
            line = inflate.findViewById(R.id.line);
            llRefresh = inflate.findViewById(R.id.llRefresh);
            ivRefresh = inflate.findViewById(R.id.ivRefresh);
            // The refresh click is wired once, at creation. The position is read at click time, so
            // it stays correct after the row moves.
            llRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemRefreshClickListener != null) {
                        onItemRefreshClickListener.onItemClick(getBindingAdapterPosition(),ivRefresh);
                    }
                }
            });
        }
    }

    /**
     * Footer holder: it binds no data and only wires the click on ll once, at creation.
     */
    public class BottomView extends BaseViewHolder {
        public BottomView(@NonNull View inflate) {
            super(inflate);
            ll = (LinearLayout) inflate.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBottomItemClickListener != null) {
                        onBottomItemClickListener.onItemClick();
                    }
                }
            });
        }

        LinearLayout ll;
    }

    /**
     * Common base, so onCreateViewHolder can return any of the three holders. The binds cast back
     * by view type, so a holder must match getItemViewType for its position.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Shared with DiffCallBack, which uses it from the AsyncTask's background thread to serialize
     * models for comparison.
     */
    MyLitepalGson gson = new MyLitepalGson();
    /**
     * Forwards each DiffUtil operation to the matching notify call. The onChanged payload passes
     * through unchanged, so a Bundle from getChangePayload reaches the three-argument bind, and a
     * null payload leads to a full bind.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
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
            notifyItemMoved(fromPosition, toPosition);
            ItalkLog.d(TAG, "--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count, payload);
            ItalkLog.d(TAG, "----------onChanged--------------------------------------position: " + position + "  count: " + count);

        }
    };

    /**
     * 原理是 计算新数据与旧数据的变化，得出差异的状态。
     * 如果完成计算，就更新列表。
     * 可以实现删除、移动、改变等动画。
     */
    public void replaceData(final List<WalletCoinInfosModel> newsData) {
        // The diff is computed off the main thread against the list the previous call gave. The
        // result is applied back on the main thread in onPostExecute. The caller's list is copied
        // now, so the diff and the list installed with it hold the same rows even if the caller
        // changes its list in place meanwhile.
        final List<WalletCoinInfosModel> oldList = latestList != null ? latestList : walletListModels;
        // The copy also becomes latestList. A second call made before this one finishes therefore
        // diffs from these rows, not from the list still on screen.
        final List<WalletCoinInfosModel> data = latestList = new ArrayList<>(newsData);
        // AsyncTask.execute runs tasks one at a time on its serial executor, so results are
        // applied in call order, with each diff starting where the previous one ended.
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @SuppressWarnings("unchecked")
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                List<WalletCoinInfosModel> newList = (List<WalletCoinInfosModel>) params[0];
                DiffCallBack diffCallBack = new DiffCallBack(oldList, newList);
                // The true argument turns on move detection, so coins that are reordered are
                // reported through onMoved rather than as removes and inserts.
                return DiffUtil.calculateDiff(diffCallBack, true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult results) {
                // The new list is installed before the diff is dispatched, so getItemCount and the
                // binds already see the new data when the notify calls arrive.
                walletListModels = data;
                results.dispatchUpdatesTo(listUpdateCallback);//通过结果传递给适配器
            }
        }.execute(data);
    }

    // The list the last replaceData call gives; the next diff starts from it.
    private List<WalletCoinInfosModel> latestList;

    /**
     * Runs on the background thread and only reads the two lists it was given.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<WalletCoinInfosModel> mOldDatas, mNewDatas;

        /**
         * 用于数据进行比较过程，进行两个数据的比较
         *
         * @param mOldDatas
         * @param mNewDatas
         */
        DiffCallBack(List<WalletCoinInfosModel> mOldDatas, List<WalletCoinInfosModel> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so DiffUtil never asks about positions in it.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            // The lists passed by replaceData are never null, so these checks only matter for
            // other callers.
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // 判断是不是同一个item  比较 tokenType。如果相同，就去比较areContentsTheSame。
            return mNewDatas.size() > newItemPosition && mOldDatas
                    .get(oldItemPosition).getTokenType() == mNewDatas
                    .get(newItemPosition).getTokenType();
        }

        /**
         * 当身份(areItemsTheSame)确定相同后，就会比较内容
         * 内容相同返回true，否则返回false。
         *
         * @param oldItemPosition
         * @param newItemPosition
         * @return
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Whole models are compared through their JSON. Any serialized field, not only the
            // ones getChangePayload checks, therefore marks a row as changed. Positions outside
            // either list report unchanged.
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                WalletCoinInfosModel old = mOldDatas.get(oldItemPosition);
                WalletCoinInfosModel newx = mNewDatas.get(newItemPosition);
                // gson is recreated if the field was set to null.
                if (gson == null) {
                    gson = new MyLitepalGson();
                }
                String oldJson = gson.toJson(old);
                String newJson = gson.toJson(newx);
                if (oldJson.equals(newJson)) {// 新旧数据相同 ，不进行刷新
                    return true;
                } else {// 新旧数据不同才进行刷新 每一个item位置
                    return false;
                }
            }
            return true;
        }

        /**
         * Builds the payload read by the partial bind. A key is present only when that field
         * differs, and absent keys read as false there. Null and empty strings are both taken as
         * "", so a field going from null to "" is not a change. Only these fields are compared; when
         * none of them differs, null is returned so the row gets a full rebind, which redraws name,
         * icon and chain name.
         */
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // 局部刷新 参数中给出出来的是 oldItemPosition  newItemPosition  两个位置的内容是不同的 再进行底层比较
            Bundle diff = new Bundle();
            // Out-of-range positions leave the Bundle empty, which makes the method return null
            // below.
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                WalletCoinInfosModel old = mOldDatas.get(oldItemPosition);
                WalletCoinInfosModel newx = mNewDatas.get(newItemPosition);

                // Example: an old balance of null and a new one of "" both become "", so
                // strBalance is not set. "1.5" to "1.50" is a different string, so strBalance is
                // set.
                String oldBalance = TextUtils.isEmpty(old.getStrBalance()) ? "" : old.getStrBalance();
                String newBalance = TextUtils.isEmpty(newx.getStrBalance()) ? "" : newx.getStrBalance();
                if (!oldBalance.equals(newBalance)) {
                    diff.putBoolean("strBalance", true);
                }
                String oldPrice = TextUtils.isEmpty(old.getStrPriceInUsd()) ? "" : old.getStrPriceInUsd();
                String newPrice = TextUtils.isEmpty(newx.getStrPriceInUsd()) ? "" : newx.getStrPriceInUsd();
                if (!oldPrice.equals(newPrice)) {
                    diff.putBoolean("strPriceInUsd", true);
                }
                String oldGain = TextUtils.isEmpty(old.getStrGain()) ? "" : old.getStrGain();
                String newGain = TextUtils.isEmpty(newx.getStrGain()) ? "" : newx.getStrGain();
                if (!oldGain.equals(newGain)) {
                    diff.putBoolean("strGain", true);
                }
                String oldPriceType = TextUtils.isEmpty(old.getPriceInUsdType()) ? "" : old.getPriceInUsdType();
                String newPriceType = TextUtils.isEmpty(newx.getPriceInUsdType()) ? "" : newx.getPriceInUsdType();
                if (!oldPriceType.equals(newPriceType)) {
                    diff.putBoolean("priceInUsdType", true);
                }
                String oldAllPrice = TextUtils.isEmpty(old.getStrAllPrice()) ? "" : old.getStrAllPrice();
                String newAllPrice = TextUtils.isEmpty(newx.getStrAllPrice()) ? "" : newx.getStrAllPrice();
                if (!oldAllPrice.equals(newAllPrice)) {
                    diff.putBoolean("allPrice", true);
                }
                String oldBalanceType = TextUtils.isEmpty(old.getBalanceType()) ? "" : old.getBalanceType();
                String newBalanceType = TextUtils.isEmpty(newx.getBalanceType()) ? "" : newx.getBalanceType();
                if (!oldBalanceType.equals(newBalanceType)) {
                    diff.putBoolean("balanceType", true);
                }
                // A change of isGreen is reported under the key "red", the name the partial bind
                // reads.
                if (old.isGreen() != newx.isGreen()) {
                    diff.putBoolean("red", true);
                }
                // isSum and isBalanceAbnormal are booleans, compared directly with no empty-value
                // handling.
                if (old.isSum() != newx.isSum()) {
                    diff.putBoolean("sum", true);
                }
                if (old.isBalanceAbnormal() != newx.isBalanceAbnormal()) {
                    diff.putBoolean("balanceAbnormal", true);
                }
            }

            // When no key was set, null is returned so the row gets a full rebind. Otherwise the
            // Bundle is delivered to the three-argument bind.
            return diff.isEmpty() ? null : diff;
        }
    }
}
