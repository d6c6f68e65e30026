/*
 * Shows a full-screen overlay that searches a given contact list and acts on the contact tapped,
 * according to a type string. The constructor normalises type, and initView sets the toolbar title
 * for that type, wires the views and, after 100 ms, animates the toolbar and opens the keyboard.
 * Each text edit filters contacts into mSearchContacts, and setAdapterData makes searchContacts
 * refer to that list and passes it to the adapter. A tap looks up searchContacts at the tapped
 * position and runs the type's action: a call dialog for NEW_CALL, converClick for PRIVATE.
 * hiddenSearchAnim then hides the view and reports the contact through contactResult. Cancel, the
 * backdrop, or touching an empty result list reports null instead.
 */
package com.lorvidor.flychat.view.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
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

import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.flychat.adapter.ContactFragmentAdapter;
import com.lorvidor.flychat.entity.model.PingYinUtil;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.ContactSelectCall;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.manager.SwipeRecyclerViewHelper;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.ViewSizeChangeAnimation;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.recycleleftandright.OnItemClickListener;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人
 */
public class FriendSearchView extends RelativeLayout implements View.OnClickListener, OnItemClickListener {

    private EditText etSearch;
    private TextView tvCancel;
    private LinearLayout llRoot;
    private SwipeRecyclerView lvContact;

    /**
     * The host Activity, used for inflation, resources, dialogs and starting calls.
     */
    private Activity  context;
    private ContactSelectCall commonCallBack;


    private ImageView    ivClear;
    private int        screenWidth;

    /**
     * Full contact list from the caller. If it is null or empty, typing only shows the clear icon
     * and leaves the results untouched.
     */
    private List<ContactModel> contacts;
    private String             strLeft;
    private MainToolbar mainToolbar;
    /**
     * Set to "" when the caller passes null or empty, so the equals calls in setTitle, initView
     * and onItemClick never run on null.
     */
    private String type;
    /**
     * Title text shown for the OTHER type.
     */
    private String title;


    public FriendSearchView(Activity context, String strLeft, String type, List<ContactModel> contacts, ContactSelectCall callBack) {
        super(context);
        this.context = context;
        this.commonCallBack = callBack;
        this.type = TextUtils.isEmpty(type) ? "" : type;
        this.contacts = contacts;
        this.strLeft = strLeft;
        initView();
    }

    /**
     * Values for type. All five select a toolbar title in initView, but only NEW_CALL and PRIVATE
     * add an action in onItemClick.
     */
    public static final String NEW_CALL = "new_call";

    public static final String CARD = "card";

    public static final String BLACK = "black";

    public static final String PRIVATE = "private";

    public static final String OTHER = "other";

    /**
     * initView runs inside the constructor, before a caller can call this, so for OTHER it first
     * sets a null title. This call supplies the real one. mainToolbar is null if initView returned
     * early.
     */
    public void setTitle(String title){
        this.title =title;
        if(type.equals(OTHER) && mainToolbar != null){
            mainToolbar.getTvTitle().setText(title);
        }
    }

    private void initView() {

        DisplayMetrics displayMetrics = DensityUtil.getScreenRelatedInformation(context);

        if (displayMetrics == null) {
            return;
        }

        screenWidth = displayMetrics.widthPixels;

        View root = View.inflate(context, R.layout.layout_friend_search, null);
        mainToolbar = root.findViewById(R.id.mainToolbar);
        if(!TextUtils.isEmpty(strLeft)){
            mainToolbar.getTvStart().setText(strLeft);
        }

        // Each type is compared on its own. With an unknown type no branch matches, and the
        // layout's default title stays.
        if(type.equals(NEW_CALL)){
            mainToolbar.getTvTitle().setText(R.string.new_call);
        }
        if(type.equals(CARD)){
            mainToolbar.getTvTitle().setText(R.string.send_card_title);
        }
        if(type.equals(BLACK)){
            mainToolbar.getTvTitle().setText(R.string.Move_into_the_blacklist_new);
        }
        if(type.equals(PRIVATE)){
            mainToolbar.getTvTitle().setText(R.string.add_private_title);
        }
        if(type.equals(OTHER)){
            mainToolbar.getTvTitle().setText(title);
        }



        llRoot = root.findViewById(R.id.llRoot);
        llRoot.setOnClickListener(this);

        etSearch = root.findViewById(R.id.etSearch);
        etSearch.setHint(R.string.search_contact_hint);
        // Cancel is looked up inside the included top search bar rather than at the layout root.
        tvCancel = root.findViewById(R.id.include_top_search).findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        ivClear = root.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);

