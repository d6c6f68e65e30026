/*
 * Full-screen search overlay for the chat list. On creation it inflates its layout, widens the
 * toolbar with an animation, focuses the query box and fills a five-column grid with friend
 * contacts. Every edit to the query rebuilds searchConversations from three local sources: contact
 * display names, conversation names and stored message text. It then sorts the rows by group code,
 * marks the group headers and hands the list to searchAdpter. Pressing the keyboard search key
 * asks the server for one exact account and appends that person to the same list. Tapping a row or
 * contact opens a chat or the cloud disk and closes the overlay, which reports two empty lists to
 * commonCallBack.
 */
package com.lorvidor.flychat.view.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.adapter.ContactAdapterHorizontal;
import com.lorvidor.flychat.adapter.ConversationSearchAdapter;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.listener.ConversationsCallBack;
import com.lorvidor.flychat.listener.ExactSearchUserCallBack;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.StaticFinalParameterHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.ConversationSearchViewModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.ViewSizeChangeAnimation;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Built in code from an Activity and a callback, then added to a parent by the caller; it is its
 * own click listener for the cancel button, the clear icon and the root layout.
 */
public class ConversationSearchView extends RelativeLayout implements View.OnClickListener {
    private Activity context;
    private EditText etSearch;
    private RecyclerView recyclerviewSearch;
    private RecyclerView recyclerCons;
    private ImageView ivClear;
    private TextView tvCancel;
    private MainToolbar mainToolbar;
    private int screenWidth;
    private LinearLayout llRoot;
    private TextView tvTitp;
    /**
     * Conversations are loaded once in initSearchView, so doSearch always scans that snapshot
     * while this view exists.
     */
    private List<ConversationModel> ConversationDatas;
    public ConversationSearchAdapter searchAdpter;

    /**
     * Current result rows. doSearch and the empty-query path replace it with a new list, and
     * setNewData passes that same instance to searchAdpter, so an adapter click position indexes
     * straight into it.
     */
    public List<ConversationSearchViewModel> searchConversations = new ArrayList<>();
    private LinearLayout llContacts;
    private TextView tvNodata;
    private ContactAdapterHorizontal adapterHorizontal;
    private ConversationsCallBack commonCallBack;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvLoadMore;
    /**
     * Index of the last contact chunk appended to newDatas; the load-more footer advances it by
     * one per tap.
     */
    private int grouplistPosition = 0;
    private int grouplistNum;
    List<List<ContactModel>> grouplist;
    /**
     * Contacts currently in the grid; the horizontal adapter is built on this list, so grid click
     * positions index into it.
     */
    private List<ContactModel> newDatas = new ArrayList<>();
    /**
     * The full friend list, used both to fill the grid and as the source for name matching in
     * doSearch.
     */
    private List<ContactModel> contacts = new ArrayList<>();
    private static final int MILL = 500;
    private long mill;
    /**
     * Chunk size handed to groupListByQuantity when the friend list is longer than 50.
     */
    private static final int maxiNum = 50;

    /**
     * The whole UI is built here, so the view is ready to add as soon as the constructor returns;
     * commonCallBack may be null, which hiddenSearchAnim checks.
     */
    public ConversationSearchView(Activity context, ConversationsCallBack commonCallBack) {
        super(context);
        this.context = context;
        this.commonCallBack = commonCallBack;
        initView();
    }

