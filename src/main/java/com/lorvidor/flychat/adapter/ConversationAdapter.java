package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.manager.ChatGroupInfo;
import com.lorvidor.flychat.manager.ConversationAdapterHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.lorvidor.italk.databinding.LayoutHeadConversationBinding;
import com.lorvidor.italk.databinding.LayoutItemMsgBinding;
import com.lorvidor.italk.databinding.ViewHeaderFooterBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations tab's list (also the conversation picker of forward/share and the static copy
 * on FlyMainExcessActivity). Rows come from ConversationModel.getType(): the search/scan header
 * (TOP_TYPE), the conversations (CON_TYPE) and the footer with their count (BOTTOM_TYPE). A row
 * shows avatar, name, pin, mute, unread badge, the draft or last message, the typing state, file
 * upload progress and, in edit mode, its check box. New data arrives only through replaceData.
 *
 * getItemViewType returns the position: ConversationFragment's swipe-menu creator reads the
 * viewType as the index of the row whose menu it builds.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.BaseViewHolder> {

    private static final String TAG = "ConversationAdapter";

    private final Activity context;
    private final LayoutInflater inflater;
    /** The list of the forward/share picker: no header actions, no typing or draft. */
    private final boolean isForward;
    /** The static copy shown while the main screen is recreated: nothing is clickable. */
    private final boolean isExcess;
    private List<ConversationModel> conversationList = new ArrayList<>();
    // The list the last replaceData call gives; the next diff starts from it.
    private List<ConversationModel> latestList;
    private SwipeRecyclerView recyclerView;
    private DeleteConversationCall deleteConversationCall;
    private TOPConCall topConCall;
    private MyLitepalGson gson = new MyLitepalGson();

    public ConversationAdapter(Activity context, boolean isForward) {
        this(context, isForward, false, null);
    }

    public ConversationAdapter(Activity context, boolean isForward, boolean isExcess, List<ConversationModel> conversationList) {
        this.context = context;
        this.isForward = isForward;
        this.isExcess = isExcess;
        this.inflater = LayoutInflater.from(context);
        if (conversationList != null) {
            this.conversationList = new ArrayList<>(conversationList);
        }
    }

    /** Told whether the list became empty after a conversation was deleted. */
    public interface DeleteConversationCall {
        void deleteCall(boolean isNull);
    }

    /** The header's search (true) or scan (false) was tapped. */
    public interface TOPConCall {
        void topCall(boolean isEdit);
    }

    public DeleteConversationCall getDeleteConversationCall() {
        return deleteConversationCall;
    }

    public void setDeleteConversationCall(DeleteConversationCall deleteConversationCall) {
        this.deleteConversationCall = deleteConversationCall;
    }

    public void setTOPConCall(TOPConCall topConCall) {
        this.topConCall = topConCall;
    }

    public void setRecyclerView(SwipeRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public List<ConversationModel> getConversationList() {
        return conversationList;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        ConversationModel model = conversationList.get(position);
        if (model.getType() != ConversationAdapterHelper.CON_TYPE) {
            return -1 - model.getType();
        }
        return (model.getLocalId() + "#" + model.getIsPrivate()).hashCode() & 0xffffffffL;
    }

    @Override
    public int getItemCount() {
        return conversationList.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the position: a recycled holder would come back for whatever row is there next
        // (a footer holder for a new conversation), so none is kept for reuse.
        if (parent instanceof RecyclerView) {
            ((RecyclerView) parent).getRecycledViewPool().setMaxRecycledViews(viewType, 0);
        }
        int type = viewType < conversationList.size() ? conversationList.get(viewType).getType() : ConversationAdapterHelper.CON_TYPE;
        if (type == ConversationAdapterHelper.TOP_TYPE) {
            return new HolderTop(LayoutHeadConversationBinding.inflate(inflater, parent, false));
        }
        if (type == ConversationAdapterHelper.BOTTOM_TYPE) {
            return new HolderBottom(ViewHeaderFooterBinding.inflate(inflater, parent, false));
        }
        return new HolderCon(LayoutItemMsgBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ConversationModel model = conversationList.get(position);
        if (holder instanceof HolderTop) {
            ((HolderTop) holder).binding.txtSearch.setText(context.getString(R.string.search));
            ((HolderTop) holder).binding.llScan.setVisibility(isForward ? View.GONE : View.VISIBLE);
        } else if (holder instanceof HolderBottom) {
            int num = model.getConNum();
            ((HolderBottom) holder).binding.tvFooter.setText(context.getString(R.string.conversation_count, String.valueOf(num)));
            ((HolderBottom) holder).binding.tvFooter.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
        } else if (holder instanceof HolderCon) {
            bindConversation(((HolderCon) holder).binding, model);
        }
    }

    private void bindConversation(LayoutItemMsgBinding b, ConversationModel model) {
        MyGlideUtil.setImageByGlide(context, model, b.contactitemAvatarIv);
        b.txtName.setText(model.getUsername() == null ? "" : model.getUsername());
        b.ivTop.setVisibility(model.isMsgsettop() ? View.VISIBLE : View.GONE);
        b.rlBg.setSelected(model.isMsgsettop());
        b.ivCloseNotify.setVisibility(model.isDisturb() ? View.VISIBLE : View.GONE);

        // Unread badge; "99+" above 99. A muted conversation keeps its count but the badge is grey.
        int unread = model.getUnreadMsgCount();
        if (unread > 0) {
            b.unreadMsgNumber.setVisibility(View.VISIBLE);
            b.unreadMsgNumber.setText(unread > 99 ? "99+" : String.valueOf(unread));
            b.unreadMsgNumber.setEnabled(!model.isDisturb());
        } else {
            b.unreadMsgNumber.setVisibility(View.GONE);
        }

        MsgTemporaryModel last = DbHelper.getInstance().getUpMsgsByOffset(model.getIsPrivate(), model.getChatType(), model.getLocalId(), 0, 1);
        long seconds = last != null ? last.getTimesTamp() : parseSeconds(model.getTimestamp());
        b.txtTime.setText(seconds > 0 ? DateUtils.getTimeString24(context, seconds * 1000L, true) : "");

        // Typing beats draft, draft beats the last message.
        String draft = isForward ? null : ConversationAdapterHelper.getInstance().getInputStrByCon(model);
        if (!isForward && model.getInputStatus() == 1) {
            b.llInput.setVisibility(View.VISIBLE);
            b.txtContent.setVisibility(View.GONE);
            b.txtAt.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(draft)) {
            b.llInput.setVisibility(View.GONE);
            b.txtContent.setVisibility(View.VISIBLE);
            b.txtAt.setVisibility(View.VISIBLE);
            b.txtContent.setText(draft);
        } else {
            b.llInput.setVisibility(View.GONE);
            b.txtAt.setVisibility(View.GONE);
            b.txtContent.setVisibility(View.VISIBLE);
            b.txtContent.setText(getDigest(last));
        }

        // Last message sent by me: failed, or read by the other side.
        boolean mine = last != null && last.getDirectType() == 0;
        b.ivError.setVisibility(mine && last.getStatus() == 5 ? View.VISIBLE : View.GONE);
        b.ivRead.setVisibility(mine && last.getStatus() != 5 && last.getMsgReadStatus() == 1 ? View.VISIBLE : View.GONE);

        // Upload progress of the last file.
        int percent = model.getPecent();
        if (percent > 0 && percent < 100) {
            b.llprogress.setVisibility(View.VISIBLE);
            b.progress.setProgress(percent);
            b.tvprogress.setText(percent + "%");
        } else {
            b.llprogress.setVisibility(View.GONE);
        }

        // Edit mode: the check box.
        if (model.isEit()) {
            b.ivEit.setVisibility(View.VISIBLE);
            b.ivEit.setImageResource(model.isCheck() ? R.drawable.jy_checkbox_on : R.drawable.jy_checkbox_off);
        } else {
            b.ivEit.setVisibility(View.GONE);
        }
    }

    private static long parseSeconds(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return 0;
        }
        try {
            long value = Long.parseLong(timestamp.trim());
            // Milliseconds are turned into seconds.
            return value > 100000000000L ? value / 1000L : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One line for the last message of a conversation. */
    private String getDigest(MsgTemporaryModel msg) {
        if (msg == null) {
            return "";
        }
        switch (msg.getMsgType()) {
            case 0:
            case 18: {
                String text = msg.getTextContent();
                if (TextUtils.isEmpty(text) && msg.getTextMsgModel() != null) {
                    text = msg.getTextMsgModel().getText();
                }
                if (TextUtils.isEmpty(text)) {
                    text = msg.getText();
                }
                return text == null ? "" : text;
            }
            case 1:
                return "[" + context.getString(R.string.position_message) + "]";
            case 2:
            case 60:
                return "[" + context.getString(R.string.picture) + "]";
            case 3:
                return "[" + context.getString(R.string.video) + "]";
            case 4:
                return "[" + context.getString(R.string.voice_msg) + "]";
            case 5:
                return context.getString(R.string.msgtype_revoke);
            case 6:
                return "[" + context.getString(R.string.file) + "]";
            case 19:
                return "[" + context.getString(R.string.mixed_message) + "]";
            case 45:
                return "[" + context.getString(R.string.card_message) + "]";
            case 100:
                return msg.getCallMsgModel() == null ? "" : MsgAdapterHelper.callDigest(context, msg.getCallMsgModel(), "", false);
            case 9:
            case 10:
            case 11:
            case 25:
            case 29:
            case 30: // group notices: their stored tokens worded as the chat's row words them
                return ChatGroupInfo.getDigest(msg.getMsgType(), msg.getType(), msg.getText(), msg.getTextContent(), context)
                        .replace("you_str", context.getString(R.string.you_str));
            case 17:
            case 48:
            case 10000: // timer and refused-send notices: their stored tokens worded as the chat's row words them
                return ChatAdapter.destroyTimeText(context, msg.getDestroySeconds(), msg.getText(), msg.getDirectType());
            default:
                return msg.getText() == null ? "" : msg.getText();
        }
    }

    abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    class HolderTop extends BaseViewHolder {
        final LayoutHeadConversationBinding binding;

        HolderTop(LayoutHeadConversationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.layoutSearch.setOnClickListener(v -> {
                if (topConCall != null && !isExcess) {
                    topConCall.topCall(true);
                }
            });
            binding.llScan.setOnClickListener(v -> {
                if (topConCall != null && !isExcess) {
                    topConCall.topCall(false);
                }
            });
        }
    }

    static class HolderCon extends BaseViewHolder {
        final LayoutItemMsgBinding binding;

        HolderCon(LayoutItemMsgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class HolderBottom extends BaseViewHolder {
        final ViewHeaderFooterBinding binding;

        HolderBottom(ViewHeaderFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Diffs against the list the previous call gave (at first the shown list) on a worker thread and swaps the list on the main thread
     * before dispatching, like ChatAdapter and ContactFragmentAdapter.
     */
    public void replaceData(final List<ConversationModel> mlist) {
        final List<ConversationModel> oldList = latestList != null ? latestList : conversationList;
        final List<ConversationModel> newList = latestList = mlist == null ? new ArrayList<>() : new ArrayList<>(mlist);
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                return DiffUtil.calculateDiff(new DiffCallBack(oldList, newList), false);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult result) {
                conversationList = newList;
                result.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute();
    }

    private class DiffCallBack extends DiffUtil.Callback {
        private final List<ConversationModel> oldList, newList;

        DiffCallBack(List<ConversationModel> oldList, List<ConversationModel> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPos, int newPos) {
            // The view type is the position, so a row only matches at the same place.
            if (oldPos != newPos) {
                return false;
            }
            ConversationModel o = oldList.get(oldPos);
            ConversationModel n = newList.get(newPos);
            return o.getType() == n.getType() && TextUtils.equals(o.getLocalId(), n.getLocalId()) && o.getIsPrivate() == n.getIsPrivate();
        }

        @Override
        public boolean areContentsTheSame(int oldPos, int newPos) {
            return gson.toJson(oldList.get(oldPos)).equals(gson.toJson(newList.get(newPos)));
        }
    }

    private final ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
            ItalkLog.d(TAG, "onRemoved position: " + position + " count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count);
        }
    };
}
