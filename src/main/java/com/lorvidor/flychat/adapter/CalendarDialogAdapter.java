/*
 * A RecyclerView adapter for a calendar picker with header rows (TOP) and day cells. replaceData
 * works out a DiffUtil diff off the main thread against the current list. Back on the main thread
 * it swaps in a copy of the new list and sends the diff through listUpdateCallback, which turns it
 * into notify calls. A generation counter throws away the results of superseded calls.
 * getChangePayload lets a change to the timestamp alone take the partial rebind path, which only
 * recolors the title; any other shown change triggers a full bind.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.model.CalendarModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarDialogAdapter extends RecyclerView.Adapter<CalendarDialogAdapter.BaseViewHolder> {
    private static final String TAG = "CalendarDialogAdapter";
    private LayoutInflater inflater;
    public static final int TYPE_TOP = 0;
    public static final int TYPE_CON = 1;
    protected Context context;
    private List<CalendarModel> calendarModels = new ArrayList<>();
    /**
     * Goes up on every replaceData call. Only a diff whose captured value still matches is
     * applied, so when calls overlap the newest list wins, even if an older diff finishes later.
     */
    private int replaceGeneration = 0;
    /**
     * Used by areContentsTheSame to compare models through their JSON form.
     */
    MyLitepalGson gson = new MyLitepalGson();

    public CalendarDialogAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A TOP model becomes a header; any other type becomes a day cell.
        if (calendarModels.get(position).getType() == CalendarModel.TOP) {
            return TYPE_TOP;
        } else {
            return TYPE_CON;
        }
    }

    @Override
    public int getItemCount() {
        return calendarModels.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // getItemViewType only produces these two types, so holder is never left null for views it
        // creates.
        switch (viewType) {
            case TYPE_TOP:
                holder = new MyHolderTop(inflater.inflate(R.layout.item_calendar_top, parent, false));
                break;
            case TYPE_CON:
                holder = new MyHolderCon(inflater.inflate(R.layout.item_calendar_con, parent, false));
                break;
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {

        if (payloads.isEmpty()){
            //payloads为空那么进行全部刷新
            //刷新ViewHolder
           ItalkLog.d(TAG,"2个参数 :" + position);
           onBindViewHolder(holder, position);
        }else {//部分刷新
            //没有数据可供刷新则不处理
            if (payloads== null)return;

            // Every payload is read, each being a Bundle built in getChangePayload, since
            // RecyclerView may merge several payloads before a rebind.
            CalendarModel mCalendarModel = calendarModels.get(holder.getBindingAdapterPosition());
            // Becomes true if any merged payload Bundle has the timesTamp flag set.
            boolean timesTamp = false;
            for (Object payload : payloads) {
                if (payload instanceof Bundle && ((Bundle) payload).getBoolean("timesTamp")) {
                    timesTamp = true;
                }
            }
            //更新UI
            if (getItemViewType(holder.getBindingAdapterPosition()) == TYPE_CON && timesTamp){
                // Same color rule as the full bind: a timestamp of 0 is gray whether or not the
                // cell is chosen, otherwise white when chosen and tint_333333 when not. The
                // markers are not touched here because changes to them produce a null payload.
                if (mCalendarModel.isChoose()){
                    if (mCalendarModel.getTimesTamp() == 0) {
                        ((MyHolderCon) holder).title.setTextColor(ContextCompat.getColor(context, R.color.tint_999999));
                    } else {
                        ((MyHolderCon) holder).title.setTextColor(ContextCompat.getColor(context, R.color.white_));
                    }
                }else {
                    if (mCalendarModel.getTimesTamp() == 0) {
                        ((MyHolderCon) holder).title.setTextColor(ContextCompat.getColor(context, R.color.tint_999999));
                    } else {
                        ((MyHolderCon) holder).title.setTextColor(ContextCompat.getColor(context, R.color.tint_333333));
                    }
                }
            }
        }
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Full bind, used directly by RecyclerView and by the payload path when the payloads list
        // is empty.
        CalendarModel calendarModel = calendarModels.get(position);
        switch (getItemViewType(position)) {
            case TYPE_TOP:
                ((MyHolderTop) holder).title.setText(calendarModel.getTitle());
                break;
            case TYPE_CON:
                // Empty cells pad the grid; they clear the text and hide both markers.
                if (calendarModel.isEmpty()){
                    ((MyHolderCon) holder).title.setText("");
                    ((MyHolderCon) holder).now.setVisibility(View.GONE);
                    ((MyHolderCon) holder).iv.setVisibility(View.GONE);
                }else {
                    ((MyHolderCon) holder).title.setText(calendarModel.getTitle());
                    // The now label marks the current day.
                    if (calendarModel.isNow()){
                        ((MyHolderCon) holder).now.setVisibility(View.VISIBLE);
                    }else {
                        ((MyHolderCon) holder).now.setVisibility(View.GONE);
                    }
                    // A chosen cell shows the iv marker.
                    if (calendarModel.isChoose()){
                        ((MyHolderCon) holder).iv.setVisibility(View.VISIBLE);
                        if (calendarModel.getTimesTamp() == 0) {
                            ((MyHolderCon) holder).title.setTextColor(ContextCompat.getColor(context, R.color.tint_999999));
                        } else {
                            ((MyHolderCon) holder).title.setTextColor(ContextCompat.getColor(context, R.color.white_));
                        }
                    }else {
                        ((MyHolderCon) holder).iv.setVisibility(View.GONE);
                        if (calendarModel.getTimesTamp() == 0) {
                            ((MyHolderCon) holder).title.setTextColor(ContextCompat.getColor(context, R.color.tint_999999));
                        } else {
                            ((MyHolderCon) holder).title.setTextColor(ContextCompat.getColor(context, R.color.tint_333333));
                        }
                    }
                }
                break;
        }
    }

    /**
     * A shared base type lets both holder kinds pass through one adapter type.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MyHolderTop extends BaseViewHolder {
        private TextView title;

        public MyHolderTop(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
        }
    }

    public class MyHolderCon extends BaseViewHolder {
        private TextView title;
        private TextView now;
        private ImageView iv;
        private RelativeLayout rl;

        public MyHolderCon(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            now = itemView.findViewById(R.id.tvNow);
            iv = itemView.findViewById(R.id.iv);
            rl = itemView.findViewById(R.id.rl);
            // The position is read when the click happens. It can be RecyclerView.NO_POSITION
            // while the row is being removed, so the listener must handle that.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnItemSelectedListener {
         void onItemSelected(int position);
    }

    /**
     * Turns DiffUtil results into notify calls. onChanged passes on the payload from
     * getChangePayload, which reaches the three-argument onBindViewHolder.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            ItalkLog.d(TAG, "----------onInserted------------------------------------position: " + position + "  count: " + count);
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            ItalkLog.d(TAG, "----------onRemoved-------------------------------------position: " + position + "  count: " + count);
            notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition,toPosition);
            ItalkLog.d(TAG, "--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            ItalkLog.d(TAG, "----------onChanged--------------------------------------position: " + position + "  count: " + count);
            notifyItemRangeChanged(position,count,payload);
        }
    };

    public void replaceData(List<CalendarModel> mlist) {
        ItalkLog.d(TAG, "---------replaceData------------------------------------- ");
        // Captured so onPostExecute can tell whether a newer call started after this one.
        final int generation = ++replaceGeneration;
        // The diff runs against the list that is current at call time, because calendarModels is
        // only reassigned in onPostExecute.
        final List<CalendarModel> oldList = calendarModels;
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                List<CalendarModel> list = (List<CalendarModel>) params[0];
                // params[0] is mlist. The true argument turns on move detection, which can lead to
                // onMoved calls.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallBack(oldList, list), true);
                return diffResult;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // A newer replaceData call has started, so this result is dropped and the list is
                // left untouched.
                if (generation != replaceGeneration) {
                    return;
                }
                // A copy of the caller's list (not of its models) is stored, so later edits to
                // that list do not change the rows without a notify.
                calendarModels = new ArrayList<>(mlist);
                // The swap happens before dispatch so the notify calls see the new item count.
                diffResult.dispatchUpdatesTo(listUpdateCallback);

            }
        }.execute(mlist);

    }

    private class DiffCallBack extends DiffUtil.Callback {

        private List<CalendarModel> mOldDatas;
        private List<CalendarModel> mNewDatas;

        DiffCallBack(List<CalendarModel> OldDatas, List<CalendarModel> NewDatas) {
            this.mOldDatas = OldDatas;
            this.mNewDatas = NewDatas;
        }

        // 老数据集size
        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        // 新数据集size
        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        // 新旧数据是否相同
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Out-of-range positions are never treated as the same item.
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()){
                int oldYear = mOldDatas.get(oldItemPosition).getYear();
                int newYear = mNewDatas.get(newItemPosition).getYear();

                int oldMonth = mOldDatas.get(oldItemPosition).getMonth();
                int newMonth = mNewDatas.get(newItemPosition).getMonth();

                int oldDate = mOldDatas.get(oldItemPosition).getDay();
                int newDate = mNewDatas.get(newItemPosition).getDay();
                // Two entries are the same item when year, month and day all match, even if their
                // titles differ.
                return oldYear == newYear && oldMonth == newMonth && oldDate == newDate;
            }else {
                return false;
            }
        }
        // 当 areItemsTheSame 返回为 true 时，该方法被调用。
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()){
                CalendarModel calendarOld = mOldDatas.get(oldItemPosition);
                CalendarModel calendarNew = mNewDatas.get(newItemPosition);

                // gson is rebuilt lazily in case the field has been cleared.
                if (gson == null){
                    gson = new MyLitepalGson();
                }
                // Any difference in the serialized fields counts as changed, which leads DiffUtil
                // to getChangePayload.
                return gson.toJson(calendarOld).equals(gson.toJson(calendarNew));
            }else {
                //位置越界时视为内容相同
                return true;
            }

        }
        // 这个方法用来返回payload补丁bundle
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // A change to any shown field other than the timestamp returns null, so the row gets
            // a full rebind; otherwise a bundle is returned, even when empty. Only a timestamp
            // change sets the flag the payload path reacts to.
            Bundle bundle =  new Bundle();
            // Worked case: old and new match in choose, now, empty and title, but the old
            // timestamp is 0 and the new one is nonzero. The bundle then gets timesTamp set to
            // true, and the title turns from gray to white or tint_333333. If none of the checked
            // fields differ, an empty bundle comes back and the payload path redraws nothing.
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()){
                CalendarModel calendarOld = mOldDatas.get(oldItemPosition);
                CalendarModel calendarNew = mNewDatas.get(newItemPosition);

                if (calendarOld.isChoose() != calendarNew.isChoose()
                        || calendarOld.isNow() != calendarNew.isNow()
                        || calendarOld.isEmpty() != calendarNew.isEmpty()
                        || !String.valueOf(calendarOld.getTitle()).equals(String.valueOf(calendarNew.getTitle()))) {
                    return null;
                }
                if (calendarOld.getTimesTamp() != (calendarNew.getTimesTamp())) {
                    bundle.putBoolean("timesTamp", true);
                }
            }



            return bundle;
        }
    }


}
