/*
 * Provides a full-screen overlay for searching the user's groups by display name. The constructor
 * inflates the layout, sets a fixed toolbar title and end icon, slides the toolbar in after 100 ms
 * and installs the text watcher. Each edit rebuilds `searchGroup` from `groups` and shows it in
 * `MyGroupAdapter`. Tapping a result, Cancel or the background runs `hiddenSearchAnim`, which
 * hides the view and then gives the chosen group, or null, to `GroupItemCallBack`.
 */
package com.lorvidor.flychat.view.search;

import android.app.Activity;
import android.os.Handler;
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
import com.lorvidor.flychat.adapter.MyGroupAdapter;
import com.lorvidor.flychat.entity.model.PingYinUtil;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.GroupItemCallBack;
import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.ViewSizeChangeAnimation;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class MyGroupSearchView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout llRoot;
    private EditText etSearch;
    private TextView tvCancel;
    private RecyclerView lvContact;
    private ImageView ivClear;

    /**
     * Time in milliseconds of the last watcher-driven search, which `splashhandler` checks against
     * the 500 ms `MILL` gap.
     */
    private long mill ;
    private static final int MILL = 500;
    private Activity context;
    private MainToolbar mainToolbar;

    /**
     * `groups` is the caller's list, which is searched but not modified. `searchs` is the empty
     * list shown when the query is cleared. `searchGroup` holds the current matches.
     */
    private List<GroupItemModel> groups = new ArrayList<>();
    private List<GroupItemModel> searchs = new ArrayList<>();
    List<GroupItemModel> searchGroup = new ArrayList<>();
    private MyGroupAdapter adapter;

    private GroupItemCallBack groupItemCallBack;

    private int screenWidth;
    private String strLeft,type;

    /**
     * `groupItemCallBack` may be null; the close path checks for that before calling it.
     */
    public MyGroupSearchView(Activity context, String left, List<GroupItemModel> models, GroupItemCallBack groupItemCallBack) {
        super(context);
        this.context = context;
        this.groups = models;
        this.type = type;
        this.groupItemCallBack = groupItemCallBack;
        this.strLeft = left;

        initView();
    }

    /**
     * If the screen metrics are unavailable, this returns before anything is inflated, and the
     * view stays empty.
     */
    private void initView() {
        DisplayMetrics screenRelatedInformation = DensityUtil.getScreenRelatedInformation(context);
        if (screenRelatedInformation == null){
            return;
        }
        screenWidth = screenRelatedInformation.widthPixels;
        View view = View.inflate(context, R.layout.layout_search, null);
        mainToolbar = view.findViewById(R.id.mainToolbar);
        mainToolbar.getIvEnd().setImageResource(R.drawable.im_icon_btn_contact_add);
        if (!TextUtils.isEmpty(strLeft)){
            mainToolbar.getTvStart().setText(strLeft);
        }
        mainToolbar.getTvTitle().setText(R.string.group_list_title);

        llRoot = view.findViewById(R.id.llRoot);
        llRoot.setOnClickListener(this);
        etSearch = view.findViewById(R.id.etSearch);
        etSearch.setHint(context.getResources().getString(R.string.search_group_hint2));
        tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        ivClear = view.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);
        lvContact = view.findViewById(R.id.lvContact);

        adapter = new MyGroupAdapter(context,R.layout.layout_item_mygroup);
        lvContact.setAdapter(adapter);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvContact.setLayoutManager(linearLayoutManager);

        adapter.setSearch(true);
        // Click positions index `searchGroup`, because that buffer is what `setAdapterData` hands
        // to the adapter.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            hiddenSearchAnim(searchGroup.get(position));
        });
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // `new Handler()` binds to the looper of the thread building this view, so construction
        // must happen on a thread with a Looper, such as the main thread.
        new Handler().postDelayed(()->{
            showSearchAnim();
            etSearch.requestFocus();
            etSearch.setFocusable(true);
            BaseActivity.showKeyboard(etSearch);
        }, 100);
        addSearchListener();
    }


    @Override
    public void onClick(View v) {
        // Cancel and a background tap close with a null model, meaning no group was chosen.
        if (v == tvCancel || v == llRoot){
            hiddenSearchAnim(null);
        } else if (v == ivClear) {
            // Emptying the text fires the watcher, which clears the list and hides the clear icon;
            // focus and the keyboard are then restored after 100 ms.
            etSearch.setText("");
            new Handler().postDelayed(()->{
                showSearchAnim();
                etSearch.requestFocus();
                etSearch.setFocusable(true);
                BaseActivity.showKeyboard(etSearch);
            }, 100);
        }
    }
    private void showSearchAnim() {
        ViewSizeChangeAnimation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context,0), screenWidth);
        animation.setDuration(200);
        mainToolbar.getRoot().startAnimation(animation);
    }

    /**
     * The keyboard is hidden at once, but the view only becomes GONE, and the callback only
     * receives `model`, when the 200 ms toolbar animation ends.
     */
    public void hiddenSearchAnim(GroupItemModel model) {
        BaseActivity.hiddenKeyboard(etSearch);
        ViewSizeChangeAnimation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context,50), screenWidth);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MyGroupSearchView.this.setVisibility(View.GONE);
                if (groupItemCallBack != null){
                    groupItemCallBack.callback(model);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mainToolbar.getRoot().startAnimation(animation);
    }

    public void hiddenKeyboard(){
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
                // The query is trimmed, so whitespace-only input counts as empty.
                String str = s.toString().trim();
                if(TextUtils.isEmpty(str)){
                    hidlvContact();
                    ivClear.setVisibility(GONE);
                    return;
                }
                ivClear.setVisibility(VISIBLE);
                // With no groups, the clear icon stays visible and the previous results stay on
                // screen.
                if (CollectionUtils.isEmpty(groups)){
                    return;
                }
                mill = System.currentTimeMillis();
                if ("".equals(str)) {
                    hidlvContact();
                    ivClear.setVisibility(GONE);
                    return;
                }
                searchGroup.clear();
                for (int i = 0; i < groups.size(); i++) {
                    // A group matches if the pinyin of its display name and the pinyin of the
                    // query pass `FileUtils.isSubString`, or if the display name contains the raw
                    // query. The raw check is case-sensitive.
                    if (FileUtils.isSubString(PingYinUtil.getPingYin(ShowNameUtils.showName(groups.get(i))), PingYinUtil.getPingYin(""+str)) || ShowNameUtils.showName(groups.get(i)).contains(str)) {
                        searchGroup.add(groups.get(i));
                    }
                }
                setAdapterData(searchGroup);
            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                BaseActivity.hiddenKeyboard(etSearch);
            }
            return false;
        });
    }

    /**
     * Nothing is stored here; the list stays visible only while it has at least one entry.
     */
    private void setAdapterData(List<GroupItemModel> models) {
        if(!CollectionUtils.isEmpty(models)){
            lvContact.setVisibility(VISIBLE);
        }else {
            lvContact.setVisibility(GONE);
        }
        adapter.setNewData(models);
    }

    /**
     * This clears `searchs`, not `searchGroup`. The adapter shows an empty list, but `searchGroup`
     * still holds the last matches until the next search clears it.
     */
    private void hidlvContact() {
        ItalkLog.sysOut("hidlvContact");
        if (null == searchs){
            searchs = new ArrayList<>();
        }else {
            searchs.clear();
        }
        adapter.setNewData(searchs);
        lvContact.setVisibility(View.GONE);
    }

    /**
     * Searches again only if 500 ms or more have passed since `mill`. For example, with `mill` at
     * 2000, a run at 2300 does nothing. It reads the text without trimming.
     */
    private class splashhandler implements Runnable{

        public void run() {

            if(System.currentTimeMillis() - mill >= MILL){
                String str = etSearch.getText().toString();
                if ("".equals(str)){
                    hidlvContact();
                    ivClear.setVisibility(GONE);
                    return;
                }
                searchGroup.clear();
                for (int i = 0; i < groups.size(); i++) {
                    if(FileUtils.isSubString(PingYinUtil.getPingYin(ShowNameUtils.showName(groups.get(i))), PingYinUtil.getPingYin("" + str)) || ShowNameUtils.showName(groups.get(i)).contains(str)){
                        searchGroup.add(groups.get(i));
                    }
                }
                setAdapterData(searchGroup);
            }
        }
    }

}