    private void initView() {
        DisplayMetrics screenRelatedInformation = DensityUtil.getScreenRelatedInformation(context);
        // Without screen metrics the method returns before inflating, so the view has no children
        // and its view fields stay unset.
        if (screenRelatedInformation == null) {
            return;
        }
        screenWidth = screenRelatedInformation.widthPixels;
        View inflate = View.inflate(context, R.layout.layout_conversation_search, null);
        smartRefreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.smartRefreshLayout);
        // The refresh layout's damping is set up through the main activity singleton, which must
        // already exist.
        FlyMainActivity.getInstance().setDampingEffect(smartRefreshLayout);
        tvNodata = (TextView) inflate.findViewById(R.id.tvNodata);
        llRoot = inflate.findViewById(R.id.llRoot);
        // Setting a listener makes llRoot clickable, so taps on the overlay background are
        // consumed; onClick has no branch for it, so they do nothing else.
        llRoot.setOnClickListener(this);
        mainToolbar = (MainToolbar) inflate.findViewById(R.id.mainToolbar);
        tvCancel = inflate.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvTitp = inflate.findViewById(R.id.tvTitp);
        llContacts = inflate.findViewById(R.id.ll_Contacts);
        recyclerCons = inflate.findViewById(R.id.recyclerCons);
        recyclerviewSearch = inflate.findViewById(R.id.recyclerviewSearch);
        etSearch = inflate.findViewById(R.id.etSearch);
        ivClear = inflate.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);

        // The hint text is formatted with "@" as its argument.
        tvTitp.setText(context.getString(R.string.name_phono_search, "@"));
        addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Runs 100 ms later on the main thread, after the constructor has returned. It starts the
        // toolbar animation, then focuses etSearch before asking for the keyboard.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showSearchAnim();
            etSearch.requestFocus();
            etSearch.setFocusable(true);
            BaseActivity.showKeyboard(etSearch);
        }, 100);
        // Must come after the lookups above, because the listeners it installs use etSearch,
        // ivClear, llContacts and tvNodata.
        initSearchView();
    }

    private void initSearchView() {
        contacts = DbHelper.getInstance().getFriendContacts();
        adapterHorizontal = new ContactAdapterHorizontal(context, R.layout.contact_item_horizontal, newDatas);

        // Large friend lists are paged. Only the first chunk goes into newDatas, and a load-more
        // footer appends one chunk per tap. With three chunks (grouplistNum 3) the index goes 0,
        // then 1, then 2; at 2, which equals grouplistNum - 1, the footer is removed.
        if (contacts.size() > 50) {
            grouplist = RecMsgManager.getInstance().groupListByQuantity(contacts, maxiNum);
            grouplistNum = grouplist.size();
            newDatas.addAll(grouplist.get(grouplistPosition));
            View footer = context.getLayoutInflater().inflate(R.layout.layout_conversation_search_foot, null);
            tvLoadMore = footer.findViewById(R.id.tv_load_more);
            adapterHorizontal.addFooterView(footer);
            // newDatas is the list the adapter was built with; calling setNewData again after
            // addAll refreshes the grid.
            adapterHorizontal.setNewData(newDatas);

            tvLoadMore.setOnClickListener(view -> {
                grouplistPosition += 1;
                newDatas.addAll(grouplist.get(grouplistPosition));
                adapterHorizontal.setNewData(newDatas);
                if (grouplistPosition == grouplistNum - 1) {
                    adapterHorizontal.removeAllFooterView();
                }
            });
        } else {
            newDatas.addAll(contacts);
            adapterHorizontal.setNewData(newDatas);
        }
        adapterHorizontal.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The footer sits after the items, so position maps directly onto newDatas.
                ContactModel contactModel = newDatas.get(position);
                ContactAdapterHelper.converClick(context, contactModel, false);
                // The chat or contact action is started first, then the overlay animates away.
                hiddenSearchAnim();
            }
        });

        // The contact grid has five columns.
        MyGridLayoutManager myLayoutManager = new MyGridLayoutManager(context, 5);
        recyclerCons.setLayoutManager(myLayoutManager);
        recyclerCons.setAdapter(adapterHorizontal);
        ConversationDatas = DbHelper.getInstance().getConversations();

        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(context);
        myLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerviewSearch.setLayoutManager(myLinearLayoutManager);
        searchAdpter = new ConversationSearchAdapter(context, R.layout.item_conversationsearch);
        recyclerviewSearch.setAdapter(searchAdpter);
        searchAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The overlay starts hiding before the chat is opened. The row is read from
                // searchConversations, which is the adapter's current list.
                hiddenSearchAnim();
                ConversationSearchViewModel conversationSearchViewModel = searchConversations.get(position);
                // Message-text rows open the conversation and also pass the current query text to
                // ChatActivity.
                if (conversationSearchViewModel.getPosition() == StaticFinalParameterHelper.CHAT_RECORDS) {
                    ChatActivity.startChatActivity(context, conversationSearchViewModel.getLocalId(), conversationSearchViewModel.getIsPrivate(),
                            conversationSearchViewModel.getChatType(), etSearch.getText().toString());
                } else {
                    // Any other row whose localId is the signed-in user's own id opens the cloud
                    // disk instead of a chat.
                    if (Long.valueOf(conversationSearchViewModel.getLocalId()) == UCManager.getInstance().getUserId()) {
                        ContactAdapterHelper.gotoCloud(context);
                        return;
                    }
                    ChatActivity.startChatActivity(context, conversationSearchViewModel.getLocalId(), conversationSearchViewModel.getIsPrivate(),
                            conversationSearchViewModel.getChatType());
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed, so a query of only spaces counts as empty and restores the
                // contact grid.
                String search = s.toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ivClear.setVisibility(View.GONE);
                    // A new empty list is swapped in rather than the old one being cleared, and
                    // the adapter is pointed at it.
                    searchConversations = new ArrayList<>();
                    searchAdpter.setNewData(searchConversations);
                    llContacts.setVisibility(View.VISIBLE);
                    if (tvNodata.getVisibility() == View.VISIBLE) {
                        tvNodata.setVisibility(View.GONE);
                    }
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    // A search runs only while the query box is visible, and it runs synchronously
                    // inside this callback on every edit.
                    if (etSearch.getVisibility() == VISIBLE) {
                        mill = System.currentTimeMillis();
                        doSearch(search);
                    }
                }
            }
        });
        // The keyboard search key triggers a server lookup on top of the local results. Every path
        // returns false, so the editor's default action handling still runs.
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                BaseActivity.hiddenKeyboard(etSearch);
                String tvNickname = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(tvNickname)) {
                    return false;
                }
                StaticFinalParameterHelper.getAccount(tvNickname, "", new ExactSearchUserCallBack() {
                    @Override
                    public void callback(String account, String data) {
                        // No account found: a toast is shown only when the local search also
                        // produced no rows.
                        if (TextUtils.isEmpty(account)) {
                            if (searchConversations.size() == 0)
                                Utils.showShortToast(context, context.getResources().getString(R.string.search_none));
                        } else {
                            if (tvNodata.getVisibility() == View.VISIBLE) {
                                tvNodata.setVisibility(View.GONE);
                            }
                            if (llContacts.getVisibility() == View.VISIBLE) {
                                llContacts.setVisibility(View.GONE);
                            }
                            //防止重复添加
                            HttpsGetRequestHelper.getContactSearchResult(context, UCManager.getInstance().getFlyMainActivityName(),
                                    false, account, data, (success, contactModel) -> {
                                        if (success) {
                                            // Guards the list in case it is null before anything
                                            // is appended.
                                            if (searchConversations == null) {
                                                searchConversations = new ArrayList<>();
                                            }
                                            // A row with this uid already exists (isPrivate 0), so
                                            // the server result is dropped and the list is not
                                            // redrawn.
                                            if (hasConversationSearchByContactModel(contactModel)) {
                                                return;
                                            }
                                            // Server results are grouped by the sort code passed
                                            // as position. The user's own account is OWN, a
                                            // blacklisted stranger is BLACK, any other stranger is
                                            // STRANGER, and everyone else is CONTACT. The label
                                            // string becomes the group header.
                                            if (contactModel.getUid() == UCManager.getInstance().getUserId()) {
                                                searchConversations.add(
                                                        newConversationSearchViewModelByContactModelByConversationModel(
                                                                contactModel, StaticFinalParameterHelper.OWN,
                                                                context.getString(R.string.own)));
                                            } else {
                                                if (contactModel.getStranger() == 1) {
                                                    if (contactModel.getBlackFriend() == 1) {
                                                        searchConversations.add(
                                                                newConversationSearchViewModelByContactModelByConversationModel(
                                                                        contactModel, StaticFinalParameterHelper.BLACK,
                                                                        context.getString(R.string.black_list)));
                                                    } else {
                                                        searchConversations.add(
                                                                newConversationSearchViewModelByContactModelByConversationModel(
                                                                        contactModel, StaticFinalParameterHelper.STRANGER,
                                                                        context.getString(R.string.stranger)));
                                                    }
                                                } else {
                                                    searchConversations.add(
                                                            newConversationSearchViewModelByContactModelByConversationModel(
                                                                    contactModel, StaticFinalParameterHelper.CONTACT,
                                                                    context.getString(R.string.contacts)));
                                                }
                                            }
                                            // The full list is re-sorted and re-headed, so the new
                                            // row lands inside its group.
                                            setNewData();
                                        } else {
                                            // On failure the no-data text appears only if there
                                            // are no local rows either.
                                            if (searchConversations.isEmpty() &&
                                                    tvNodata.getVisibility() == View.GONE) {
                                                tvNodata.setVisibility(VISIBLE);
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
            return false;
        });
    }

    private void doSearch(String search) {
        // Each search starts from a new list, so rows from the previous query, including any
        // server-added row, are discarded.
        searchConversations = new ArrayList<>();
        if (TextUtils.isEmpty(search)) {
            searchAdpter.setNewData(searchConversations);
            return;
        } else {
            // The query is given to the adapter before its rows are replaced.
            searchAdpter.setTip(search);
        }
        // Contact matching is a case-insensitive substring test on the display name: "ann" matches
        // "Joanna".
        String searchLower = search.toString().toLowerCase();
        //查找联系人
        for (ContactModel contactModel : contacts) {
            String showName = ShowNameUtils.showName(contactModel);
            showName = showName.toLowerCase();
            if (showName.contains(searchLower)) {
                searchConversations.add(
                        newConversationSearchViewModelByContactModelByConversationModel(
                                contactModel, StaticFinalParameterHelper.CONTACT,
                                context.getString(R.string.contacts)));
            }
        }
        //查找聊天记录
        List<MsgTemporaryModel> msgs = DbHelper.getInstance().getMsgByText(search);
        //查找会话
        if (ConversationDatas != null) {
            // For each conversation, a name match adds one CONVERSATION row. Every matching
            // message adds to a single CHAT_RECORDS row for that conversation. Three matching
            // messages in one chat give one row whose tipNum goes 1, 2, 3.
            for (int i = 0; i < ConversationDatas.size(); i++) {
                ConversationModel conversationModel = ConversationDatas.get(i);
                String username = "";
                // Conversations with conType 5 are matched by the cloud-disk label rather than
                // their stored username.
                if (conversationModel.getConType() == 5) {
                    username = context.getString(R.string.cloud_disk);
                } else if (!TextUtils.isEmpty(conversationModel.getUsername())) {
                    username = conversationModel.getUsername();
                }
                if (!TextUtils.isEmpty(username) && username.toLowerCase().contains(search.toLowerCase())) {
                    searchConversations.add(
                            newConversationSearchViewModelByContactModelByConversationModel(
                                    conversationModel, StaticFinalParameterHelper.CONVERSATION,
                                    context.getString(R.string.yx_forward_conversation),
                                    ""));
                }
                // With no message hits, the inner loop is skipped but name matching continues for
                // the remaining conversations.
                if (CollectionUtils.isEmpty(msgs)) {
                    continue;
                }
                for (MsgTemporaryModel msgTemporaryModel : msgs) {
                    // A message belongs to a conversation when both isPrivate and the numeric
                    // localId are equal.
                    if (conversationModel.getIsPrivate() == msgTemporaryModel.getIsPrivate()) {
                        long id = Long.parseLong(conversationModel.getLocalId());
                        if (id == msgTemporaryModel.getLocalId()) {
                            // Empty text fields become "", so rows never carry a null message
                            // string.
                            String text = TextUtils.isEmpty(msgTemporaryModel.getText()) ? "" :
                                    msgTemporaryModel.getText();
                            String textContent = TextUtils.isEmpty(msgTemporaryModel.getTextContent())
                                    ? "" : msgTemporaryModel.getTextContent();
                            //是否编辑
                            if (msgTemporaryModel.isEdit()) {
                                // For edited messages the row shows textContent instead of text,
                                // even when textContent is "".
                                text = textContent;
                            }
                            // The chat-records label is part of the key, so a CONVERSATION row for
                            // the same chat is not mistaken for this one. Only the first matching
                            // message's text is kept as msgStr.
                            ConversationSearchViewModel conversationSearchViewModel = hasConversationSearchByConversationModel(
                                    conversationModel, context.getString(R.string.mixedmsg_title_default));
                            if (conversationSearchViewModel == null) {
                                searchConversations.add(
                                        newConversationSearchViewModelByContactModelByConversationModel(
                                                conversationModel, StaticFinalParameterHelper.CHAT_RECORDS,
                                                context.getString(R.string.mixedmsg_title_default), text));
                            } else {
                                int tipNum = conversationSearchViewModel.getTipNum();
                                tipNum += 1;
                                conversationSearchViewModel.setTipNum(tipNum);
                            }
                        }
                    }
                }
            }
        }
        setNewData();
    }

    private void setNewData() {
        // Rows are sorted ascending by their group code. Collections.sort is stable, so rows
        // inside a group keep their insertion order. If sorting throws, the stack trace is printed
        // and the list stays in insertion order.
        if (searchConversations.size() > 1) {
            try {
                Collections.sort(searchConversations, new Comparator<ConversationSearchViewModel>() {
                    @Override
                    public int compare(ConversationSearchViewModel o1, ConversationSearchViewModel o2) {
                        return (o1.getPosition() - o2.getPosition());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // show the group header only on the first item of each group
        if (searchConversations.size() > 0) {
            // The first row always shows its header; each later row shows one only if its label
            // differs from the row before. Labels [Contacts, Contacts, Chat records] give true,
            // false, true. The index is advanced inside the body.
            for (int i = 0; i < searchConversations.size(); ) {
                ConversationSearchViewModel conversationSearchViewModel = searchConversations.get(i);
                if (i == 0) {
                    conversationSearchViewModel.setShowLetter(true);
                }
                i++;
                if (i <= searchConversations.size() - 1) {
                    ConversationSearchViewModel conversationSearchViewModel2 = searchConversations.get(i);
                    // A missing label on the previous row counts as "", so a next row with a null
                    // label still gets its own header.
                    String name = TextUtils.isEmpty(conversationSearchViewModel.getLettetName()) ? "" :
                            conversationSearchViewModel.getLettetName();
                    String name2 = conversationSearchViewModel2.getLettetName();
                    if (name.equals(name2)) {
                        conversationSearchViewModel2.setShowLetter(false);
                    } else {
                        conversationSearchViewModel2.setShowLetter(true);
                    }
                }
            }
        }
        // Any result hides both the contact grid and the no-data text.
        if (searchConversations.size() > 0) {
            llContacts.setVisibility(View.GONE);
            tvNodata.setVisibility(View.GONE);
        }
        // An empty result shows the no-data text but leaves the contact grid as it was.
        if (searchConversations.size() == 0 && tvNodata.getVisibility() == View.GONE) {
            tvNodata.setVisibility(VISIBLE);
        }
        // The adapter now holds this exact list instance, which is why click handlers read
        // positions from searchConversations.
        searchAdpter.setNewData(searchConversations);
    }

    /**
     * Contact rows always use chatType 1, isPrivate 0 and conType 0, with the uid as localId. str
     * is the group header label and position is the sort code used by setNewData.
     */
    private ConversationSearchViewModel newConversationSearchViewModelByContactModelByConversationModel(ContactModel contactModel, int position, String str) {
        ConversationSearchViewModel conversationSearchViewModel = new ConversationSearchViewModel();
        conversationSearchViewModel.setLocalId(String.valueOf(contactModel.getUid()));
        conversationSearchViewModel.setChatType(1);
        conversationSearchViewModel.setIsPrivate(0);
        conversationSearchViewModel.setAvatar(contactModel.getAvatar());
        conversationSearchViewModel.setName(ShowNameUtils.showName(contactModel));
        conversationSearchViewModel.setConType(0);
        //分组
        conversationSearchViewModel.setLettetName(str);
        conversationSearchViewModel.setMsgStr("");
        conversationSearchViewModel.setPosition(position);
        return conversationSearchViewModel;
    }

    /**
     * The conversation's own chat type, privacy flag, image and conType are copied. CHAT_RECORDS
     * rows start with tipNum 1, which doSearch increments for each further message match.
     */
    private ConversationSearchViewModel newConversationSearchViewModelByContactModelByConversationModel(ConversationModel contactModel, int position, String str, String msgStr) {
        ConversationSearchViewModel conversationSearchViewModel = new ConversationSearchViewModel();
        conversationSearchViewModel.setLocalId(contactModel.getLocalId());//uid、gid、cloudDiskid
        conversationSearchViewModel.setChatType(contactModel.getChatType());
        conversationSearchViewModel.setIsPrivate(contactModel.getIsPrivate());
        conversationSearchViewModel.setAvatar(contactModel.getImgurl());
        conversationSearchViewModel.setName(contactModel.getUsername());
        conversationSearchViewModel.setConType(contactModel.getConType());
        //分组
        conversationSearchViewModel.setLettetName(str);
        conversationSearchViewModel.setMsgStr(msgStr);
        conversationSearchViewModel.setPosition(position);
        if (position == StaticFinalParameterHelper.CHAT_RECORDS) {
            conversationSearchViewModel.setTipNum(1);
        }
        return conversationSearchViewModel;
    }

    /**
     * Returns the existing row with the same isPrivate, localId and group label, or null. A null
     * localId or label is compared as "".
     */
    private ConversationSearchViewModel hasConversationSearchByConversationModel(ConversationModel model, String name) {
        if (model == null) {
            return null;
        }
        String localId = TextUtils.isEmpty(model.getLocalId()) ? "" : model.getLocalId();//uid、gid、cloudDiskid
        name = TextUtils.isEmpty(name) ? "" : name;
        for (ConversationSearchViewModel conversationSearchViewModel : searchConversations) {
            String modelName = TextUtils.isEmpty(conversationSearchViewModel.getLettetName()) ? "" :
                    conversationSearchViewModel.getLettetName();
            if (model.getIsPrivate() == conversationSearchViewModel.getIsPrivate() &&
                    localId.equals(conversationSearchViewModel.getLocalId()) &&
                    modelName.equals(name)) {
                return conversationSearchViewModel;
            }
        }
        return null;
    }

    /**
     * Returns true if any row has isPrivate 0 and the contact's uid as localId. That covers
     * contact rows and also conversation rows whose isPrivate is 0.
     */
    private boolean hasConversationSearchByContactModel(ContactModel contactModel) {
        for (ConversationSearchViewModel conversationSearchViewModel : searchConversations) {
            if (conversationSearchViewModel.getIsPrivate() == 0 &&
                    String.valueOf(contactModel.getUid()).equals(conversationSearchViewModel.getLocalId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view == tvCancel) {
            hiddenSearchAnim();
        } else if (view == ivClear) {
            // Clearing the text fires afterTextChanged with an empty query, which resets the
            // results and shows the contact grid. Focus and the keyboard are then restored 100 ms
            // later.
            etSearch.setText("");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                etSearch.requestFocus();
                etSearch.setFocusable(true);
                BaseActivity.showKeyboard(etSearch);
            }, 100);
        }
    }

    /**
     * Animates the toolbar root with 0 dp and the screen width over 200 ms; hiddenSearchAnim uses
     * 50 dp with the same width.
     */
    private void showSearchAnim() {
        Animation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 0), screenWidth);
        animation.setDuration(200);
        mainToolbar.getRoot().startAnimation(animation);
    }

    private class splashhandler implements Runnable {

        @Override
        public void run() {
            if ((System.currentTimeMillis() - mill) >= 500) {
                String search = etSearch.getText().toString();
                if ("".equals(search)) {
                    ivClear.setVisibility(View.GONE);
                    searchConversations = new ArrayList<>();
                    searchAdpter.setNewData(searchConversations);
                    llContacts.setVisibility(View.VISIBLE);
                    if (tvNodata.getVisibility() == View.VISIBLE) {
                        tvNodata.setVisibility(View.GONE);
                    }
                    return;
                }
                doSearch(search);
            }
        }
    }

    /**
     * Public so the caller can close the overlay. Focus is requested before the keyboard is
     * hidden. When the 200 ms animation ends, the view is set to GONE rather than removed from its
     * parent.
     */
    public void hiddenSearchAnim() {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        BaseActivity.hiddenKeyboard(etSearch);
        Animation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 50), screenWidth);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                // The caller is told the search closed through two empty lists, and only if a
                // callback was given.
                if (commonCallBack != null)
                    commonCallBack.callback(new ArrayList<>(), new ArrayList<>());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mainToolbar.getRoot().startAnimation(animation);
    }

    /**
     * Hides the keyboard without closing the overlay.
     */
    public void hiddenKeyboard() {
        BaseActivity.hiddenKeyboard(etSearch);

    }
}
