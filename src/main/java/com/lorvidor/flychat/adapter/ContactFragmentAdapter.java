/*
 * Feeds the contacts screen's RecyclerView, mapping each ContactModel's type to one of four row
 * layouts: a header with search, scan and action entries, a contact row, a footer count, and a
 * selectable contact row. New data arrives through replaceData, which diffs it against the
 * previous list on an AsyncTask and then dispatches fine-grained notifications on the main thread.
 * getChangePayload records the changed fields in a Bundle, and the payload overload of
 * onBindViewHolder updates only those views, falling back to the full bind when there are no
 * payloads. Header clicks reach a TOPConCall listener as TYPE_SEARCH to TYPE_SORTTYPE codes, while
 * search and sortType change how contact rows look.
 */
package com.lorvidor.flychat.adapter;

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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.ContactStatusUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class ContactFragmentAdapter extends RecyclerView.Adapter<ContactFragmentAdapter.BaseViewHolder> {

    private static final String TAG = "ContactFragmentAdapter";

    /**
     * View types returned by getItemViewType, one per row layout: header, contact, footer count
     * and selectable contact.
     */
    public static final int TYPE_TOP = 0;
    public static final int TYPE_CON = 1;
    public static final int TYPE_BOTTOM = 2;
    public static final int TYPE_CHECK = 3;

    /**
     * Click codes passed to TOPConCall.topCall from the header row. They share numeric values with
     * the view types above but form a separate set, so TYPE_SEARCH and TYPE_TOP both being 0 does
     * not clash.
     */
    public static final int TYPE_SEARCH = 0;
    public static final int TYPE_SCAN = 1;
    public static final int TYPE_INVITEFRIEND = 2;
    public static final int TYPE_GROUP = 3;
    public static final int TYPE_ADDFRIEND = 4;
    public static final int TYPE_SORTTYPE = 5;

    protected Context context;

    private final LayoutInflater inflater;

    /**
     * Rows currently shown, read by getItemCount, getItem and both binds. It is replaced only in
     * onPostExecute on the main thread, so it stays in step with the notify calls RecyclerView has
     * received. latestList starts as this same empty list, so the first replaceData diff yields
     * only insertions.
     */
    private List<ContactModel> contactModelList = new ArrayList<>();

    /**
     * The list most recently passed to replaceData; the next diff starts from it.
     */
    private List<ContactModel> latestList = contactModelList;

    /**
     * Read by the full and partial binds of contact rows. Setting it does not rebind anything
     * itself, so rows already on screen keep their look until they are bound again.
     */
    private boolean search;

    /**
     * With 0, contact rows show signatures and catalog letters. With 1, the catalog letter is
     * hidden. Any value other than 0 shows online status in place of the signature.
     */
    private int sortType = 0;

    /**
     * Shared with DiffCallBack, which serializes both models with it to compare their contents.
     */
    MyLitepalGson gson = new MyLitepalGson();

    public void setSearch(boolean search) {
        this.search = search;
    }

    public ContactFragmentAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Maps the model's ContactAdapterHelper type to a view type, and any unrecognized type is
     * shown as an ordinary contact row. Example: a model of CHECK_TYPE gets TYPE_CHECK and
     * therefore the add_group_item layout.
     */
    @Override
    public int getItemViewType(int position) {
        ContactModel model = contactModelList.get(position);
        int type = model.getType();
        if (type == ContactAdapterHelper.TOP_TYPE) {
            return TYPE_TOP;
        }
        if (type == ContactAdapterHelper.CON_TYPE) {
            return TYPE_CON;
        }
        if (type == ContactAdapterHelper.BOTTOM_TYPE) {
            return TYPE_BOTTOM;
        }
        if (type == ContactAdapterHelper.CHECK_TYPE) {
            return TYPE_CHECK;
        }
        return TYPE_CON;
    }

    @Override
    public int getItemCount() {
        return contactModelList.size();
    }

    public ContactModel getItem(int position) {
        return contactModelList.get(position);
    }

    /**
     * getItemViewType returns only the four values handled below, so every created holder matches
     * one case.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_TOP:
                viewHolder = new MyHolderTop(inflater.inflate(R.layout.layout_head_friend, parent, false));
                break;
            case TYPE_CON:
                viewHolder = new MyHolderCon(inflater.inflate(R.layout.contact_item, parent, false));
                break;
            case TYPE_BOTTOM:
                viewHolder = new MyHolderBottom(inflater.inflate(R.layout.view_header_footer, parent, false));
                break;
            case TYPE_CHECK:
                viewHolder = new MyHolderCheck(inflater.inflate(R.layout.add_group_item, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Runs when DiffUtil reports a change carrying a payload. It touches only the views whose
     * flags are set and leaves the rest of the row as it was last bound.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {

        ItalkLog.d(TAG + "更新下标:", "----------三个参数首次初始化--------");
        // An empty payload list means the row needs a full bind, as for inserted rows or notify
        // calls made without a payload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ContactModel model = contactModelList.get(position);
            // Every payload is merged, and each must be a Bundle; another payload type would
            // fail this cast.
            Bundle bundle = new Bundle();
            // Flags from several pending change payloads accumulate, so a flag set by any one of
            // them triggers its update.
            for (Object payload : payloads) {
                bundle.putAll((Bundle) payload);
            }
            // The casts below rely on RecyclerView binding a position only to a holder created for
            // the view type getItemViewType reports for it.
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_TOP:
                    // Keys read in this method must match those written in getChangePayload; a
                    // mismatched key reads as false and its view is never updated.
                    if (bundle.getBoolean("newFriend")) {
                        ((MyHolderTop) holder).ivHasNew.setVisibility(model.isNewFriend() ? View.VISIBLE : View.GONE);
                    }
                    if (bundle.getBoolean("showSearchView")) {
                        if (model.isShowSearchView()) {
                            ((MyHolderTop) holder).searchBarView.setVisibility(View.VISIBLE);
                        } else {
                            ((MyHolderTop) holder).searchBarView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case TYPE_BOTTOM:
                    // Example: conNum 12 fills the footer from contact_count with "12", and conNum
                    // 0 hides the footer.
                    if (bundle.getBoolean("conNum")) {
                        ((MyHolderBottom) holder).tvFoot.setText(context.getResources().getString(R.string.contact_count, String.valueOf(model.getConNum())));
                        ((MyHolderBottom) holder).tvFoot.setVisibility(model.getConNum() == 0 ? View.GONE : View.VISIBLE);
                    }
                    break;
                case TYPE_CHECK:
                    if (bundle.getBoolean("isSelect")) {
                        ((MyHolderCheck) holder).checkIv.setImageResource(model.isSelect() ? R.drawable.jy_checkbox_on : R.drawable.jy_checkbox_off);
                    }
                    // The avatar is reloaded when either the avatar flag or the name flag is set.
                    if (bundle.getBoolean("avatar") || bundle.getBoolean("name")) {
                        MyGlideUtil.setImageByGlide(context, model, ((MyHolderCheck) holder).ivAvatar);
                    }
                    if (bundle.getBoolean("name")) {
                        ((MyHolderCheck) holder).tvNick.setText(ShowNameUtils.showName(model));
                    }
                    if (bundle.getBoolean("line")) {
                        ((MyHolderCheck) holder).line.setVisibility(model.isShowLine() ? View.VISIBLE : View.GONE);
                    }
                    break;
                case TYPE_CON:
                    if (bundle.getBoolean("avatar") || bundle.getBoolean("name")) {
                        MyGlideUtil.setImageByGlide(context, model, ((MyHolderCon) holder).img_avar);
                    }

                    if (bundle.getBoolean("star")) {
                        ((MyHolderCon) holder).ivStar.setVisibility(model.getStar() == 1 ? View.VISIBLE : View.GONE);
                    }
                    if (bundle.getBoolean("name")) {
                        ((MyHolderCon) holder).tvNick.setText(ShowNameUtils.showName(model));
                    }
                    // A null or empty signature hides the status line and clears its text, so a
                    // recycled view shows nothing stale.
                    if (bundle.getBoolean("signature")) {
                        if (TextUtils.isEmpty(model.getSignature())) {
                            ((MyHolderCon) holder).tvStatus.setVisibility(View.GONE);
                            ((MyHolderCon) holder).tvStatus.setText("");
                        } else {
                            ((MyHolderCon) holder).tvStatus.setVisibility(View.VISIBLE);
                            ((MyHolderCon) holder).tvStatus.setText(model.getSignature());
                        }

                    }
                    if (bundle.getBoolean("letter")) {
                        // Search hides the catalog header, as in the full bind.
                        if (TextUtils.isEmpty(model.getShowLetter()) || search) {
                            ((MyHolderCon) holder).tvCatalog.setVisibility(View.GONE);
                        } else {
                            ((MyHolderCon) holder).tvCatalog.setVisibility(View.VISIBLE);
                            ((MyHolderCon) holder).tvCatalog.setText(model.getShowLetter());
                        }

                    }
                    // In search mode the divider is shown whatever isShowLine says, matching the
                    // full bind.
                    if (bundle.getBoolean("line")) {
                        ((MyHolderCon) holder).line.setVisibility(model.isShowLine() || search ? View.VISIBLE : View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Sets every view the row type uses from the model, including the night-mode colors, the
     * catalog letter and the status text.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ContactModel model = contactModelList.get(position);
        ItalkLog.d(TAG + "更新下标:", "position：" + position);
        final int type = getItemViewType(position);
        switch (type) {
            case TYPE_TOP:
                ((MyHolderTop) holder).tv.setText(context.getString(R.string.search_contact_hint));
                ((MyHolderTop) holder).llscan.setVisibility(View.VISIBLE);
                ((MyHolderTop) holder).ivHasNew.setVisibility(model.isNewFriend() ? View.VISIBLE : View.GONE);
                ((MyHolderTop) holder).searchBarView.setVisibility(model.isShowSearchView() ? View.VISIBLE : View.GONE);
                // The dark backgrounds and divider colors for the header entries are applied only
                // when ChatHelper reports night mode.
                if (ChatHelper.isAppNightModel(context)) {
                    ((MyHolderTop) holder).invitefriend.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centent_black));
                    ((MyHolderTop) holder).group.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centent_black));
                    ((MyHolderTop) holder).addfriend.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centent_black));
                    ((MyHolderTop) holder).invitefriendLine.setBackgroundResource(R.color.color_222222);
                    ((MyHolderTop) holder).groupLine.setBackgroundResource(R.color.color_222222);
                }
                break;
            case TYPE_BOTTOM:
                ((MyHolderBottom) holder).tvFoot.setText(context.getResources().getString(R.string.contact_count, String.valueOf(model.getConNum())));
                ((MyHolderBottom) holder).tvFoot.setVisibility(model.getConNum() == 0 ? View.GONE : View.VISIBLE);
                break;
            case TYPE_CHECK:
                ((MyHolderCheck) holder).line.setVisibility(model.isShowLine() ? View.VISIBLE : View.GONE);
                MyGlideUtil.setImageByGlide(context, model, ((MyHolderCheck) holder).ivAvatar);
                String name = ShowNameUtils.showName(model);
                ((MyHolderCheck) holder).tvNick.setText(name);
                ((MyHolderCheck) holder).tvCatalog.setText(model.getLetter());
                ((MyHolderCheck) holder).checkIv.setImageResource(model.isSelect() ? R.drawable.jy_checkbox_on : R.drawable.jy_checkbox_off);
                break;
            case TYPE_CON:
                ((MyHolderCon) holder).ivStar.setVisibility(model.getStar() == 1 ? View.VISIBLE : View.GONE);
                if (ChatHelper.isAppNightModel(context)) {
                    ((MyHolderCon) holder).rlItem.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_centent_black));
                    ((MyHolderCon) holder).tvCatalog.setBackgroundColor(ContextCompat.getColor(context, R.color.color_222222));
                    ((MyHolderCon) holder).line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_222222));
                    ((MyHolderCon) holder).tvNick.setTextColor(ContextCompat.getColor(context, R.color.white_));
                    ((MyHolderCon) holder).tvStatus.setTextColor(ContextCompat.getColor(context, R.color.tint_afffffff));
                }
                ((MyHolderCon) holder).line.setVisibility(model.isShowLine() ? View.VISIBLE : View.GONE);
                MyGlideUtil.setImageByGlide(context, model, ((MyHolderCon) holder).img_avar);
                String showName = ShowNameUtils.showName(model);
                ((MyHolderCon) holder).tvNick.setText(showName);
                // The catalog letter is chosen in order. sortType 1 hides it, then search mode
                // hides it and forces the divider on, and otherwise it is shown only for a
                // non-empty showLetter.
                if (sortType == 1) {
                    ((MyHolderCon) holder).tvCatalog.setVisibility(View.GONE);
                } else if (search) {
                    ((MyHolderCon) holder).tvCatalog.setVisibility(View.GONE);
                    ((MyHolderCon) holder).line.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(model.getShowLetter())) {
                        ((MyHolderCon) holder).tvCatalog.setVisibility(View.GONE);
                    } else {
                        ((MyHolderCon) holder).tvCatalog.setVisibility(View.VISIBLE);
                        ((MyHolderCon) holder).tvCatalog.setText(model.getShowLetter());
                    }
                }
                // sortType 0 shows the signature. Any other value shows presence: an "ONLINE"
                // status gives the online string; otherwise the first positive value of
                // lastOnline, then lastLogin, is formatted by ContactStatusUtils; otherwise the
                // offline string is shown. Example: status "OFFLINE", lastOnline 0 and a positive
                // lastLogin show the formatted lastLogin time.
                if (sortType == 0) {
                    if (TextUtils.isEmpty(model.getSignature())) {
                        ((MyHolderCon) holder).tvStatus.setVisibility(View.GONE);
                        ((MyHolderCon) holder).tvStatus.setText("");
                    } else {
                        ((MyHolderCon) holder).tvStatus.setVisibility(View.VISIBLE);
                        ((MyHolderCon) holder).tvStatus.setText(model.getSignature());
                    }
                } else {
                    if (!TextUtils.isEmpty(model.getStatus()) && model.getStatus().equals("ONLINE")) {
                        ((MyHolderCon) holder).tvStatus.setText(context.getString(R.string.setting_online));
                    } else if (model != null && model.getLastOnline() > 0) {
                        String lastTime = ContactStatusUtils.getLastOnlineTime(context, model.getLastOnline());
                        ((MyHolderCon) holder).tvStatus.setText(lastTime);
                    } else if (model != null && model.getLastLogin() > 0) {
                        String lastTime = ContactStatusUtils.getLastOnlineTime(context, model.getLastLogin());
                        ((MyHolderCon) holder).tvStatus.setText(lastTime);
                    } else {
                        ((MyHolderCon) holder).tvStatus.setText(context.getResources().getString(R.string.setting_offline));
                    }
                }
                break;
        }


    }

    /**
     * Header click listener. Each click lambda reads it at click time and does nothing while it is
     * null, so it can be set before or after the header row is created.
     */
    private TOPConCall topConCall;

    public interface TOPConCall {
        void topCall(int TYPE);
    }

    public void setTOPConCall(TOPConCall topConCall) {
        this.topConCall = topConCall;
    }

    /**
     * Common supertype that lets onCreateViewHolder return any of the four holders. The holders
     * are inner classes, so MyHolderTop's click listeners reach this adapter's topConCall.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MyHolderTop extends BaseViewHolder {

        TextView tv;
        LinearLayout llSortType;

        LinearLayout searchBarView;
        LinearLayout llscan;
        ImageView ivHasNew;

        RelativeLayout invitefriend;
        RelativeLayout group;
        RelativeLayout addfriend;
        LinearLayout company;
        View invitefriendLine;
        View groupLine;

        /**
         * The click listeners are attached once per created holder, not on every bind, and each
         * forwards its fixed code to topConCall.
         */
        public MyHolderTop(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.txt_search);
            ivHasNew = (ImageView) itemView.findViewById(R.id.iv_has_new);
            llSortType = itemView.findViewById(R.id.llSortType);

            searchBarView = itemView.findViewById(R.id.layout_search);
            llscan = itemView.findViewById(R.id.ll_scan);
            invitefriend = itemView.findViewById(R.id.layout_invitefriend);
            group = itemView.findViewById(R.id.layout_group);
            addfriend = itemView.findViewById(R.id.layout_addfriend);
            company = itemView.findViewById(R.id.layout_company);
            invitefriendLine = itemView.findViewById(R.id.layout_invitefriend_line);
            groupLine = itemView.findViewById(R.id.layout_group_line);
            llscan.setOnClickListener(v -> {
                if (topConCall != null) {
                    topConCall.topCall(TYPE_SCAN);
                }
            });

            searchBarView.setOnClickListener(v -> {
                if (topConCall != null) {
                    topConCall.topCall(TYPE_SEARCH);
                }
            });

            invitefriend.setOnClickListener(v -> {
                if (topConCall != null) {
                    topConCall.topCall(TYPE_INVITEFRIEND);
                }
            });

            group.setOnClickListener(v -> {
                if (topConCall != null) {
                    topConCall.topCall(TYPE_GROUP);
                }
            });

            addfriend.setOnClickListener(v -> {
                if (topConCall != null) {
                    topConCall.topCall(TYPE_ADDFRIEND);
                }
            });

            llSortType.setOnClickListener(v -> {
                if (topConCall != null) {
                    topConCall.topCall(TYPE_SORTTYPE);
                }
            });
        }
    }

    public class MyHolderCon extends BaseViewHolder {

        public View line;
        public RelativeLayout rlItem;
        public ImageView img_avar;
        public ImageView ivStar;
        public TextView tvCatalog;
        public TextView tvNick;
        public TextView tvStatus;


        public MyHolderCon(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            rlItem = itemView.findViewById(R.id.rlItem);
            img_avar = itemView.findViewById(R.id.ivAvatar);
            tvCatalog = itemView.findViewById(R.id.tvCatalog);
            ivStar = itemView.findViewById(R.id.ivStar);
            tvNick = itemView.findViewById(R.id.tvNickName);
            tvStatus = itemView.findViewById(R.id.tvStatus);

        }
    }

    public class MyHolderBottom extends BaseViewHolder {

        TextView tvFoot;

        public MyHolderBottom(View itemView) {
            super(itemView);
            tvFoot = (TextView) itemView.findViewById(R.id.tv_footer);
        }
    }

    public class MyHolderCheck extends BaseViewHolder {
        ImageView ivAvatar;
        TextView tvCatalog;
        TextView tvNick;

        ImageView checkIv;
        View line;

        public MyHolderCheck(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView
                    .findViewById(R.id.contactitem_avatar_iv);
            tvCatalog = (TextView) itemView
                    .findViewById(R.id.contactitem_catalog);
            tvNick = (TextView) itemView.findViewById(R.id.contactitem_nick);
            checkIv = itemView.findViewById(R.id.checkIv);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Computes the diff between the list last passed in and a copy of mlist on an AsyncTask, then
     * swaps in that copy and dispatches the updates on the main thread.
     */
    public void replaceData(final List<ContactModel> mlist) {
        // Taking oldList from latestList and updating latestList right away lets back-to-back
        // calls chain. Example: with calls for lists A then B, the first diffs the previous list
        // against A and the second diffs A against B, even before the first result is dispatched.
        final List<ContactModel> oldList = latestList;
        // This copy is both what gets diffed and what is later shown, so later changes to mlist
        // cannot alter a diff in progress.
        final List<ContactModel> newList = new ArrayList<>(mlist);
        latestList = newList;
        // execute uses AsyncTask's default serial executor, so these diffs run one at a time in
        // call order.
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                List<ContactModel> list = (List<ContactModel>) params[0];
                // Passing true enables move detection, so reordered contacts arrive as onMoved
                // rather than as removals plus insertions.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallBack(oldList, list), true);
                return result;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult result) {
                // The diffed copy is assigned before dispatching, so the notify calls and the
                // binds they trigger already see the new data. Later edits to mlist do not reach
                // the adapter.
                contactModelList = newList;
                result.dispatchUpdatesTo(listUpdateCallback);

            }
        }.execute(newList);
    }

    /**
     * Compares two snapshots. Rows match by uid, contents are compared by their JSON form, and
     * changed rows get a Bundle of field flags as their payload.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<ContactModel> mOldDatas, mNewDatas;

        DiffCallBack(List<ContactModel> mOldDatas, List<ContactModel> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            if (mOldDatas != null) {
                return mOldDatas.size();
            }
            return 0;
        }

        @Override
        public int getNewListSize() {
            if (mNewDatas != null) {
                return mNewDatas.size();
            }
            return 0;
        }


        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Positions outside either list are treated as different items. Otherwise rows match
            // when their uid values are equal by ==.
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                return mNewDatas.get(newItemPosition).getUid() == mOldDatas.get(oldItemPosition).getUid();
            }
            return false;


        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                ContactModel model = mOldDatas.get(oldItemPosition);
                ContactModel model1 = mNewDatas.get(newItemPosition);
                // Uses the adapter's gson and recreates it if it was cleared. This method runs on
                // the AsyncTask's background thread.
                if (gson == null) {
                    gson = new MyLitepalGson();
                }
                // Any difference in the serialized model marks the row changed, including fields
                // that have no payload flag. Out-of-range positions count as unchanged.
                return gson.toJson(model).equals(gson.toJson(model1));
            }
            return true;
        }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {//实现此方法，有选择的进行局部更新
                // Sets one true flag for each tracked field that differs, and the payload bind
                // reads the same keys. Fields not checked here raise no flag.
                Bundle bundle = new Bundle();
                if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                    ContactModel model = mNewDatas.get(newItemPosition);
                    // Null and empty strings both become "", so a change from null to "" is not
                    // reported. Example: an old avatar of null and a new avatar of "" raise no
                    // avatar flag.
                    String avatar1 = TextUtils.isEmpty(mNewDatas.get(newItemPosition).getAvatar()) ? "" :mNewDatas.get(newItemPosition).getAvatar();
                    String avatar2 = TextUtils.isEmpty(mOldDatas.get(oldItemPosition).getAvatar()) ? "" :mOldDatas.get(oldItemPosition).getAvatar();
                    if (!avatar1.equals(avatar2)) {
                        bundle.putBoolean("avatar", true);
                    }
                    if (model.getStar() != mOldDatas.get(oldItemPosition).getStar()) {
                        bundle.putBoolean("star", true);
                    }
                    if (model.isNewFriend() != mOldDatas.get(oldItemPosition).isNewFriend()) {
                        bundle.putBoolean("newFriend", true);
                    }
                    if (model.isSelect() != mOldDatas.get(oldItemPosition).isSelect()) {
                        bundle.putBoolean("isSelect", true);
                    }
                    // Names are compared as ShowNameUtils renders them, so a change to an
                    // underlying field that leaves the shown name the same raises no name flag.
                    String showName1 = TextUtils.isEmpty(ShowNameUtils.showName(mNewDatas.get(newItemPosition))) ? "" :ShowNameUtils.showName(mNewDatas.get(newItemPosition));
                    String showName2 = TextUtils.isEmpty(ShowNameUtils.showName(mOldDatas.get(oldItemPosition))) ? "" :ShowNameUtils.showName(mOldDatas.get(oldItemPosition));
                    if (!showName1.equals(showName2)) {
                        bundle.putBoolean("name", true);
                    }
                    String signature1 = TextUtils.isEmpty(mNewDatas.get(newItemPosition).getSignature()) ? "" :mNewDatas.get(newItemPosition).getSignature();
                    String signature2 = TextUtils.isEmpty(mOldDatas.get(oldItemPosition).getSignature()) ? "" :mOldDatas.get(oldItemPosition).getSignature();
                    if (!signature1.equals(signature2)) {
                        bundle.putBoolean("signature", true);
                    }
                    String letter1 = TextUtils.isEmpty(mNewDatas.get(newItemPosition).getShowLetter()) ? "" :mNewDatas.get(newItemPosition).getShowLetter();
                    String letter2 = TextUtils.isEmpty(mOldDatas.get(oldItemPosition).getShowLetter()) ? "" :mOldDatas.get(oldItemPosition).getShowLetter();
                    if (!letter1.equals(letter2)) {
                        bundle.putBoolean("letter", true);
                    }
                    if (model.isShowLine() != mOldDatas.get(oldItemPosition).isShowLine()) {
                        bundle.putBoolean("line", true);
                    }
                    if (model.getConNum() != mOldDatas.get(oldItemPosition).getConNum()) {
                        bundle.putBoolean("conNum", true);
                    }

                    if (model.isShowSearchView() != mOldDatas.get(oldItemPosition).isShowSearchView()) {
                        bundle.putBoolean("showSearchView", true);
                    }
                }

                return bundle;
            }
    }

    /**
     * Relays DiffUtil's operations to this adapter's notify methods, so RecyclerView rebinds and
     * animates only the rows affected.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            ContactFragmentAdapter.this.notifyItemRangeInserted(position, count);
            ItalkLog.d(TAG, "----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            ContactFragmentAdapter.this.notifyItemRangeRemoved(position, count);
            ItalkLog.d(TAG, "----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            ContactFragmentAdapter.this.notifyItemMoved(fromPosition, toPosition);
            ItalkLog.d(TAG, "--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // The payload passed here reaches the three-argument onBindViewHolder as
            // one of its payloads.
            ContactFragmentAdapter.this.notifyItemRangeChanged(position, count, payload);
            ItalkLog.d(TAG, "----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };


}
