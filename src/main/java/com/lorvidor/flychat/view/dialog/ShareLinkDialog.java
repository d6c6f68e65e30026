/*
 * Lets the user forward a link, or a mini-program message when there is no link, to one or more
 * chats, or copy and share the link. onCreate starts a background load of chats that also adds
 * friends with no chat yet, and a main-thread handler puts the result into the grid. Taps toggle a
 * chat's isEit flag and keep selectConversationModels and memberNanme in step, while showName
 * redraws the header and the send button. A search mode swaps the grid for substring matches. The
 * copy button either copies the link or schedules one send per selected entry 200 ms apart, then
 * closes the dialog.
 */
package com.lorvidor.flychat.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.ShaerLinkAdapter;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ChatSendMsgHelper;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.utils.AnimationUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ShareLinkDialog extends Dialog implements View.OnClickListener {

    public static final int COMMON_DIALOG_SURE = 98;
    private FragmentActivity mContext;
    private TextView cancel;
    private TextView name;
    private TextView copy;
    private ImageView ivShare, ivFind;
    private EditText etComment, etTop;
    private TextView cancelTop;
    private LinearLayout llComment;
    private RecyclerView recyclerview;
    private ShaerLinkAdapter adapter;
    private LinearLayout llFind, llTip;
    private ComommonItemClick callBack;
    private String link;
    /**
     * Friend contacts, read on the loading thread.
     */
    private List<ContactModel> contacts;
    /**
     * Chats created for friends that had none, filled on the loading thread.
     */
    private List<ConversationModel> contactConversationModels = new ArrayList<>();
    /**
     * Full list shown in the grid, appended on the main thread when loading finishes.
     */
    List<ConversationModel> conversationModels = new ArrayList<>();
    /**
     * Chats the user picked, in tap order; the send loop walks this list.
     */
    List<ConversationModel> selectConversationModels = new ArrayList();
    /**
     * Current search matches. While search mode is on, grid positions index into this list.
     */
    List<ConversationModel> searchConversations = new ArrayList<>();
    /**
     * Usernames of the picked chats, kept parallel to selectConversationModels for the header text
     * and the count.
     */
    List<String> memberNanme = new ArrayList<>();
    /**
     * Latest text of the comment box, updated on every edit. When it is empty, no extra comment
     * message is sent.
     */
    private String strComment = "";
    InputMethodManager mInputManager;
    private MiniLocalModel miniLocalModel;

    /**
     * The link is kept only when getLoadType() and getRequireAuth() both return 0. Otherwise it
     * stays null, which hides share and copy and makes each send use sendMiniMessage.
     */
    public ShareLinkDialog(Activity context, MiniLocalModel localModel) {
        super(context);
        this.mContext = (FragmentActivity) context;
        this.miniLocalModel = localModel;
        if (localModel.getLoadType() == 0 && localModel.getRequireAuth() == 0) {
            this.link = localModel.getUrl();
        }
    }

    /**
     * Plain link sharing. miniLocalModel stays null here, which selects the link-copied toast text
     * on copy.
     */
    public ShareLinkDialog(FragmentActivity context, String link) {
        super(context);
        this.mContext = context;
        this.link = link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sharelink);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Two thirds of the screen height, with the integer division done first (1000 px gives 666
        // px).
        wl.height = DensityUtil.getScreenHeight(mContext) / 3 * 2;
        window.setAttributes(wl);

        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        // Used to show and hide the keyboard for the search box.
        mInputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        name = findViewById(R.id.name);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        llComment = findViewById(R.id.ll_comment);
        adapter = new ShaerLinkAdapter(mContext, R.layout.dialog_sharelink_item);
        // Five columns per row.
        MyGridLayoutManager manager = new MyGridLayoutManager(mContext, 5);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);


        // llFind, llTip and etTop are looked up further down in onCreate. This callback only runs
        // after onCreate returns, so they are set by then.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // In search mode, position i indexes searchConversations rather than the full
                // list.
                if (llFind.getVisibility() == View.VISIBLE) {
                    if (searchConversations == null
                            || searchConversations.size() <= i
                    ) {
                        return;
                    }
                    // A null localId becomes "" so equals can be called. The loop then toggles
                    // every entry in the full list with that localId and updates both selection
                    // lists.
                    String localId = TextUtils.isEmpty(searchConversations.get(i).getLocalId()) ? "" : searchConversations.get(i).getLocalId();
                    for (ConversationModel model : conversationModels) {
                        if (localId.equals(model.getLocalId())) {
                            if (model.isEit()) {
                                model.setEit(false);
                                selectConversationModels.remove(model);
                                memberNanme.remove(model.getUsername());
                            } else {
                                model.setEit(true);
                                selectConversationModels.add(model);
                                memberNanme.add(model.getUsername());
                            }
                        }
                    }
                    // Clearing etTop triggers doSearch(""), which empties the grid. The full list
                    // is restored two lines later, so this order matters.
                    etTop.setText("");
                    llFind.setVisibility(View.GONE);
                    llTip.setVisibility(View.VISIBLE);
                    adapter.setNewData(conversationModels);
                    hideSoftInput();
                } else {
                    // In normal mode, position i indexes conversationModels directly. The flag is
                    // flipped first and then read to decide between add and remove.
                    conversationModels.get(i).setEit(!conversationModels.get(i).isEit());
                    adapter.setNewData(conversationModels);
                    if (conversationModels.get(i).isEit()) {
                        selectConversationModels.add(conversationModels.get(i));
                        memberNanme.add(conversationModels.get(i).getUsername());
                    } else {
                        selectConversationModels.remove(conversationModels.get(i));
                        // Removing by value drops the first equal username, so two chats with the
                        // same name lose one entry per deselect.
                        memberNanme.remove(conversationModels.get(i).getUsername());
                    }
                }
                showName();
            }
        });


        // Bound to the main looper so the list and the adapter change on the UI thread. A message
        // with what 0 carries the loaded list.
        @SuppressLint("HandlerLeak") Handler mhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // addAll appends to whatever the list already holds.
                    conversationModels.addAll((List<ConversationModel>) msg.obj);
                    adapter.setNewData(conversationModels);
                }
            }
        };


        new Thread(new Runnable() {
            @Override
            public void run() {
                // Database reads happen here, off the UI thread.
                List<ConversationModel> cons = DbHelper.getInstance().getAllNoBlackConversations();
                List<ConversationModel> loaded = new ArrayList<>();
                for (ConversationModel model : cons) {
                    // Keeps only chats whose getConType() is not 1 and whose getIsPrivate() is 0.
                    if (model.getConType() != 1 && model.getIsPrivate() == 0 ){
                        loaded.add(model);
                    }
                }

                contacts = DbHelper.getInstance().getFriendContacts();
                for (int i = 0; i < contacts.size(); i++) {
                    // A friend gets a new chat only when no non-private loaded chat has a localId
                    // equal to the friend's uid. The new chat is also recorded in
                    // contactConversationModels.
                    if (noConId(loaded, contacts.get(i))) {
                        String conversationName = ShowNameUtils.showName(contacts.get(i));
                        ConversationModel contactConversation = DbHelper.getInstance().foundFriendsConversation(String.valueOf(contacts.get(i).getUid()), 0, conversationName, contacts.get(i).getAvatar(), contacts.get(i).getStar(), false);
                        loaded.add(contactConversation);
                        contactConversationModels.add(contactConversation);
                    }
                }
                // Hands the assembled list to the main thread.
                mhandler.sendMessage(mhandler.obtainMessage(0, loaded));
            }
        }).start();

        copy = (TextView) findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the button copies the link. When the link is empty
                // nothing happens, and the button is invisible in that state anyway.
                if (selectConversationModels.size() == 0) {
                    if (!TextUtils.isEmpty(link)) {
                        StringUtils.copyStr(mContext,
                                link);
                        // The toast text depends on the constructor used: a null miniLocalModel
                        // gives the link-copied message.
                        Utils.showShortToast(mContext, miniLocalModel == null ? mContext.getResources().getString(R.string.group_type_link_has_copy) : mContext.getResources().getString(R.string.applet_tip));
                    }
                } else {
                    // A non-empty comment adds one more entry per picked chat, built by
                    // foundTemporaryConversation and carrying the comment. These entries are
                    // scheduled after all the others. For example, 2 picked chats plus a comment
                    // give 4 entries.
                    if (!TextUtils.isEmpty(strComment)) {
                        List<ConversationModel> list = new ArrayList<>();
                        for (ConversationModel model : selectConversationModels
                        ) {
                            ConversationModel conversationModel = DbHelper.getInstance().foundTemporaryConversation(model);
                            conversationModel.setStrComment(strComment);
                            list.add(conversationModel);
                        }
                        if (list.size() > 0) {
                            selectConversationModels.addAll(list);
                        }
                    }
                    ImportantDataDialog importantDataDialog = new ImportantDataDialog(mContext, mContext.getResources().getString(R.string.forward_title_ing));
                    importantDataDialog.show();
                    // A one-element array so the lambdas can change it. It starts at the current
                    // time in seconds, and each task adds 1 before sending, so the first send uses
                    // now + 1.
                    long[] msg_serial_no = {System.currentTimeMillis() / 1000};
                    // A single thread runs the tasks, so the increments and sends happen one at a
                    // time in schedule order.
                    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
                    for (int i = 0; i < selectConversationModels.size(); i++) {
                        ConversationModel conversationModel = selectConversationModels.get(i);
                        // Task i is delayed 200 * i ms, so 4 entries start at 0, 200, 400 and 600
                        // ms.
                        scheduler.schedule(() -> {
                            try {
                                msg_serial_no[0]++;
                                // Each send starts with an empty temporary message list on its
                                // chat.
                                conversationModel.setMsgTemporaryModels(new ArrayList<>());
                                ChatSendMsgHelper.ChatSendMsgParams chatSendMsgParams = new ChatSendMsgHelper.ChatSendMsgParams(conversationModel, null, null, null, false, null);
                                // An entry with a comment sends the comment. Otherwise the entry
                                // sends the link as text or, when there is no link, the
                                // mini-program message.
                                if (!TextUtils.isEmpty(conversationModel.getStrComment())) {
                                    ChatSendMsgHelper.sendText(conversationModel.getStrComment(), 0, new ArrayList<>(), chatSendMsgParams, msg_serial_no[0], null);
                                } else if (!TextUtils.isEmpty(link)) {
                                    ChatSendMsgHelper.sendText(link, 0, new ArrayList<>(), chatSendMsgParams, msg_serial_no[0], null);
                                } else {
                                    ChatSendMsgHelper.sendMiniMessage(miniLocalModel, msg_serial_no[0], chatSendMsgParams, 0);
                                }
                            } catch (Throwable e) {
                                // A failure is only printed, so later sends still run.
                                e.printStackTrace();
                            }

                        }, 200 * i, TimeUnit.MILLISECONDS);
                    }
                    // After shutdown the executor accepts no new tasks but by default still runs
                    // the delayed ones already scheduled, and the thread ends after the last one.
                    scheduler.shutdown();
                    // Fires size * 200 ms after scheduling, 200 ms after the last task's start
                    // time (800 ms for 4 entries). The delay is computed from the count, not from
                    // when the tasks finish.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Utils.showShortToast(mContext, mContext.getString(R.string.toast_forward_success));
                            // The progress dialog is dismissed only when Utils.isDestroy returns
                            // false for the activity.
                            if (!Utils.isDestroy(mContext))
                                importantDataDialog.dismiss();
                            // The event carries the whole list, including any comment entries.
                            EventBus.getDefault().post(new FlyMessageEvent("event_update_LINK_conversation", selectConversationModels, true));
                            dismiss();
                        }
                    }, selectConversationModels.size() * 200);
                }
            }
        });


        ivShare = findViewById(R.id.iv_share);
        // Without a link, share and copy start invisible but keep their layout space.
        if (TextUtils.isEmpty(link)) {
            ivShare.setVisibility(View.INVISIBLE);
            copy.setVisibility(View.INVISIBLE);
        }
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatHelper.shareText(mContext, link);
            }
        });

        ivFind = findViewById(R.id.iv_find);
        ivFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering search mode empties the grid until text is typed.
                llFind.setVisibility(View.VISIBLE);
                llTip.setVisibility(View.GONE);
                adapter.setNewData(new ArrayList<>());
                showSoftInput();
            }
        });
        etComment = findViewById(R.id.et_comment);
        llFind = findViewById(R.id.ll_find);
        etTop = findViewById(R.id.et_top);
        cancelTop = findViewById(R.id.cancel_top);
        llTip = findViewById(R.id.ll_tip);
        cancelTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as in the item click: clearing fires doSearch(""), then the full list
                // is restored.
                etTop.setText("");
                llFind.setVisibility(View.GONE);
                llTip.setVisibility(View.VISIBLE);
                adapter.setNewData(conversationModels);
                hideSoftInput();
            }
        });


        etTop.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the search.
                doSearch(s.toString());
            }
        });

        etComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                strComment = s.toString();
            }
        });
    }

    /**
     * Rebuilds searchConversations from the full list using a case-sensitive substring match on
     * the username. A null username counts as "" and never matches a non-empty key. For example,
     * the key "an" matches "Dan" but not "Anna". An empty key shows an empty grid rather than
     * every chat.
     */
    private void doSearch(String key) {

        if (searchConversations == null) {
            searchConversations = new ArrayList<>();

        } else {
            searchConversations.clear();
        }
        if (!TextUtils.isEmpty(key)) {
            for (ConversationModel model : conversationModels
            ) {
                String name = TextUtils.isEmpty(model.getUsername()) ? "" : model.getUsername();
                if (name.indexOf(key) != -1) {
                    searchConversations.add(model);
                }
            }
            adapter.setNewData(searchConversations);
        } else {
            adapter.setNewData(new ArrayList<>());
        }
    }


    /**
     * Returns false as soon as a non-private chat's localId, parsed as a long, equals the
     * contact's uid. Returns true when none does, including for an empty list.
     */
    private boolean noConId(List<ConversationModel> cons, ContactModel model) {
        for (ConversationModel conversationModel : cons
        ) {
            if (conversationModel.getIsPrivate() == 0
                    && Long.valueOf(conversationModel.getLocalId()).longValue() == model.getUid()) {
                return false;
            }
        }
        return true;
    }

    private ConversationModel noSaveCon(ConversationModel model) {
        for (ConversationModel conversationModel : contactConversationModels
        ) {
            if (conversationModel.getIsPrivate() == model.getIsPrivate() && conversationModel.getLocalId() == model.getLocalId()) {
                return conversationModel;
            }
        }
        return null;
    }


    /**
     * Focus is requested first. The keyboard request is posted to etTop's queue so it runs after
     * the current work, once focus has been applied.
     */
    public void showSoftInput() {
        etTop.requestFocus();
        etTop.setFocusable(true);
        etTop.setFocusableInTouchMode(true);
        etTop.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(etTop, 0);
            }
        });
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInput() {
        // etTop's window token identifies the dialog window whose keyboard is closed.
        mInputManager.hideSoftInputFromWindow(etTop.getWindowToken(), 0);
    }


    /**
     * With no picks, the header shows the default title and copy label, the comment area slides
     * out over 300 ms, and the button is hidden when there is no link. With picks, the names are
     * joined by ", ", the count fills the button label (3 picks put "3" into shar_select_chat),
     * and the comment area slides in.
     */
    private void showName() {

        if (memberNanme.size() == 0) {
            name.setText(R.string.select_chat);
            copy.setText(R.string.melon_down_copy_link);
            AnimationUtils.hideBottomAnimation(llComment, 300L);
            if (TextUtils.isEmpty(link)) {
                copy.setVisibility(View.INVISIBLE);
            }
        } else {
            // The button is shown even without a link, because with picks it sends.
            copy.setVisibility(View.VISIBLE);
            String string = StringUtils.join(memberNanme, ", ");
            name.setText(string);
            copy.setText(mContext.getResources().getString(R.string.shar_select_chat, memberNanme.size() + ""));
            AnimationUtils.showBottomAnimation(llComment, 300L);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view registers this listener.
        if (v == cancel) {
            dismiss();
        }
    }

    public interface ComommonItemClick {
        public void callback(int tag);
    }

}
