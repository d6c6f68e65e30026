/*
 * Provides a full-screen overlay for searching a group's members by name as the user types. The
 * constructor inflates the layout, wires the clicks, slides the toolbar in after a short delay and
 * installs the text watcher. Each edit filters the caller's member list into the shared
 * `searchGroup` buffer and hands it to the adapter through `setAdapterData`. Tapping a result,
 * Cancel or the background runs `hiddenSearchAnim`, which hides the view and then gives the chosen
 * member, or null, to `GroupMemberCallBack`.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.flychat.adapter.SearchGroupMemberAdapter;
import com.lorvidor.flychat.entity.model.PingYinUtil;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.GroupMemberCallBack;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.ViewSizeChangeAnimation;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersSearchView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout llRoot;
    private EditText etSearch;
    private TextView tvCancel;
    private RecyclerView lvContact;
    private ImageView ivClear;
    private String title;

    /**
     * Time in milliseconds of the last watcher-driven search; `splashhandler` compares it with
     * `MILL` (500 ms) to decide whether to search again.
     */
    private long mill;
    private static final int MILL = 500;
    private String type;
    private String strLeft;
    private Activity context;
    private MainToolbar mainToolbar;

    /**
     * The caller's full member list; it is only read here, never changed.
     */
    private List<GroupMemberModel> groupMemberModels;
    /**
     * The list last given to the adapter, so an item click position indexes straight into it.
     * After any search it is the same object as `searchGroup`.
     */
    private List<GroupMemberModel> searchCgroupMembes;
    /**
     * Result buffer reused by every search: it is cleared and refilled in place rather than
     * replaced.
     */
    List<GroupMemberModel> searchGroup = new ArrayList<>();
    private SearchGroupMemberAdapter adapter;

    private GroupMemberCallBack groupMemberCallBack;

    private int screenWidth;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null or empty `type` becomes "" so the `equals` chain in `initView` cannot fail.
     * `groupMemberCallBack` may be null; the close path checks for that.
     */
    public GroupMembersSearchView(Activity context, String strLeft, String type, List<GroupMemberModel> models, GroupMemberCallBack groupMemberCallBack) {
        super(context);
        this.context = context;
        this.groupMemberModels = models;
        this.type = TextUtils.isEmpty(type) ? "" : type;
        this.groupMemberCallBack = groupMemberCallBack;
        this.strLeft = strLeft;
        initView();
    }

    /**
     * If the screen metrics are unavailable, this returns before inflating anything, so the view
     * stays empty and its child fields stay null.
     */
    private void initView() {
        DisplayMetrics screenRelatedInformation = DensityUtil.getScreenRelatedInformation(context);
        if (screenRelatedInformation == null) {
            return;
        }
        screenWidth = screenRelatedInformation.widthPixels;
        View view = View.inflate(context, R.layout.layout_search, null);
        mainToolbar = view.findViewById(R.id.mainToolbar);
        if (!TextUtils.isEmpty(strLeft)) {
            mainToolbar.getTvStart().setText(strLeft);
        }
        // `type` only selects the toolbar title; an unrecognised value leaves the layout's default
        // title.
        if (type.equals("type_exception")) {
            mainToolbar.getTvTitle().setText(R.string.group_permission_add_exception);
        } else if(type.equals("type_black_list")){
            mainToolbar.getTvTitle().setText(R.string.group_black_list_lock);
        } else if(type.equals("type_admin")){
            mainToolbar.getTvTitle().setText(R.string.group_admin_add);
        } else if(type.equals("type_assignment")){
            mainToolbar.getTvTitle().setText(R.string.change_group_master);
        }else if (type.equals("type_at")){
            mainToolbar.getTvTitle().setText(getResources().getString(R.string.chat_alt_title));
        }else if (type.equals("type_search")){
            mainToolbar.getTvTitle().setText(getResources().getString(R.string.specify_a_member));
        }else if (type.equals("type_number")){
            mainToolbar.getTvTitle().setText(getResources().getString(R.string.detail_group_normember));
        }

        llRoot = view.findViewById(R.id.llRoot);
        llRoot.setOnClickListener(this);
        etSearch = view.findViewById(R.id.etSearch);
        etSearch.setHint(context.getResources().getString(R.string.search_group_hint));
        tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        ivClear = view.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);
        lvContact = view.findViewById(R.id.lvContact);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvContact.setLayoutManager(linearLayoutManager);
        adapter = new SearchGroupMemberAdapter(context, R.layout.item_group_member_alt);
        lvContact.setAdapter(adapter);

        adapter.setSearch(true);
        // `position` indexes `searchCgroupMembes`, which always holds what the adapter was last
        // given. The chosen member is passed on once the close animation ends.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            hiddenSearchAnim(searchCgroupMembes.get(position));
        });

        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The animation, focus and keyboard are posted 100 ms later on the main looper, so they
        // run after this constructor has returned and the view has been added.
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
        // Cancel and a tap on the root both close with a null model, so the callback is told that
        // no member was chosen.
        if (v == tvCancel || v == llRoot) {
            hiddenSearchAnim(null);
        } else if (v == ivClear) {
            // Clearing the text fires `afterTextChanged` with an empty string, which empties the
            // list and hides the clear icon. Focus and the keyboard are then restored after the
            // same 100 ms delay as on open.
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
        // Opening animates the toolbar root with a 0 dp target, while closing uses 50 dp; both
        // pass the screen width and run for 200 ms.
        ViewSizeChangeAnimation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 0), screenWidth);
        animation.setDuration(200);
        mainToolbar.getRoot().startAnimation(animation);
    }

    /**
     * The keyboard is hidden first. The view is set to GONE, not removed, and the callback fires
     * only in `onAnimationEnd`, about 200 ms after this call.
     */
    public void hiddenSearchAnim(GroupMemberModel model) {
        BaseActivity.hiddenKeyboard(etSearch);
        ViewSizeChangeAnimation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 50), screenWidth);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                GroupMembersSearchView.this.setVisibility(View.GONE);
                if (groupMemberCallBack != null) {
                    groupMemberCallBack.callback(model);
                }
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

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a query of only spaces counts as empty and clears the results.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    hidlvContact();
                    ivClear.setVisibility(GONE);
                    return;
                }
                ivClear.setVisibility(VISIBLE);
                // With no members, the clear icon is still shown, but the list keeps whatever it
                // showed before.
                if (CollectionUtils.isEmpty(groupMemberModels)) {
                    return;
                }
                mill = System.currentTimeMillis();
                searchGroup.clear();
                if ("".equals(str)) {
                    hidlvContact();
                    ivClear.setVisibility(GONE);
                    return;
                }
                for (int i = 0; i < groupMemberModels.size(); i++) {
                    // A member matches if the pinyin of its display name and the pinyin of the
                    // query pass `FileUtils.isSubString`, or if the query appears verbatim in the
                    // username, first name, last name or remark. The verbatim checks are
                    // case-sensitive: "Wei" matches first name "Wei Li", but "wei" does not.
                    if (FileUtils.isSubString(PingYinUtil.getPingYin(ShowNameUtils.showName(groupMemberModels.get(i))), PingYinUtil.getPingYin(""+str)) ||
                            groupMemberModels.get(i).getUsername().contains(str) ||
                            (!TextUtils.isEmpty(groupMemberModels.get(i).getFirstName()) && groupMemberModels.get(i).getFirstName().contains(str)) ||
                            (!TextUtils.isEmpty(groupMemberModels.get(i).getLastName()) && groupMemberModels.get(i).getLastName().contains(str)) ||
                            (!TextUtils.isEmpty(groupMemberModels.get(i).getRemark()) && groupMemberModels.get(i).getRemark().contains(str))) {
                        searchGroup.add(groupMemberModels.get(i));
                    }
                }
                setAdapterData(searchGroup);
            }
        });

        // Returning false lets the editor's default handling of the action still run after the
        // keyboard is hidden.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                BaseActivity.hiddenKeyboard(etSearch);
            }
            return false;
        });
    }

    private void setAdapterData(List<GroupMemberModel> models) {
        // Only the reference is stored, not a copy. Because the caller passes `searchGroup`, the
        // two fields then point at one list.
        this.searchCgroupMembes = models;
        if (!CollectionUtils.isEmpty(this.searchCgroupMembes)) {
            lvContact.setVisibility(VISIBLE);
        } else {
            lvContact.setVisibility(GONE);
        }

        adapter.setNewData(this.searchCgroupMembes);
    }

    /**
     * The results list is cleared in place. When it is the same object as `searchGroup`, that
     * buffer empties too; a new empty list is made only before the first search.
     */
    private void hidlvContact() {
        ItalkLog.sysOut("hidlvContact");
        if (searchCgroupMembes == null) {
            searchCgroupMembes = new ArrayList<>();
        } else {
            searchCgroupMembes.clear();
        }
        adapter.setNewData(this.searchCgroupMembes);
        lvContact.setVisibility(View.GONE);
    }

    /**
     * Repeats the search only when at least 500 ms have passed since `mill`. For example, with
     * `mill` at 1000, a run at 1400 does nothing and a run at 1500 searches. Unlike the watcher,
     * it uses the untrimmed text.
     */
    private class splashhandler implements Runnable {

        public void run() {
            if (System.currentTimeMillis() - mill >= MILL) {
                searchGroup.clear();
                String str = etSearch.getText().toString();
                if ("".equals(str)) {
                    hidlvContact();
                    ivClear.setVisibility(GONE);
                    return;
                }
                for (int i = 0; i < groupMemberModels.size(); i++) {
                    if (FileUtils.isSubString(PingYinUtil.getPingYin(ShowNameUtils.showName(groupMemberModels.get(i))), PingYinUtil.getPingYin(""+str)) ||
                            groupMemberModels.get(i).getUsername().contains(str) ||
                            (!TextUtils.isEmpty(groupMemberModels.get(i).getFirstName()) && groupMemberModels.get(i).getFirstName().contains(str)) ||
                            (!TextUtils.isEmpty(groupMemberModels.get(i).getLastName()) && groupMemberModels.get(i).getLastName().contains(str)) ||
                            (!TextUtils.isEmpty(groupMemberModels.get(i).getRemark()) && groupMemberModels.get(i).getRemark().contains(str))) {
                        searchGroup.add(groupMemberModels.get(i));
                    }
                }
                setAdapterData(searchGroup);
            }
        }
    }

}
