/*
 * Adapter for a RecyclerView of call-record rows built from PhoneCallRecordsMsg. Each call to
 * replaceData hands an old and a new list to DiffCallBack on a background thread, and the
 * resulting DiffResult reaches the adapter's notify methods through listUpdateCallback.
 * RecyclerView then calls either the two-argument onBindViewHolder, which sets every view, or the
 * payload version, which refreshes only the parts the diff flagged. The type passed to the
 * constructor decides whether rows get positional backgrounds. Taps on three areas of a row are
 * reported as adapter positions to whichever listeners were registered.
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

import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.model.BackTypeMode;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.PhoneCallRecordsMsg;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Call-record list. Items change only through replaceData, which diffs the old list against the
 * new one off the main thread. Changed rows get a Bundle payload that the three-argument
 * onBindViewHolder reads, or no payload, and so a full rebind, when the call type or last message
 * changes.
 */
public class LocalCallAdapter extends RecyclerView.Adapter<LocalCallAdapter.BaseViewHolder> {
    /**
     * Rows are bound and counted from this list, but it is replaced only in onPostExecute, so
     * while a diff is running it can differ from latestData.
     */
    private List<PhoneCallRecordsMsg> phoneCallRecordsMsgs = new ArrayList<>();
    /** The list the latest replaceData call produces; the next diff starts from it. */
    private List<PhoneCallRecordsMsg> latestData = phoneCallRecordsMsgs;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Set once in the constructor; only the value 1 is checked, and it turns on the line colour
     * and the background chosen by each record's blackType.
     */
    private int type;//0为默认  1为被拉黑
    /**
     * Passes each update from a DiffResult straight to the matching notify method, so the moves,
     * inserts, removes and changes found by the diff animate instead of a full refresh.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count,  @Nullable Object payload) {
            // The payload is the Bundle from getChangePayload, or null; with null, RecyclerView
            // calls the two-argument bind and redraws the whole row.
            notifyItemRangeChanged(position, count,payload);
        }
    };
    /**
     * Used by DiffCallBack to turn records into JSON strings for comparison, on the diff's
     * background thread.
     */
    MyLitepalGson gson=new MyLitepalGson();


    private OnDelClickListener onDelClickListener;
    private OnCallListener onCallListener;
    private OnMoreListener onMoreListener;
    /**
     * The inflater comes from the given context, and the view holders and bind methods use that
     * same context for strings, colours and drawables.
     */
    public LocalCallAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Receives the position of a tap on the row's content area.
     */
    public interface OnCallListener {
        void onItemClick(int position);
    }


    /**
     * Receives the position of a tap on the row's detail area.
     */
    public interface OnMoreListener {
        void onItemClick(int position);
    }

    /**
     * Receives the position of a tap on the row's forbid icon.
     */
    public interface OnDelClickListener {
        void onItemClick(int position);
    }

