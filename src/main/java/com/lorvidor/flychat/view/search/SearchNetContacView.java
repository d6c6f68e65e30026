/*
 * Shows a full-screen search overlay, inflated from layout_search, that filters a contact list
 * locally as the user types. When the search action key is pressed, it looks up an account
 * remotely and appends the result. Construction runs initView, which wires the views, schedules
 * the opening toolbar animation and keyboard, then installs the text and editor listeners. Local
 * filtering and the remote lookup both end in setAdapterData, which labels each contact and hands
 * the list to the adapter. Closing goes through hiddenSearchAnim, which hides the view once its
 * animation ends and reports the chosen contact, or null, to the ContactSelectCall.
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

import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.SearchNetContacViewAdapter;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.ContactSelectCall;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.StaticFinalParameterHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.ViewUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.ViewSizeChangeAnimation;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the cancel text, the root layout and the clear icon; onClick
 * tells them apart by reference.
 */
public class SearchNetContacView extends RelativeLayout implements View.OnClickListener {

    private Activity context;

    private LinearLayout llRoot;
    private MainToolbar mainToolbar;
    private ImageView ivClear;
    private EditText etSearch;
    private TextView tvCancel;
    private RecyclerView lvContact;

    /**
     * Receives the picked contact, or null when the overlay is dismissed without a pick, after the
     * closing animation ends.
     */
    private ContactSelectCall commonCallBack;
    /**
     * Source list for local filtering; when still null, addSearchListener fills it with friend
     * contacts from DbHelper.
     */
    private List<ContactModel> contacts;
    // 设备的宽度
    private int screenWidth;

    private SearchNetContacViewAdapter adapter;

    /**
     * Rebuilt on every local filter pass. After setAdapterData it is the same list object as
     * searchContacts, so clearing or adding to either changes both.
     */
    List<ContactModel> mSearchContacts = new ArrayList<ContactModel>();
    /**
     * Time in milliseconds of the latest local filter pass, stamped in afterTextChanged and
     * compared against MILL in splashhandler.
     */
    private long mill;
    private String strLeft = "";
    /**
     * "" selects add-friend mode and "type_group_num" selects group-member mode, which also turns
     * off the remote search. Any other value sets neither the title nor the hint.
     */
    private String typeShow;
    private String actName;
    /**
     * Holds whatever the adapter currently shows; item clicks index into it by position.
     */
    private List<ContactModel> searchContacts = new ArrayList<ContactModel>();

    /**
     * Minimum gap in milliseconds that splashhandler requires since the last keystroke-driven
     * pass.
     */
    private static final int MILL = 500;

    /**
     * Leaves contacts null, so filtering runs over the friend contacts loaded from DbHelper.
     */
    public SearchNetContacView(Activity context, String actName, String strLeft, String typeShow, ContactSelectCall commonCallBack) {
        super(context);
        this.context = context;
        this.commonCallBack = commonCallBack;
        // A null or empty type is stored as "", so the later equals calls on typeShow cannot meet
        // null.
        this.typeShow = TextUtils.isEmpty(typeShow) ? "" : typeShow;
        this.strLeft = strLeft;
        this.actName = actName;
        initView();
    }

    /**
     * Filters over the caller's contacts instead of the database friends; a null list still falls
     * back to DbHelper.
     */
    public SearchNetContacView(Activity context, String actName, String strLeft, String typeShow, List<ContactModel> contacts, ContactSelectCall commonCallBack) {
        super(context);
        this.context = context;
        this.commonCallBack = commonCallBack;
        this.typeShow = TextUtils.isEmpty(typeShow) ? "" : typeShow;
        this.strLeft = strLeft;
        this.contacts = contacts;
        this.actName = actName;
        initView();
    }

