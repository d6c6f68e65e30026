/*
 * Backs a RecyclerView list of WalletTokenModel rows of three kinds, picked per row by the model's
 * type: a search header, a token row with an on/off switch and a loading spinner, and a swap row.
 * replaceData diffs the new list against the last one on a background AsyncTask, then on the main
 * thread swaps in walletTokenLists and replays the diff through listUpdateCallback as notify
 * calls. When only the switch or loading flag of a row changes, DiffCallBack emits a Bundle
 * payload and the payload overload of onBindViewHolder updates just those views; any other change
 * leads to a full bind. Taps are reported through three optional listener interfaces set by the
 * owner.
 */
package com.lorvidor.flychat.wallet.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.manager.AnimationHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class WalletAddTokenAdapter extends RecyclerView.Adapter<WalletAddTokenAdapter.BaseViewHolder> {
    private static final String TAG = WalletAddTokenAdapter.class.getSimpleName();
    /**
     * Used for inflation, icon loading and the loading animation for the whole life of the
     * adapter.
     */
    private Activity context;
    private LayoutInflater inflater;
    private OnItemHeardClickListener onItemHeardClickListener;
    private OnItemSwitchBtnClickListener onItemSwitchBtnClickListener;
    private OnItemSwapClickListener onItemSwapClickListener;
    //view codes: 
    private static final int HEARD = 0,
            LEVEL = 1,
            SWAP_LEVEL = 2;
    /**
     * Rows currently shown; it is reassigned only in replaceData's onPostExecute and never edited
     * in place here, so positions stay in step with the notifications sent after each swap.
     */
    private List<WalletTokenModel> walletTokenLists = new ArrayList<WalletTokenModel>();
    /**
     * Serializer shared by DiffCallBack.areContentsTheSame, which runs on the AsyncTask's
     * background thread.
     */
    MyLitepalGson gson = new MyLitepalGson();
    /**
     * When true, a tap anywhere on a token row's rl layout reports the row; when false the
     * listener goes on the switch image instead.
     */
    private boolean search;

    public WalletAddTokenAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setSearch(boolean search) {
        this.search = search;
    }


    /**
     * Maps each view code from getItemViewType to its layout and holder; getItemViewType only ever
     * returns these three codes.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case LEVEL:
                return new LevelViewHolder(inflater.inflate(R.layout.item_wallet_add_token, parent, false));
            case HEARD:
                return new HeardViewHolder(inflater.inflate(R.layout.item_wallet_add_token_search, parent, false));
            case SWAP_LEVEL:
                return new SwapLevelViewHolder(inflater.inflate(R.layout.item_wallet_swap, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, either the first bind or a change
        // DiffCallBack sent with a null payload, so it defers to the two-argument overload.
        if (payloads.isEmpty()) {
            ItalkLog.d(TAG, "----------三个参数首次初始化--------");
            onBindViewHolder(holder, position);

        } else {
            if (payloads == null) return;
            ItalkLog.d(TAG, "三个参数");
            // Read from the current list, which onPostExecute swapped in before dispatching, so it
            // already holds the new switch and loading values.
            WalletTokenModel walletTokenModel = walletTokenLists.get(position);
            // Every payload is read, merged into one Bundle; each is the Bundle built by
            // DiffCallBack.getChangePayload.
            Bundle payload = new Bundle();
            // Only true is ever put, so putAll never clears a flag; one Bundle with switchStatus
            // and another with isIvLoading merge into both flags true.
            for (Object each : payloads) payload.putAll((Bundle) each);

            // A key missing from the Bundle reads as false. getChangePayload never sends an empty
            // Bundle, so other changes come as a full bind.
            boolean switchStatusChange = payload.getBoolean("switchStatus");
            boolean isIvLoadingChange = payload.getBoolean("isIvLoading");


            int type = getItemViewType(position);
            // Only LEVEL rows have a switch and spinner; HEARD and SWAP_LEVEL rows are left as
            // they are by a payload bind.
            switch (type) {
                case LEVEL:
                    if (switchStatusChange) {
                        if (walletTokenModel.isSwitchStatus()) {
                            ((LevelViewHolder) holder).switchBtn.setImageResource(R.drawable.wallet_switch_open);
                        } else {
                            ((LevelViewHolder) holder).switchBtn.setImageResource(R.drawable.wallet_switch_close);
                        }
                    }

                    // Visibility and animation are set together, as in the full bind, so the
                    // spinner is animated only while shown.
                    if (isIvLoadingChange) {
                        if (walletTokenModel.isIvLoading()) {
                            ((LevelViewHolder) holder).ivLoading.setVisibility(View.VISIBLE);
                            Animation animation = AnimationHelper.getInstance().getAnimation(context);
                            ((LevelViewHolder) holder).ivLoading.startAnimation(animation);
                        } else {
                            ((LevelViewHolder) holder).ivLoading.setVisibility(View.GONE);
                            AnimationHelper.getInstance().clearAnimation(((LevelViewHolder) holder).ivLoading);
                        }
                    }

                    break;
            }

        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Each condition below sets its view in both branches because a recycled holder still
        // carries the previous row's text, visibility and images.
        WalletTokenModel walletTokenModel = walletTokenLists.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case LEVEL:

                LevelViewHolder levelViewHolder = (LevelViewHolder) holder;
                levelViewHolder.tvName.setText(walletTokenModel.getFullName());
                levelViewHolder.tvAliasName.setText(walletTokenModel.getAliasName());
                // TextUtils.isEmpty treats null and "" alike, so either hides the chain label
                // instead of leaving a blank line.
                if (TextUtils.isEmpty(walletTokenModel.getChainName())) {
                    levelViewHolder.tvchainName.setVisibility(View.GONE);
                } else {
                    levelViewHolder.tvchainName.setVisibility(View.VISIBLE);
                    levelViewHolder.tvchainName.setText(walletTokenModel.getChainName());
                }
                MyGlideUtil.setfilletImage(context, walletTokenModel.getIconUrl(), levelViewHolder.ivHeart);
                if (walletTokenModel.isLine()) {
                    levelViewHolder.line.setVisibility(View.VISIBLE);
                } else {
                    levelViewHolder.line.setVisibility(View.GONE);
                }
                if (walletTokenModel.isSwitchStatus()) {
                    levelViewHolder.switchBtn.setImageResource(R.drawable.wallet_switch_open);
                } else {
                    levelViewHolder.switchBtn.setImageResource(R.drawable.wallet_switch_close);
                }
                if (walletTokenModel.isIvLoading()) {
                    levelViewHolder.ivLoading.setVisibility(View.VISIBLE);
                    levelViewHolder.ivLoading.startAnimation(AnimationHelper.getInstance().getAnimation(context));
                } else {
                    levelViewHolder.ivLoading.setVisibility(View.GONE);
                    AnimationHelper.getInstance().clearAnimation(levelViewHolder.ivLoading);
                }
                // Each bind sets a new listener that replaces the one from the holder's previous
                // row, so the fallback model captured below is the one bound to this holder.
                if (search) {
                    levelViewHolder.rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemSwitchBtnClickListener != null) {
                                // The position is read at click time and may be
                                // RecyclerView.NO_POSITION (-1) while the row is being removed;
                                // the model is then the one captured at bind time, otherwise the
                                // current one at that position.
                                int pos = holder.getBindingAdapterPosition();
                                onItemSwitchBtnClickListener.onItemClick(pos, pos != RecyclerView.NO_POSITION ? walletTokenLists.get(pos) : walletTokenModel);
                            }
                        }
                    });
                } else {
                    // Same reporting as the search branch, but only the switch image reacts.
                    levelViewHolder.switchBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemSwitchBtnClickListener != null) {
                                int pos = holder.getBindingAdapterPosition();
                                onItemSwitchBtnClickListener.onItemClick(pos, pos != RecyclerView.NO_POSITION ? walletTokenLists.get(pos) : walletTokenModel);
                            }
                        }
                    });
                }
                break;
            // The header has no per-row data; its click listener is set once in HeardViewHolder.
            case HEARD:

                break;
            case SWAP_LEVEL:
                SwapLevelViewHolder swapLevelViewHolder = (SwapLevelViewHolder) holder;
                swapLevelViewHolder.tvName.setText(walletTokenModel.getFullName());
                swapLevelViewHolder.tvAliasName.setText(walletTokenModel.getAliasName());
                if (TextUtils.isEmpty(walletTokenModel.getChainName())) {
                    swapLevelViewHolder.tvchainName.setVisibility(View.GONE);
                } else {
                    swapLevelViewHolder.tvchainName.setVisibility(View.VISIBLE);
                    swapLevelViewHolder.tvchainName.setText(walletTokenModel.getChainName());
                }
                MyGlideUtil.setfilletImage(context, walletTokenModel.getIconUrl(), swapLevelViewHolder.ivHeart);
                if (walletTokenModel.isLine()) {
                    swapLevelViewHolder.line.setVisibility(View.VISIBLE);
                } else {
                    swapLevelViewHolder.line.setVisibility(View.GONE);
                }
                break;


        }
    }


    /**
     * Fired with no arguments when the header's layout_search area is tapped.
     */
    public interface OnItemHeardClickListener {
        void onItemClick();
    }

    /**
     * Receives the tapped token row's position and model; the position can be
     * RecyclerView.NO_POSITION, with the model then the one from the last bind.
     */
    public interface OnItemSwitchBtnClickListener {
        void onItemClick(int position, WalletTokenModel walletTokenModel);
    }

    /**
     * Receives only the swap row's position, read unchecked, so it may be RecyclerView.NO_POSITION
     * (-1).
     */
    public interface OnItemSwapClickListener {
        void onItemClick(int position);
    }

    /**
     * Each listener field is read at tap time, so setters may run before or after binding; a null
     * listener means the tap is ignored.
     */
    public void setOnItemHeardClickListener(final OnItemHeardClickListener mItemClickListener) {
        this.onItemHeardClickListener = mItemClickListener;
    }


    public void setOnItemSwitchBtnClickListener(final OnItemSwitchBtnClickListener mItemClickListener) {
        this.onItemSwitchBtnClickListener = mItemClickListener;
    }


    public void setOnItemSwapClickListener(final OnItemSwapClickListener mItemClickListener) {
        this.onItemSwapClickListener = mItemClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // Model type 1, 0 and 2 map to LEVEL, HEARD and SWAP_LEVEL; any other value, e.g. 3, falls
        // through to LEVEL and shows as a token row.
        if (walletTokenLists.get(position).getType() == 1) {
            return LEVEL;
        } else if (walletTokenLists.get(position).getType() == 0) {
            return HEARD;
        } else if (walletTokenLists.get(position).getType() == 2) {
            return SWAP_LEVEL;
        }

        return LEVEL;
    }

    /**
     * Header row that binds nothing and only forwards taps on layout_search to
     * onItemHeardClickListener.
     */
    public class HeardViewHolder extends BaseViewHolder {
        private LinearLayout layoutSearch;

        public HeardViewHolder(View view) {
            super(view);
            layoutSearch = view.findViewById(R.id.layout_search);
            // Set once at creation rather than per bind, since the header carries no per-row data
            // to capture.
            layoutSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemHeardClickListener != null) {
                        onItemHeardClickListener.onItemClick();
                    }
                }
            });
        }
    }


    /**
     * Caches the token row's views by id once, so each bind reuses them instead of looking them up
     * again.
     */
    public class LevelViewHolder extends BaseViewHolder {
        private RelativeLayout rl;
        private TextView tvName;
        private TextView tvAliasName;
        private ImageView ivHeart;
        private ImageView switchBtn;
        private View line;
        private TextView tvchainName;
        private ImageView ivLoading;


        public LevelViewHolder(View view) {
            super(view);
            rl = (RelativeLayout) view.findViewById(R.id.rl);
            line = view.findViewById(R.id.line);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvAliasName = (TextView) view.findViewById(R.id.tvAliasName);
            ivHeart = (ImageView) view.findViewById(R.id.ivHeart);
            switchBtn = (ImageView) view.findViewById(R.id.switch_btn);
            tvchainName = (TextView) view.findViewById(R.id.tvchainName);
            ivLoading = (ImageView) view.findViewById(R.id.ivLoading);
        }

    }


    /**
     * Swap row holder; it has no switch or spinner and sets its click listener once here,
     * reporting only the position.
     */
    public class SwapLevelViewHolder extends BaseViewHolder {
        private RelativeLayout rl;
        private TextView tvName;
        private TextView tvAliasName;
        private ImageView ivHeart;
        private View line;
        private TextView tvchainName;


        public SwapLevelViewHolder(View view) {
            super(view);
            rl = (RelativeLayout) view.findViewById(R.id.rl);
            line = view.findViewById(R.id.line);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvAliasName = (TextView) view.findViewById(R.id.tvAliasName);
            ivHeart = (ImageView) view.findViewById(R.id.ivHeart);
            tvchainName = (TextView) view.findViewById(R.id.tvchainName);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemSwapClickListener != null) {
                        // The position is resolved at tap time, so it reflects moves made after
                        // the row was bound.
                        onItemSwapClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list last swapped in, not one still being diffed, so RecyclerView's count
        // matches the notifications sent so far.
        return walletTokenLists == null ? 0 : walletTokenLists.size();
    }

    /**
     * Common base so the adapter's generic type covers all three holders; the casts in
     * onBindViewHolder rely on getItemViewType giving the same code the holder was created for.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }


    /**
     * 数据更新
     */
    public void replaceData(final List<WalletTokenModel> mlist) {
        // Diffs from the newest requested list rather than the one on screen. Example: shown [A],
        // then calls with [A,B] and [A,B,C]; the second diff is [A,B] to [A,B,C], one insert,
        // which fits once the first result has been applied.
        final List<WalletTokenModel> oldList = latestList != null ? latestList : walletTokenLists;
        // Copies the caller's list, so later edits to mlist leave the diff alone; the model
        // objects are shared, so a model changed in place and passed again compares equal to
        // itself and shows no change.
        final List<WalletTokenModel> newList = latestList = new ArrayList<>(mlist);
        // execute uses AsyncTask's default serial executor, so diffs finish in call order;
        // doInBackground runs off the main thread and onPostExecute on it.
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {

            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                List mNewDatas = (List) params[0];
                // detectMoves true lets DiffUtil report a reordered id as a move rather than a
                // remove plus an insert.
                return DiffUtil.calculateDiff(new DiffCallBack(oldList, mNewDatas), true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult result) {
                // Must precede dispatching, since each notify may make RecyclerView read
                // getItemCount and bind rows from walletTokenLists.
                walletTokenLists = newList;
                result.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute(newList);
    }

    // The list the last replaceData call gives; the next diff starts from it.
    private List<WalletTokenModel> latestList;

    /**
     * Forwards each DiffUtil operation to the matching notify call and logs it; onChanged passes
     * DiffCallBack's Bundle or null as the payload.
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
            // A null payload reaches onBindViewHolder as an empty payloads list, which gives a
            // full bind.
            notifyItemRangeChanged(position, count, payload);
            ItalkLog.d(TAG, "----------onChanged--------------------------------------" + "position: " + position + "  count: " + count);
        }
    };


    /**
     * Matches rows by id and compares their content as JSON text; it runs on the background thread
     * inside calculateDiff.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<WalletTokenModel> mOldDatas, mNewDatas;

        DiffCallBack(List mOldDatas, List mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Same row when the ids match; an index past either list's end gives false.
            return mOldDatas.size() > oldItemPosition
                    && mNewDatas.size() > newItemPosition
                    && mOldDatas.get(oldItemPosition).getId() == mNewDatas.get(newItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // An index past either list's end counts as unchanged, so no payload is asked for.
            if (mOldDatas.size() > oldItemPosition
                    && mNewDatas.size() > newItemPosition) {

                WalletTokenModel walletTokenModel_old = mOldDatas.get(oldItemPosition);
                WalletTokenModel walletTokenModel_new = mNewDatas.get(newItemPosition);

                if (gson == null) {
                    gson = new MyLitepalGson();
                }
                // Any serialized field difference, e.g. the switch flag or the alias name, marks
                // the row changed, and DiffUtil then calls getChangePayload for it.
                String walletTokenModelStr_old = gson.toJson(walletTokenModel_old);
                String walletTokenModelStr_new = gson.toJson(walletTokenModel_new);

                if (walletTokenModelStr_old.equals(walletTokenModelStr_new)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }

        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Returns a Bundle flagging switchStatus and isIvLoading changes, or null when neither
            // changed so the row gets a full bind.
            Bundle diffBundle = new Bundle();
            if (mOldDatas.size() > oldItemPosition
                    && mNewDatas.size() > newItemPosition) {
                WalletTokenModel walletTokenModel_old = mOldDatas.get(oldItemPosition);
                WalletTokenModel walletTokenModel_new = mNewDatas.get(newItemPosition);

                // Each flag is put only when old and new differ; e.g. switch off to on with the
                // spinner unchanged yields just switchStatus=true.
                if (walletTokenModel_old.isSwitchStatus() != walletTokenModel_new.isSwitchStatus()) {
                    diffBundle.putBoolean("switchStatus", true);
                }

                if (walletTokenModel_old.isIvLoading() != walletTokenModel_new.isIvLoading()) {
                    diffBundle.putBoolean("isIvLoading", true);
                }


            }

            // Old and new differing only in aliasName reach here with an empty Bundle and return
            // null.
            return diffBundle.isEmpty() ? null : diffBundle;
        }
    }

}