        lvContact = root.findViewById(R.id.lvContact);
        // Layout manager and decoration come from SwipeRecyclerViewHelper and are kept in
        // protected fields.
        mLayoutManager = SwipeRecyclerViewHelper.createLayoutManager(context);
        mItemDecoration = SwipeRecyclerViewHelper.createItemDecoration(context);
        lvContact.setLayoutManager(mLayoutManager);
        lvContact.addItemDecoration(mItemDecoration);
        // Row taps on the SwipeRecyclerView are delivered to this class's onItemClick.
        lvContact.setOnItemClickListener(this);
        lvContact.setHasFixedSize(true);
        mContactAdapter = new ContactFragmentAdapter(context);
        lvContact.setAdapter(mContactAdapter);
        mContactAdapter.setSearch(true);

        // A touch-down on the list while there are no results closes the overlay with null.
        // Returning false lets the list still handle the touch.
        lvContact.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (searchContacts.isEmpty()) {
                    hiddenSearchAnim(null);
                }
            }
            return false;
        });

        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Posted 100 ms later on the main looper: this plays the show animation, focuses the field
        // and opens the keyboard.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showSearchAnim();
            etSearch.requestFocus();
            etSearch.setFocusable(true);
            BaseActivity.showKeyboard(etSearch);
        }, 100);
        addSearchListener();
    }


    @Override
    public void onClick(View v) {
        // Cancel and backdrop taps close with a null contact.
        if (v == tvCancel || v == llRoot) {
            hiddenSearchAnim(null);
        } else if (v == ivClear) {
            // Empty text makes afterTextChanged clear the results and hide this icon. The field is
            // then refocused after 100 ms.
            etSearch.setText("");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                showSearchAnim();
                etSearch.requestFocus();
                etSearch.setFocusable(true);
                BaseActivity.showKeyboard(etSearch);
            }, 100);
        }
    }


    private void showSearchAnim() {
        ViewSizeChangeAnimation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 0), screenWidth);
        animation.setDuration(200);
        mainToolbar.getRoot().startAnimation(animation);
    }

    /**
     * The keyboard is hidden immediately, and contactResult runs only after the animation ends and
     * the view is set GONE. contact is null for a cancel.
     */
    public void hiddenSearchAnim(ContactModel contact) {
        BaseActivity.hiddenKeyboard(etSearch);
        ViewSizeChangeAnimation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 50), screenWidth);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                if (commonCallBack != null) {
                    commonCallBack.contactResult(contact);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mainToolbar.getRoot().startAnimation(animation);
    }

    /**
     * Lets callers close the keyboard while keeping the overlay open.
     */
    public void hiddenKeyboard() {
        BaseActivity.hiddenKeyboard(etSearch);
    }

    private void addSearchListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text, so input of only spaces is treated as empty.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    hidlvContact();
                    ivClear.setVisibility(GONE);
                } else {
                    ivClear.setVisibility(VISIBLE);
                    // Without contacts, only the clear icon changes and the previous results stay
                    // as they are.
                    if (CollectionUtils.isEmpty(contacts)) {
                        return;
                    }
                    mill = System.currentTimeMillis();
                    String searchKey = content;

                    if ("".equals(searchKey)) {
                        hidlvContact();
                        ivClear.setVisibility(GONE);
                        return;
                    }

                    // the contact fields are lower-cased, so match against a lower-cased key
                    String lowerKey = searchKey.toLowerCase();
                    // mSearchContacts is reused and refilled in place. After the first search,
                    // searchContacts refers to this same list. For example, the key "Ann" gives
                    // lowerKey "ann", which matches a username "annie" or a remark "Anna"; the
                    // getPingYin check uses the untrimmed-case searchKey instead.
                    mSearchContacts.clear();
                    for (int i = 0; i < contacts.size(); i++) {
                        // getUsername is not guarded like the other fields, so each contact needs
                        // a non-null username.
                        if (FileUtils.isSubString(PingYinUtil.getPingYin(ShowNameUtils.showName(contacts.get(i))), PingYinUtil.getPingYin(searchKey)) ||
                                (contacts.get(i).getUsername().toLowerCase().contains(lowerKey)) ||
                                (!TextUtils.isEmpty(contacts.get(i).getFirstName()) && contacts.get(i).getFirstName().toLowerCase().contains(lowerKey)) ||
                                (!TextUtils.isEmpty(contacts.get(i).getLastName()) && contacts.get(i).getLastName().toLowerCase().contains(lowerKey)) ||
                                (!TextUtils.isEmpty(contacts.get(i).getAccountName()) && contacts.get(i).getAccountName().toLowerCase().contains(lowerKey)) ||
                                (!TextUtils.isEmpty(contacts.get(i).getRemark()) && contacts.get(i).getRemark().toLowerCase().contains(lowerKey))||
                                (!TextUtils.isEmpty(contacts.get(i).getMobile()) && contacts.get(i).getMobile().toLowerCase().contains(lowerKey))  ||
                                (!TextUtils.isEmpty(contacts.get(i).getSignature()) && contacts.get(i).getSignature().toLowerCase().contains(lowerKey))) {
                            mSearchContacts.add(contacts.get(i));
                        }
                    }

                    setAdapterData(mSearchContacts);
                    return;
                }

            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // Returning false keeps the default editor-action handling after the keyboard is
            // hidden.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    BaseActivity.hiddenKeyboard(etSearch);
                }
                return false;
            }
        });
    }


    /**
     * Rows currently shown. onItemClick indexes it and the list's touch listener checks whether it
     * is empty.
     */
    private List<ContactModel> searchContacts = new ArrayList<>();
    /**
     * Reusable result buffer, cleared and refilled on each search.
     */
    List<ContactModel> mSearchContacts = new ArrayList<>();



    private ContactFragmentAdapter mContactAdapter;

    protected RecyclerView.LayoutManager mLayoutManager;

    protected RecyclerView.ItemDecoration mItemDecoration;
    private static final int MILL = 500;
    private long mill;

    /**
     * A Runnable that skips a run when fewer than MILL (500) ms have passed since mill. Otherwise
     * it filters with the raw, untrimmed text against the lower-cased fields.
     */
    private class splashhandler implements Runnable {
        public void run() {
            long sysMill = System.currentTimeMillis();
            if (sysMill - mill < MILL) {
                return;
            }
            String content = etSearch.getText().toString();
            if ("".equals(content)) {
                hidlvContact();
                ivClear.setVisibility(GONE);
                return;
            }
            mSearchContacts.clear();
            for (int i = 0; i < contacts.size(); i++) {

                if (FileUtils.isSubString(PingYinUtil.getPingYin(ShowNameUtils.showName(contacts.get(i))), PingYinUtil.getPingYin(content)) ||
                        (contacts.get(i).getUsername().toLowerCase().contains(content)) ||
                        (!TextUtils.isEmpty(contacts.get(i).getFirstName()) && contacts.get(i).getFirstName().toLowerCase().contains(content)) ||
                        (!TextUtils.isEmpty(contacts.get(i).getLastName()) && contacts.get(i).getLastName().toLowerCase().contains(content)) ||
                        (!TextUtils.isEmpty(contacts.get(i).getAccountName()) && contacts.get(i).getAccountName().toLowerCase().contains(content)) ||
                        (!TextUtils.isEmpty(contacts.get(i).getRemark()) && contacts.get(i).getRemark().toLowerCase().contains(content))||
                        (!TextUtils.isEmpty(contacts.get(i).getMobile()) && contacts.get(i).getMobile().toLowerCase().contains(content))  ||
                        (!TextUtils.isEmpty(contacts.get(i).getSignature()) && contacts.get(i).getSignature().toLowerCase().contains(content))) {
                    mSearchContacts.add(contacts.get(i));
                }

            }

            setAdapterData(mSearchContacts);
        }
    }

    /**
     * Shows the list when there are matches. On an empty result the visibility is left as it was,
     * and the adapter still gets the empty list through replaceData.
     */
    private void setAdapterData(List<ContactModel> contactModels) {
        searchContacts = contactModels;
        if (!CollectionUtils.isEmpty(searchContacts)) {
            lvContact.setVisibility(VISIBLE);
        }
        mContactAdapter.replaceData(searchContacts);
    }

    /**
     * Points searchContacts at a new empty list rather than clearing mSearchContacts, so the
     * shared buffer keeps its contents until the next search. Visibility is not changed.
     */
    private void hidlvContact() {
        searchContacts = new ArrayList<>();
        mContactAdapter.replaceData(searchContacts);
    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        // adapterPosition indexes searchContacts, the list last passed to replaceData, so it
        // matches the tapped row.
        ContactModel contact = searchContacts.get(adapterPosition);
        if(type.equals(NEW_CALL)){
            // For NEW_CALL a dialog offers audio and video. The COMMON_DIALOG_SURE flag calls
            // startCall with 0, and any other flag calls it with 1.
            CommonDialog commonDialog = new CommonDialog(context, context.getString(R.string.commondialog_title), context.getString(R.string.commondialog_call
                    , ShowNameUtils.showName(contact)), context.getString(R.string.chat_tools_audio), context.getString(R.string.chat_tools_video), true, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int flag) {
                    if (flag == CommonDialog.COMMON_DIALOG_SURE) {
                        ContactAdapterHelper.startCall(context, contact, 0);
                    } else {
                        ContactAdapterHelper.startCall(context, contact, 1);
                    }
                }
            });
            commonDialog.show();
        }
        if(type.equals(CARD)){
        }
        if(type.equals(BLACK)){
        }
        if(type.equals(OTHER)){
        }

        if(type.equals(PRIVATE)){
            // For PRIVATE the tapped contact goes to ContactAdapterHelper.converClick with true.
            ContactAdapterHelper.converClick(context,contact,true);
        }

        // Runs for every type, including right after the NEW_CALL dialog is shown, so the overlay
        // closes and reports the contact while the dialog is still open.
        hiddenSearchAnim(contact);
    }
}