    public void SetOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }



    public void SetOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }


    public void SetOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 0, so this branch inflates phone_call_records_item for
        // every row.
        switch (viewType) {
            case 0:
                viewHolder viewHolder = new viewHolder(inflater.inflate(R.layout.phone_call_records_item, parent, false));
                return viewHolder;
        }
        return null;
    }
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means the row needs a full bind; with payloads, only the parts
        // flagged in the Bundle are redrawn.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads == null) {
                return;
            }
            // Only the first payload is read; a key the diff did not set reads as false, so its
            // part of the row keeps what is already shown.
            Bundle bundle = (Bundle) payloads.get(0);
            boolean delType = bundle.getBoolean("showDel");
            boolean countType = bundle.getBoolean("count");
            boolean ContactModelTypel = bundle.getBoolean("ContactModel");
            boolean blackTypel = bundle.getBoolean("blackType");
            boolean showLine = bundle.getBoolean("showLine");
            boolean showTime = bundle.getBoolean("time");
            boolean directType = bundle.getBoolean("directType");
            boolean digest = bundle.getBoolean("digest");
            // By the time the payload is dispatched, phoneCallRecordsMsgs already holds the new
            // list, so this reads the updated record.
            PhoneCallRecordsMsg phoneCallRecordsMsg = phoneCallRecordsMsgs.get(position);
            if (delType) {
                if (phoneCallRecordsMsg.isShowDel()) {
                    ((viewHolder) holder).ivForbid.setVisibility(View.VISIBLE);
                } else {
                    ((viewHolder) holder).ivForbid.setVisibility(View.GONE);
                }
            }
            // The badge shows the exact count from 2 to 99 and "99+" above that; for example, a
            // count of 150 shows "99+", and a count of 1 hides the badge.
            if (countType) {
                if (phoneCallRecordsMsg.getCount() > 1) {
                    ((viewHolder) holder).allNumber.setVisibility(View.VISIBLE);
                    ((viewHolder) holder).allNumber.setText(phoneCallRecordsMsg.getCount() > 99 ? "99+" : phoneCallRecordsMsg.getCount() + "");
                } else {
                    ((viewHolder) holder).allNumber.setVisibility(View.GONE);
                }
            }
            // A changed contact redraws the name, the count badge and the avatar; with no contact,
            // the name becomes the show_logout_user string and the avatar is loaded using the
            // record's local id.
            if (ContactModelTypel) {
                ContactModel contactModel = phoneCallRecordsMsg.getContactModel();
                if (contactModel != null) {
                    String nick = ShowNameUtils.showName(contactModel);
                    ((viewHolder) holder).tvNick.setText(nick);
                    if (phoneCallRecordsMsg.getCount() > 1) {
                        ((viewHolder) holder).allNumber.setVisibility(View.VISIBLE);
                        ((viewHolder) holder).allNumber.setText(phoneCallRecordsMsg.getCount() > 99 ? "99+" : phoneCallRecordsMsg.getCount() + "");
                    } else {
                        ((viewHolder) holder).allNumber.setVisibility(View.GONE);
                    }
                    MyGlideUtil.setImageByGlide(mContext, contactModel, ((viewHolder) holder).ivAvatar);
                } else {
                    ((viewHolder) holder).tvNick.setText(mContext.getString(R.string.show_logout_user));
                    MyGlideUtil.setLocalImageByGlideCircle(mContext, "", "", phoneCallRecordsMsg.getLocalId() + "", ((viewHolder) holder).ivAvatar, false);
                }
            }

            // Background changes take effect only when type is 1, which matches the full bind.
            if (blackTypel) {
                if (type == 1) {
                    if (phoneCallRecordsMsgs != null && phoneCallRecordsMsgs.size() > 0) {
                        ((viewHolder) holder).line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_view));
                        if (phoneCallRecordsMsg.getBlackType() == BackTypeMode.ITEM) {
                            ((viewHolder) holder).contactitem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item));
                        } else if (phoneCallRecordsMsg.getBlackType() == BackTypeMode.TOP) {
                            ((viewHolder) holder).contactitem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
                        } else if (phoneCallRecordsMsg.getBlackType() == BackTypeMode.BOTTOM) {
                            ((viewHolder) holder).contactitem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
                        } else {
                            ((viewHolder) holder).contactitem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_centre));
                        }
                    }
                }
            }
            if (showLine) {
                if (phoneCallRecordsMsg.isShowLine()) {
                    ((viewHolder) holder).line.setVisibility(View.VISIBLE);
                } else {
                    ((viewHolder) holder).line.setVisibility(View.GONE);
                }
            }
            // The timestamp is multiplied by 1000 before formatting, so 1000 becomes 1000000; the
            // multiplier is a long so that large values don't overflow int.
            if (showTime) {
                ((viewHolder) holder).tvTime.setText(DateUtils.timestampToHHmmByCall(phoneCallRecordsMsg.getTimestamp() * 1000L));
            }
            // Text colours and the badge background, which depend on getType, are not reset here,
            // because a change of getType makes getChangePayload return null and forces the full
            // bind.
            if (directType) {
                if(phoneCallRecordsMsg.getType()==101L||phoneCallRecordsMsg.getType()==102L||
                        phoneCallRecordsMsg.getType()==112L||phoneCallRecordsMsg.getType()==117L){
                    if (phoneCallRecordsMsg.getDirectType() == 1) {
                        ((viewHolder) holder).ivStatus.setImageResource(R.drawable.call_in_success);
                    } else {
                        ((viewHolder) holder).ivStatus.setImageResource(R.drawable.call_out_success);
                    }
                }else {
                    if (phoneCallRecordsMsg.getDirectType() == 1) {
                        ((viewHolder) holder).ivStatus.setImageResource(R.drawable.call_in_fail);
                    } else {
                        ((viewHolder) holder).ivStatus.setImageResource(R.drawable.call_out_fail);
                    }
                }
                // When the last message or its call model is null, the method returns here and the
                // digest step below is skipped.
                MsgTemporaryModel lastMsg=phoneCallRecordsMsg.getLastMsg();
                if (lastMsg!=null&&lastMsg.getCallMsgModel()!=null){
                    if (lastMsg.getCallMsgModel().isVideoChat()){
                        if(lastMsg.getDirectType()==0){
                            ((viewHolder) holder).ivCall.setImageResource(R.drawable.call_video_outing);
                        }else {
                            ((viewHolder) holder).ivCall.setImageResource(R.drawable.call_video_in);
                        }
                    }else {
                        if(lastMsg.getDirectType()==0){
                            ((viewHolder) holder).ivCall.setImageResource(R.drawable.call_outing);
                        }else {
                            ((viewHolder) holder).ivCall.setImageResource(R.drawable.call_comming);
                        }

                    }
                } else {
                    return;
                }
            }
            // The digest text comes from MsgAdapterHelper.callDigest, which is given the last
            // message's call model and the record's digest.
            if (digest){
                ((viewHolder) holder).tvStatus.setText(MsgAdapterHelper.callDigest(mContext, phoneCallRecordsMsg.getLastMsg().getCallMsgModel(), phoneCallRecordsMsg.getDigest(),false));
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Sets every view on the row, so a recycled holder keeps nothing from the record it showed
        // before.
        PhoneCallRecordsMsg phoneCallRecordsMsg=phoneCallRecordsMsgs.get(position);
        MsgTemporaryModel lastMsg=phoneCallRecordsMsg.getLastMsg();
        ((viewHolder)holder).line.setVisibility(phoneCallRecordsMsg.isShowLine()?View.VISIBLE:View.GONE);

        // In type 1 mode, BackTypeMode ITEM, TOP and BOTTOM each pick their own selector, and any
        // other value picks the centre one.
        if (type == 1) {
            if (phoneCallRecordsMsgs != null && phoneCallRecordsMsgs.size() > 0) {
                ((viewHolder) holder).line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_view));
                if (phoneCallRecordsMsg.getBlackType() == BackTypeMode.ITEM) {
                    ((viewHolder) holder).contactitem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item));
                } else if (phoneCallRecordsMsg.getBlackType() == BackTypeMode.TOP) {
                    ((viewHolder) holder).contactitem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
                } else if (phoneCallRecordsMsg.getBlackType() == BackTypeMode.BOTTOM) {
                    ((viewHolder) holder).contactitem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
                } else {
                    ((viewHolder) holder).contactitem.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_centre));
                }
            }
        }

        ((viewHolder) holder).ivForbid.setVisibility(phoneCallRecordsMsg.isShowDel()?View.VISIBLE:View.GONE);

        ((viewHolder) holder).ivCall.setVisibility(View.VISIBLE);
        // The video flag and the last message's direct type choose one of four icons; direct type
        // 0 gives the outgoing drawables and any other value the incoming ones.
        if (lastMsg.getCallMsgModel().isVideoChat()){
            if(lastMsg.getDirectType()==0){
                ((viewHolder) holder).ivCall.setImageResource(R.drawable.call_video_outing);
            }else {
                ((viewHolder) holder).ivCall.setImageResource(R.drawable.call_video_in);
            }
        }else {
            if(lastMsg.getDirectType()==0){
                ((viewHolder) holder).ivCall.setImageResource(R.drawable.call_outing);
            }else {
                ((viewHolder) holder).ivCall.setImageResource(R.drawable.call_comming);
            }

        }

        ((viewHolder) holder).tvStatus.setText(MsgAdapterHelper.callDigest(mContext,phoneCallRecordsMsg.getLastMsg().getCallMsgModel(), phoneCallRecordsMsg.getDigest(),false));
        // With no contact, the badge is hidden and the name falls back to the show_logout_user
        // string.
        ContactModel contactModel=phoneCallRecordsMsg.getContactModel();
        if(contactModel!=null){
            String nick=ShowNameUtils.showName(contactModel);
            ((viewHolder) holder).tvNick.setText(nick);
            // Same badge rule as the payload path: 2 to 99 is shown as is, above 99 as "99+", and
            // 1 or less is hidden.
            if (phoneCallRecordsMsg.getCount()>1){
                ((viewHolder) holder).allNumber .setVisibility(View.VISIBLE);
                ((viewHolder) holder).allNumber .setText(phoneCallRecordsMsg.getCount()>99?("99+"):(phoneCallRecordsMsg.getCount()+""));
            }else {
                ((viewHolder) holder).allNumber .setVisibility(View.GONE);
            }
            MyGlideUtil.setImageByGlide(mContext,contactModel,((viewHolder) holder).ivAvatar);
        }else {
            ((viewHolder) holder).tvNick.setText(mContext.getString(R.string.show_logout_user));
            ((viewHolder) holder).allNumber .setVisibility(View.GONE);
            MyGlideUtil.setLocalImageByGlideCircle(mContext, "", "", phoneCallRecordsMsg.getLocalId()+"", ((viewHolder) holder).ivAvatar,false);

        }
        ((viewHolder) holder).tvTime.setText(DateUtils.timestampToHHmmByCall(phoneCallRecordsMsg.getTimestamp()*1000L));

        // Types 101, 102, 112 and 117 get the success icons, neutral text colours and the read
        // badge; every other type gets the fail icons, red text and the unread badge.
        if(phoneCallRecordsMsg.getType()==101L||phoneCallRecordsMsg.getType()==102L||
                phoneCallRecordsMsg.getType()==112L||phoneCallRecordsMsg.getType()==117L){
            ((viewHolder) holder).tvNick.setTextColor(mContext.getColor(R.color.tint_333333));
            ((viewHolder) holder).tvStatus.setTextColor(mContext.getColor(R.color.tint_999999));
            if (phoneCallRecordsMsg.getDirectType() == 1) {
                ((viewHolder) holder).ivStatus.setImageResource(R.drawable.call_in_success);
            } else {
                ((viewHolder) holder).ivStatus.setImageResource(R.drawable.call_out_success);
            }
            ((viewHolder) holder).allNumber.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_tab_read));
        }else {
            ((viewHolder) holder).tvNick.setTextColor(mContext.getColor(R.color.red));
            ((viewHolder) holder).tvStatus.setTextColor(mContext.getColor(R.color.red));
            if (phoneCallRecordsMsg.getDirectType() == 1) {
                ((viewHolder) holder).ivStatus.setImageResource(R.drawable.call_in_fail);
            } else {
                ((viewHolder) holder).ivStatus.setImageResource(R.drawable.call_out_fail);
            }
            ((viewHolder) holder).allNumber.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_tab_unread));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list currently bound, not latestData, so the count only changes together with
        // the notify calls in onPostExecute.
        return phoneCallRecordsMsgs.size();
    }


    /**
     * Common base type that the adapter is generic on; the bind methods cast it to viewHolder.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Finds the row's views once, and attaches click handlers that look up the position when the
     * tap happens, so they stay correct after the row moves.
     */
    public class viewHolder extends BaseViewHolder {
        ImageView ivAvatar, ivStatus,ivCall,ivForbid;
        RelativeLayout contactitem;
        TextView tvNick, tvTime,tvStatus,allNumber;
        View line;
        LinearLayout llDetail;
        LinearLayout llContent;

        public viewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.contactitem_avatar_iv);
            tvNick = itemView.findViewById(R.id.contactitem_nick);
            tvTime = itemView.findViewById(R.id.contactitem_time);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivStatus = itemView.findViewById(R.id.ivStatus);
            ivCall = itemView.findViewById(R.id.iv_call);
            allNumber = itemView.findViewById(R.id.all_number);
            line = itemView.findViewById(R.id.line);
            contactitem = itemView.findViewById(R.id.contactitem_layout);
            llDetail = itemView.findViewById(R.id.ll_detail);
            ivForbid = itemView.findViewById(R.id.iv_forbid);
            llContent = itemView.findViewById(R.id.ll_content);

            // getBindingAdapterPosition can be RecyclerView.NO_POSITION while a row is being
            // removed, and that value is passed to the listener unchanged.
            ivForbid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDelClickListener != null) {
                        onDelClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
            llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreListener != null) {
                        onMoreListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCallListener != null) {
                        onCallListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, which matches the single case in onCreateViewHolder.
        return 0;
    }

    /**
     * Diffs the list the previous call produced against a copy of mlist on a background thread,
     * then swaps in that copy and dispatches the updates on the main thread. The swap must come
     * before the dispatch, because the notify calls make RecyclerView read getItemCount and bind
     * from the new list. Diffs are applied in call order, so each starts from the one before it.
     */
    public void replaceData(final List<PhoneCallRecordsMsg> mlist) {
        // Taking latestData rather than phoneCallRecordsMsgs means a second call made before the
        // first diff finishes starts from the first call's list.
        final List<PhoneCallRecordsMsg> oldList = latestData;
        // Copying mlist means later changes the caller makes to its list can't alter the list
        // being diffed or the rows being bound.
        final List<PhoneCallRecordsMsg> newList = latestData = new ArrayList<PhoneCallRecordsMsg>(mlist);

        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {

            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {

                // Move detection is on, so reordered records arrive as onMoved instead of a remove
                // followed by an insert.
                return DiffUtil.calculateDiff(new DiffCallBack(oldList, newList), true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // This must come before dispatchUpdatesTo: the notify calls make RecyclerView
                // re-query the count and rebind from this list.
                phoneCallRecordsMsgs = newList;
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute(mlist);
    }

    /** The records the rows show, by adapter position. */
    public List<PhoneCallRecordsMsg> getData() {
        return phoneCallRecordsMsgs;
    }



    /**
     * Matches records by id, treats records as equal when their JSON strings are equal, and
     * describes the differences in a Bundle of boolean keys that the payload bind reads.
     */
    private class DiffCallBack extends DiffUtil.Callback {

        private List<PhoneCallRecordsMsg> mOldDatas, mNewDatas;

        DiffCallBack(List<PhoneCallRecordsMsg> oldDatas, List<PhoneCallRecordsMsg> newDatas) {
            this.mOldDatas = oldDatas;
            this.mNewDatas = newDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so passing null acts as clearing or filling the whole
            // list.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Out-of-range positions count as different items.
            if (oldItemPosition >= mOldDatas.size() || newItemPosition >= mNewDatas.size()) {
                return false;
            }
            PhoneCallRecordsMsg oldFriendDetail = mOldDatas.get(oldItemPosition);
            PhoneCallRecordsMsg newFriendDetail = mNewDatas.get(newItemPosition);
            // Records with the same id are the same row even when their contents changed, which
            // lets DiffUtil report a change instead of a remove and insert.
            return oldFriendDetail.getId()==(newFriendDetail.getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            // Out-of-range positions count as unchanged, so they never reach getChangePayload.
            if (oldItemPosition >= mOldDatas.size() || newItemPosition >= mNewDatas.size()) {
                return true;
            }

            PhoneCallRecordsMsg oldFriendDetail = mOldDatas.get(oldItemPosition);
            PhoneCallRecordsMsg newFriendDetail = mNewDatas.get(newItemPosition);

            if (gson==null){
                gson=new MyLitepalGson();
            }
            // Comparing serialized JSON means a difference in any serialized field, including ones
            // the row doesn't display, marks the row as changed.
            String OldjsonString=gson.toJson(oldFriendDetail);
            String NewjsonString=gson.toJson(newFriendDetail);
            return OldjsonString.equals(NewjsonString);
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            Bundle diffBundle = new Bundle();
            // For out-of-range positions, an empty Bundle is returned, which leads to a payload
            // bind that updates nothing.
            if (oldItemPosition >= mOldDatas.size() || newItemPosition >= mNewDatas.size()) {
                return diffBundle;
            }

            PhoneCallRecordsMsg oldFriendDetail = mOldDatas.get(oldItemPosition);
            PhoneCallRecordsMsg newFriendDetail = mNewDatas.get(newItemPosition);
            // Each field that differs sets its own key; for example, a count going from 3 to 4
            // sets only "count", and the payload bind then touches only the badge.
            if(oldFriendDetail.isShowDel()!=newFriendDetail.isShowDel()){
                diffBundle.putBoolean("showDel",true);
            }
            if(oldFriendDetail.isShowLine()!=newFriendDetail.isShowLine()){
                diffBundle.putBoolean("showLine",true);
            }
            if(oldFriendDetail.getCount()!=newFriendDetail.getCount()){
                diffBundle.putBoolean("count",true);
            }
            // A null contact serializes as an empty string, so going from null to a contact, or
            // back, counts as a contact change.
            String oldContactModel=oldFriendDetail.getContactModel()==null?"":gson.toJson(oldFriendDetail.getContactModel());
            String newContactModel=newFriendDetail.getContactModel()==null?"":gson.toJson(newFriendDetail.getContactModel());
            if(!oldContactModel.equals(newContactModel)){
                diffBundle.putBoolean("ContactModel",true);
            }
            if(oldFriendDetail.getBlackType()!=newFriendDetail.getBlackType()){
                diffBundle.putBoolean("blackType",true);
            }
            if(oldFriendDetail.getTimestamp()!=newFriendDetail.getTimestamp()){
                diffBundle.putBoolean("time",true);
            }
            if(oldFriendDetail.getDirectType()!=newFriendDetail.getDirectType()){
                diffBundle.putBoolean("directType",true);
            }
            String oldLastMsg=oldFriendDetail.getLastMsg()==null?"":gson.toJson(oldFriendDetail.getLastMsg());
            String newLastMsg=newFriendDetail.getLastMsg()==null?"":gson.toJson(newFriendDetail.getLastMsg());
            // A change of type or last message returns null instead of a Bundle, and RecyclerView
            // then runs the full bind, which also resets colours and the badge background.
            if(oldFriendDetail.getType()!=newFriendDetail.getType()||!oldLastMsg.equals(newLastMsg)){
                return null;
            }
            // Null and empty digests both become "", so a change from null to empty is not
            // reported.
            String oldDigest=TextUtils.isEmpty(oldFriendDetail.getDigest())?"":oldFriendDetail.getDigest();
            String newDigest=TextUtils.isEmpty(newFriendDetail.getDigest())?"":newFriendDetail.getDigest();
            if(!oldDigest.equals(newDigest)){
                diffBundle.putBoolean("digest",true);
            }
            // The Bundle can be empty if only unflagged fields differ; the row is then rebound
            // without any visible change.
            return diffBundle;
        }
    }
}