    private void initView() {
        DisplayMetrics dm = DensityUtil.getScreenRelatedInformation(context);
        // Without display metrics nothing is inflated or wired, so this view stays empty and its
        // child fields stay null.
        if (dm == null) return;
        // 获得屏幕的宽度
        screenWidth = dm.widthPixels;

        View view = View.inflate(context, R.layout.layout_search, null);

        mainToolbar = (MainToolbar) view.findViewById(R.id.mainToolbar);
        mainToolbar.getIvEnd().setImageResource(R.drawable.icon_toolbar_qrcode);
        if (!TextUtils.isEmpty(strLeft)) {
            mainToolbar.getTvStart().setText(strLeft);
        }
        llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
        llRoot.setOnClickListener(this);

        etSearch = (EditText) view.findViewById(R.id.etSearch);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);

        lvContact = (RecyclerView) view.findViewById(R.id.lvContact);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        lvContact.setLayoutManager(manager);
        adapter = new SearchNetContacViewAdapter(context, R.layout.item_group_member_alt);
        // Picks the title and hint for the mode; group mode uses a 14-size hint through ViewUtil.
        if(typeShow.equals("")){
            mainToolbar.getTvTitle().setText(R.string.menu_addfriend);
            // The hint string is formatted with "@" as its argument.
            etSearch.setHint(context.getResources().getString(R.string.name_phono_search,"@"));
        }else if(typeShow.equals("type_group_num")){
            mainToolbar.getTvTitle().setText(R.string.add_new_mebmer_title);
            String searchHint = context.getResources().getString(R.string.search);
            ViewUtil.setEditTextHintWithSize(etSearch, searchHint, 14);
        }
        lvContact.setAdapter(adapter);
        //结果列表点击事件
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            hiddenSearchAnim(searchContacts.get(position));
        });
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Waits 100 ms before animating the toolbar and raising the keyboard on the search field.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showSearchAnim();
            etSearch.requestFocus();
            etSearch.setFocusable(true);
            BaseActivity.showKeyboard(etSearch);
        }, 100);

        // Listeners are added last, after etSearch, ivClear, lvContact and adapter exist.
        addSearchListener();

    }

    @Override
    public void onClick(View v) {
        // Cancel and a tap on the root both close the overlay with a null result.
        if (v == tvCancel || v == llRoot) {
            hiddenSearchAnim(null);
        } else if (v == ivClear) {
            // Emptying the text makes afterTextChanged hide the list and the clear icon; the
            // delayed block then replays the opening animation and refocuses.
            etSearch.setText("");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                showSearchAnim();
                etSearch.requestFocus();
                etSearch.setFocusable(true);
                BaseActivity.showKeyboard(etSearch);
            }, 100);
        }
    }

    /**
     * 显示动画
     */
    private void showSearchAnim() {
        // Opens with a 0 dp value, against the 50 dp that hiddenSearchAnim uses, both alongside
        // the screen width.
        Animation anim = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 0), screenWidth);
        anim.setDuration(200);
        mainToolbar.getRoot().startAnimation(anim);
    }

    /**
     * 隐藏动画
     */
    public void hiddenSearchAnim(final ContactModel model) {

        // The keyboard is dismissed before the 200 ms closing animation starts.
        BaseActivity.hiddenKeyboard(etSearch);

        Animation anim = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 50), screenWidth);
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The overlay is gone before the callback runs, so the callback already sees it
                // hidden.
                setVisibility(View.GONE);
                if (commonCallBack != null) {
                    commonCallBack.contactResult(model);
                }
            }
        });
        mainToolbar.getRoot().startAnimation(anim);
    }

    /**
     * Lets a host close the keyboard without closing the overlay.
     */
    public void hiddenKeyboard(){
        BaseActivity.hiddenKeyboard(etSearch);
    }

    private void addSearchListener() {
        // Runs once during setup, so later changes to the database are not seen by this overlay.
        if(contacts == null) contacts = DbHelper.getInstance().getFriendContacts();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trimmed and lowercased so that matching ignores case and surrounding spaces.
                String inputName = s.toString().trim().toLowerCase();

                // Blank input clears the results and hides the clear icon instead of matching
                // everything.
                if(TextUtils.isEmpty(inputName)){
                    hidlvContact();
                    ivClear.setVisibility(View.GONE);
                    return;
                }

                ivClear.setVisibility(View.VISIBLE);
                lvContact.setVisibility(View.VISIBLE);

                // 检索
                if(CollectionUtils.isEmpty(contacts)) return;

                mill = System.currentTimeMillis();
                mSearchContacts.clear();

                if ("".equals(inputName)) {
                    hidlvContact();
                    ivClear.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < contacts.size(); i++) {
                        // A contact matches when any of letter, username, first name, last name,
                        // account name, remark, mobile, email or signature contains the query,
                        // ignoring case. For example, "ann" matches last name "Hanna". Only
                        // username is read without an emptiness check, so each contact needs a
                        // non-null username.
                        if ((!TextUtils.isEmpty(contacts.get(i).getLetter())
                                && contacts.get(i).getLetter().toLowerCase()
                                .contains(inputName))
                                || contacts.get(i).getUsername().toLowerCase().contains(inputName)
                                || (!TextUtils.isEmpty(contacts.get(i).getFirstName())
                                && contacts.get(i).getFirstName().toLowerCase().contains(inputName))
                                || (!TextUtils.isEmpty(contacts.get(i).getLastName())
                                && contacts.get(i).getLastName().toLowerCase().contains(inputName))
                                || (!TextUtils.isEmpty(contacts.get(i).getAccountName())
                                && contacts.get(i).getAccountName().toLowerCase().contains(inputName))
                                || (!TextUtils.isEmpty(contacts.get(i).getRemark())
                                && contacts.get(i).getRemark().toLowerCase().contains(inputName))
                                || (!TextUtils.isEmpty(contacts.get(i).getMobile())
                                && contacts.get(i).getMobile().toLowerCase().contains(inputName))
                                || (!TextUtils.isEmpty(contacts.get(i).getEmail())
                                && contacts.get(i).getEmail().toLowerCase().contains(inputName))
                                || (!TextUtils.isEmpty(contacts.get(i).getSignature())
                                && contacts.get(i).getSignature().toLowerCase().contains(inputName)))
                        {
                            mSearchContacts.add(contacts.get(i));
                        }
                    }
                    // Shows the matches, or hides the list when there are none.
                    setAdapterData(mSearchContacts);
                }
            }
        });

        // Only the IME search action starts a remote lookup. Returning false leaves the editor's
        // default handling in place.
        etSearch.setOnEditorActionListener((v, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchNetContacts(etSearch.getText().toString().trim());
            }
            return false;
        });
    }

    private void searchNetContacts(String key){

        // Group-member mode searches only locally.
        if(typeShow.equals("type_group_num")) return;

        if(TextUtils.isEmpty(key)) {
            hidlvContact();
            return;
        }

        // getAccount turns the typed key into an account and a type. An empty account ends with
        // the search_none toast and no request.
        StaticFinalParameterHelper.getAccount(key, typeShow, (account, type) -> {
            BaseActivity.hiddenKeyboard(etSearch);
            if (TextUtils.isEmpty(account)) {
                Utils.showShortToast(context, context.getResources().getString(R.string.search_none));
                return;
            }
            // On success, the returned contact is appended to the current results unless a contact
            // with the same uid is already listed. On failure, nothing changes.
            HttpsGetRequestHelper.getContactSearchResult(context, actName, false, type, account, (success, contact) -> {
                // 搜索结果集
                if (success) {
                    // Guards against a null list before add.
                    if(searchContacts == null) searchContacts = new ArrayList<>();
                    if (noSearchContact(contact)) {
                        searchContacts.add(contact);
                        setAdapterData(searchContacts);
                    }
                }
            });
        });
    }

    /**
     * Returns true only for a non-null model whose uid is not yet in searchContacts, so null
     * results and duplicates are never appended.
     */
    private boolean noSearchContact(ContactModel model){
        if(model == null) return false;
        if(searchContacts ==null) return false;
        for(ContactModel contactBean:searchContacts){
            if(model.getUid() == contactBean.getUid()){
                return false;
            }
        }
        return true;
    }

    /**
     * Adopts data as searchContacts and tags each contact with a section label. The signed-in
     * user's uid gets "own"; stranger == 1 with blackFriend == 1 gets "black_list"; any other
     * stranger gets "stranger"; everyone else gets "contacts". Every contact gets
     * setShowLetter2(true).
     */
    private void setAdapterData(List<ContactModel> data){
        searchContacts = data;
        for(ContactModel bean:searchContacts){
            if(bean.getUid() == UCManager.getInstance().getUserId()){
                bean.setShowLetter2(true);
                bean.setShowLetter(context.getString(R.string.own));
            }else{
                if(bean.getStranger() == 1){
                    if(bean.getBlackFriend() == 1){
                        bean.setShowLetter2(true);
                        bean.setShowLetter(context.getString(R.string.black_list));
                    }else{
                        bean.setShowLetter2(true);
                        bean.setShowLetter(context.getString(R.string.stranger));
                    }
                }else{
                    bean.setShowLetter2(true);
                    bean.setShowLetter(context.getString(R.string.contacts));
                }
            }
        }
        // An empty or null list hides the RecyclerView; the adapter still receives the same list.
        if(!CollectionUtils.isEmpty(data)){
            lvContact.setVisibility(View.VISIBLE);
        }else{
            lvContact.setVisibility(View.GONE);
        }

        adapter.setNewData(data);
    }

    /**
     * Empties the shown results in place, which also empties mSearchContacts when the two lists
     * are the same object.
     */
    private void hidlvContact() {
        ItalkLog.sysOut("hidlvContact");
        if(searchContacts == null) searchContacts = new ArrayList<>();
        else searchContacts.clear();
        adapter.setNewData(searchContacts);
        lvContact.setVisibility(GONE);
    }

    /**
     * Repeats the local filter from the current field text, but only once at least MILL ms have
     * passed since mill.
     */
    private class splashhandler implements Runnable {
        @Override
        public void run() {
            // 距上次输入不足间隔时不检索
            if (System.currentTimeMillis() - mill < MILL) {
                return;
            }

            // 清空用于存放查询到的联系人的表
            mSearchContacts.clear();

            // 获取用于查询的数据
            String inputName = etSearch.getText().toString().toLowerCase();

            // 检索
            if ("".equals(inputName)) {
                hidlvContact();
                ivClear.setVisibility(View.GONE);
            } else {
                // Uses the same field-by-field contains rule as the keystroke filter.
                for (int i = 0; i < contacts.size(); i++) {
                    if ((!TextUtils.isEmpty(contacts.get(i).getLetter())
                            && contacts.get(i).getLetter().toLowerCase()
                            .contains(inputName))
                            || contacts.get(i).getUsername().toLowerCase().contains(inputName)
                            || (!TextUtils.isEmpty(contacts.get(i).getFirstName())
                            && contacts.get(i).getFirstName().toLowerCase().contains(inputName))
                            || (!TextUtils.isEmpty(contacts.get(i).getLastName())
                            && contacts.get(i).getLastName().toLowerCase().contains(inputName))
                            || (!TextUtils.isEmpty(contacts.get(i).getAccountName())
                            && contacts.get(i).getAccountName().toLowerCase().contains(inputName))
                            || (!TextUtils.isEmpty(contacts.get(i).getRemark())
                            && contacts.get(i).getRemark().toLowerCase().contains(inputName))
                            || (!TextUtils.isEmpty(contacts.get(i).getMobile())
                            && contacts.get(i).getMobile().toLowerCase().contains(inputName))
                            || (!TextUtils.isEmpty(contacts.get(i).getEmail())
                            && contacts.get(i).getEmail().toLowerCase().contains(inputName))
                            || (!TextUtils.isEmpty(contacts.get(i).getSignature())
                            && contacts.get(i).getSignature().toLowerCase().contains(inputName)))
                    {
                        mSearchContacts.add(contacts.get(i));
                    }
                }
                setAdapterData(mSearchContacts);
            }
        }
    }

}
