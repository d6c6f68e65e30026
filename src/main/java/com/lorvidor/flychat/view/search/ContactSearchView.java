/*
 * Builds a full-screen overlay for searching the signed-in user's friend contacts, which are
 * loaded once from DbHelper when the view is built. Each edit of the search box filters those
 * contacts locally across several text fields and shows the matches. The keyboard search action
 * runs a remote account lookup and appends a found contact if its uid is not already listed.
 * setAdapterData labels every shown contact with a section name and header flag before handing the
 * list to the adapter. Cancel, a tap on the root, an item click or a tap on an empty list animates
 * the toolbar, hides the overlay and then fires the caller's callback.
 */
package com.lorvidor.flychat.view.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.SearchNetContacViewAdapter;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.StaticFinalParameterHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.SectionModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.ViewSizeChangeAnimation;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactSearchView extends RelativeLayout implements View.OnClickListener {
    private MainToolbar mainToolbar;
    private EditText etSearch;
    private TextView tvCancel;
    private RecyclerView lvContact;
    private ImageView ivClear;
    private LinearLayout llRoot;
    /**
     * Display width in pixels, read once in initView and used as the fixed third argument of every
     * toolbar animation.
     */
    private int screenWidth;
    private Activity context;
    /**
     * Friend contacts read from the database by initData; every local search filters this list and
     * never changes its membership.
     */
    private List<ContactModel> contacts;
    private CommonCallBack commonCallBack;
    /**
     * The list the adapter currently shows; item clicks index into it by position, so it must stay
     * in step with the adapter data.
     */
    private List<ContactModel> searchContacts = new ArrayList<>();
    private SearchNetContacViewAdapter adapter;
    /**
     * Minimum gap in milliseconds that splashhandler requires since mill was last stamped.
     */
    private static final int MILL = 500;
    private long mill;
    /**
     * Scratch list for local matches; after setAdapterData it can be the very same object as
     * searchContacts, so clearing it also empties searchContacts.
     */
    List<ContactModel> mSearchContacts = new ArrayList<>();

    public ContactSearchView(Activity context, CommonCallBack commonCallBack) {
        super(context);
        this.context = context;
        this.commonCallBack = commonCallBack;
        initView();
    }

    /**
     * Inflates the layout, wires the toolbar, list, adapter and listeners, then loads data and
     * attaches the text watcher; if no display metrics are available the view stays empty and none
     * of this is set up.
     */
    private void initView() {
        DisplayMetrics dm = DensityUtil.getScreenRelatedInformation(context);
        if (dm == null) return;
        screenWidth = dm.widthPixels;
        View root = View.inflate(context, R.layout.layout_search, null);
        llRoot = (LinearLayout) root.findViewById(R.id.llRoot);
        llRoot.setOnClickListener(this);
        mainToolbar = (MainToolbar) root.findViewById(R.id.mainToolbar);
        mainToolbar.setStartTextComponentType(1);
        mainToolbar.getIvEnd().setImageResource(R.drawable.im_icon_btn_contact_add);
        mainToolbar.getIvStart().setColorFilter(ContextCompat.getColor(context, R.color.transparent));
        mainToolbar.getTvTitle().setText(R.string.contacts);
        etSearch = (EditText) root.findViewById(R.id.etSearch);
        etSearch.setHint(R.string.search_contact_hint);
        tvCancel = (TextView) root.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        lvContact = root.findViewById(R.id.lvContact);
        UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
        if (userInfoModel != null)
            MyGlideUtil.setImageByGlide(context, userInfoModel, mainToolbar.getIvStart());
        MyLinearLayoutManager linearlayoutmanager = new MyLinearLayoutManager(context);
        linearlayoutmanager.setOrientation(RecyclerView.VERTICAL);
        lvContact.setLayoutManager(linearlayoutmanager);
        adapter = new SearchNetContacViewAdapter(context, R.layout.item_group_member_alt);
        lvContact.setAdapter(adapter);
        adapter.setSearch(true);
        ivClear = root.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);
        // On a finger-down over the list while no results are shown, the overlay closes; returning
        // false lets the list still handle the touch.
        lvContact.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN&&searchContacts.isEmpty()) {
                hiddenSearchAnim();
            }
            return false;
        });
        // Own uid opens the cloud screen, any other contact goes through converClick with false;
        // the overlay then hides in both cases.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ContactModel contactModel= searchContacts.get(position);
            if (contactModel.getUid()==UCManager.getInstance().getUserId()){
                ContactAdapterHelper.gotoCloud(context);
            }else {
                ContactAdapterHelper.converClick(context,contactModel,false);
            }
            hiddenSearchAnim();
        });
        // The inflated root fills this RelativeLayout in both directions.
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs 100 ms later on the main thread, after the root has been added, to animate the
        // toolbar, focus the search box and raise the keyboard.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showSearchAnim();
            etSearch.requestFocus();
            etSearch.setFocusable(true);
            BaseActivity.showKeyboard(etSearch);
        }, 100);
        initData();
        addSearchListener();
    }

    private void initData() {
        contacts = DbHelper.getInstance().getFriendContacts();
    }

    /**
     * Cancel and the root layout both close the overlay; the clear icon empties the text, which
     * through the text watcher clears the results, then refocuses and reopens the keyboard after
     * 100 ms.
     */
    @Override
    public void onClick(View view) {
        if (view == tvCancel
                || view == llRoot) {
            hiddenSearchAnim();
        } else if (view == ivClear) {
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
     * Animates the toolbar root over 200 ms with 0 dp as the second argument, where
     * hiddenSearchAnim passes 50 dp.
     */
    private void showSearchAnim() {
        Animation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 0), screenWidth);
        animation.setDuration(200);
        mainToolbar.getRoot().startAnimation(animation);
    }

    /**
     * Hides the keyboard first, then animates the toolbar; only when the animation ends is the
     * overlay set to GONE and the callback invoked, so the callback sees the view already hidden.
     */
    public void hiddenSearchAnim() {
        BaseActivity.hiddenKeyboard(etSearch);
        Animation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 50), screenWidth);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ContactSearchView.this.setVisibility(View.GONE);
                if (commonCallBack != null) commonCallBack.callback();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mainToolbar.getRoot().startAnimation(animation);
    }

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

            // Trims and lowercases the text, so typing " Ann " searches for "ann" and matches a
            // username such as "Joanna".
            @Override
            public void afterTextChanged(Editable s) {
                String sea = s.toString().trim().toLowerCase();
                // Empty text clears the results and hides the clear icon instead of matching every
                // contact.
                if (TextUtils.isEmpty(sea)) {
                    hidlvContact();
                    ivClear.setVisibility(View.GONE);
                    return;
                }
                ivClear.setVisibility(View.VISIBLE);
                // With no contacts loaded, the previous results stay on screen unchanged.
                if (CollectionUtils.isEmpty(contacts)) return;
                mill = System.currentTimeMillis();
                mSearchContacts.clear();
                for (int i = 0; i < contacts.size(); i++) {
                    // A contact matches if any of letter, username, first or last name, account
                    // name, remark, mobile, email or signature contains the text; fields other
                    // than username are skipped when empty.
                    if ((!TextUtils.isEmpty(contacts.get(i).getLetter()) && contacts.get(i).getLetter().toLowerCase().contains(sea))
                            || contacts.get(i).getUsername().toLowerCase().contains(sea)
                            || (!TextUtils.isEmpty(contacts.get(i).getFirstName()) && contacts.get(i).getFirstName().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getLastName()) && contacts.get(i).getLastName().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getAccountName()) && contacts.get(i).getAccountName().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getRemark()) && contacts.get(i).getRemark().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getMobile()) && contacts.get(i).getMobile().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getEmail()) && contacts.get(i).getEmail().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getSignature()) && contacts.get(i).getSignature().toLowerCase().contains(sea))) {
                        mSearchContacts.add(contacts.get(i));
                    }

                }
                setAdapterData(mSearchContacts);
            }
        });
        // Only the keyboard's search action triggers the remote lookup; returning false lets the
        // default editor handling still run.
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchNetContacts(etSearch.getText().toString().trim());
            }
            return false;
        });
    }

    /**
     * Hides the keyboard, then resolves the keyword to an account name and key and asks the server
     * for that contact; an empty keyword stops after the keyboard is hidden.
     */
    private void searchNetContacts(String keyword) {
        BaseActivity.hiddenKeyboard(etSearch);
        if (TextUtils.isEmpty(keyword)) return;
        StaticFinalParameterHelper.getAccount(keyword, "", (accountName, accountKey) -> {
            // No matching account shows the "none found" toast only when no local results are on
            // screen, so existing matches are not contradicted.
            if (TextUtils.isEmpty(accountName)) {
                if (searchContacts.isEmpty())
                    Utils.showShortToast(context, context.getResources().getString(R.string.search_none));
                return;
            }
            HttpsGetRequestHelper.getContactSearchResult(context, UCManager.getInstance().getFlyMainActivityName(), false, accountKey, accountName, (success, contactModel) -> {
                if (success) {
                    if (searchContacts == null) {
                        searchContacts = new ArrayList<>();
                    }
                    // A found contact is appended only once per uid, and the whole list is
                    // relabelled and reshown.
                    if (noSearchContact(contactModel)) {
                        searchContacts.add(contactModel);
                        setAdapterData(searchContacts);
                    }
                }
            });
        });
    }

    /**
     * True only for a non-null contact whose uid appears nowhere in searchContacts; for example
     * uid 7 against a list holding uids 3 and 7 gives false.
     */
    private boolean noSearchContact(ContactModel contactModel){
        if (contactModel==null)return false;
        if (searchContacts==null)return false;
        for (ContactModel contactModel1:searchContacts){
            if (contactModel.getUid()==contactModel1.getUid()){
                return false;
            }
        }
        return true;
    }

    /**
     * Repeats the local filtering, but only when at least MILL ms have passed since
     * afterTextChanged last stamped mill; empty text clears results and hides the clear icon as
     * the watcher does.
     */
    private class splashhandler implements Runnable {
        @Override
        public void run() {
            if (System.currentTimeMillis() - mill >= MILL) {
                mSearchContacts.clear();
                String sea = etSearch.getText().toString().toLowerCase();
                if (sea.equals("")) {
                    hidlvContact();
                    ivClear.setVisibility(View.GONE);
                    return;
                }
                for (int i = 0; i < contacts.size(); i++) {
                    if ((!TextUtils.isEmpty(contacts.get(i).getLetter()) && contacts.get(i).getLetter().toLowerCase().contains(sea))
                            || contacts.get(i).getUsername().toLowerCase().contains(sea)
                            || (!TextUtils.isEmpty(contacts.get(i).getFirstName()) && contacts.get(i).getFirstName().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getLastName()) && contacts.get(i).getLastName().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getAccountName()) && contacts.get(i).getAccountName().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getRemark()) && contacts.get(i).getRemark().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getMobile()) && contacts.get(i).getMobile().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getEmail()) && contacts.get(i).getEmail().toLowerCase().contains(sea))
                            || (!TextUtils.isEmpty(contacts.get(i).getSignature()) && contacts.get(i).getSignature().toLowerCase().contains(sea))) {
                        searchContacts.add(contacts.get(i));
                    }

                }
                setAdapterData(mSearchContacts);
            }
        }
    }

    /**
     * Makes the given list the shown list, sets each contact's section label and index, marks
     * which rows start a new section, then shows the list view and passes the list to the adapter.
     */
    private void setAdapterData(List<ContactModel> list) {
        searchContacts = list;
        // Labels by precedence: own uid first, then stranger flag 1 split by the blacklist flag,
        // else the contacts section; the blacklist flag is only read for strangers.
        for (ContactModel c : list) {
            if (c.getUid() == UCManager.getInstance().getUserId()) {
                c.setShowLetter(context.getString(R.string.own));
                c.setIndext(StaticFinalParameterHelper.OWN);
            } else {
                if (c.getStranger() == 1) {
                    if (c.getBlackFriend() == 1) {
                        c.setShowLetter(context.getString(R.string.black_list));
                        c.setIndext(StaticFinalParameterHelper.BLACK);
                    } else {
                        c.setShowLetter(context.getString(R.string.stranger));
                        c.setIndext(StaticFinalParameterHelper.STRANGER);
                    }
                } else {
                    c.setShowLetter(context.getString(R.string.contacts));
                    c.setIndext(StaticFinalParameterHelper.CONTACT);
                }
            }
        }
        if (list.size() > 1) {
            try {
                // The comparator treats every pair as equal, and Collections.sort is stable, so
                // the list keeps its order.
                Collections.sort(list, (o1, o2) -> {
                    return 0;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The first row always shows its header; each following row shows one only if its label
        // differs from the row before it. The i++ and i-- reach the next row and step back so the
        // loop still visits every row; labels Own, Contacts, Contacts, Stranger give flags true,
        // true, false, true.
        for (int i = 0; i < list.size(); i++) {
            ContactModel c = list.get(i);
            if (i == 0) {
                c.setShowLetter2(true);

            }
            i++;
            if (i <= list.size() - 1) {
                String lastStr = TextUtils.isEmpty(c.getShowLetter()) ? "" : c.getShowLetter();
                ContactModel c2 = list.get(i);
                String currentStr = c2.getShowLetter();
                if (lastStr.equals(currentStr)) {
                    c2.setShowLetter2(false);
                } else {
                    c2.setShowLetter2(true);
                }
            }
            i--;
        }
        lvContact.setVisibility(View.VISIBLE);
        adapter.setNewData(list);
    }

    /**
     * Resets the shown list to a new empty one so later clicks index the empty data, hands the
     * full contact list to SectionModel and empties the adapter, leaving the list view's
     * visibility as it was.
     */
    private void hidlvContact() {
        searchContacts = new ArrayList<>();
        SectionModel.setContactDatas(contacts);
        adapter.replaceData(searchContacts);
    }
}
