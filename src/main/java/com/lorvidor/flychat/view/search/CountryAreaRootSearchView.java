/*
 * Shows a full-screen overlay that filters a given list of country/area entries as the user types
 * and reports the one tapped. The constructor builds the whole view through initView: it inflates
 * the layout and wires the toolbar, the clear icon, the result list and the adapter. About 100 ms
 * later it animates the toolbar and opens the keyboard. Each text edit runs search over areas, and
 * setAdapterData stores the matches in searchAreas and hands that same list to the adapter. A tap,
 * Cancel or the backdrop goes through hiddenSearchAnim, which hides the view when its animation
 * ends and then passes the chosen entry, or null, to the callback.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.flychat.adapter.SelectCountryAreaAdapter;
import com.lorvidor.flychat.entity.model.PingYinUtil;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.CountryAreaRootCallBack;
import com.lorvidor.flychat.model.CountryAreaRootModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MultiLanguageUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.ViewSizeChangeAnimation;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class CountryAreaRootSearchView extends RelativeLayout implements View.OnClickListener {

    private EditText etSearch;
    private TextView tvCancel;
    private LinearLayout llRoot;
    private RecyclerView lvContact;

    /**
     * The host Activity, used for inflating the layout, reading resources, measuring the screen
     * and building the adapter.
     */
    private Activity  context;
    private CountryAreaRootCallBack commonCallBack;


    private ImageView    ivClear;
    /**
     * Screen width in pixels, read once in initView and passed as the last size argument of both
     * toolbar animations.
     */
    private int        screenWidth;

    /**
     * Full unfiltered list supplied by the caller. search only reads it, skips null entries, and
     * iterates it directly, so it must be non-null once text is typed.
     */
    private List<CountryAreaRootModel.CountryAreaModel> areas;

    /**
     * Label for the toolbar's start text. A null or empty value keeps whatever the layout defines.
     */
    private String strLeft;
    private MainToolbar mainToolbar;



    public CountryAreaRootSearchView(Activity context, String strLeft,List<CountryAreaRootModel.CountryAreaModel> areas, CountryAreaRootCallBack callBack) {
        super(context);
        this.context = context;
        this.commonCallBack = callBack;
        this.areas = areas;
        this.strLeft = strLeft;
        initView();
    }

    /**
     * If DensityUtil returns no metrics this returns before inflating, so the view stays empty and
     * every view field stays null.
     */
    private void initView() {

        DisplayMetrics displayMetrics = DensityUtil.getScreenRelatedInformation(context);

        if (displayMetrics == null) {
            return;
        }

        screenWidth = displayMetrics.widthPixels;

        View root = View.inflate(context, R.layout.layout_search, null);
        mainToolbar = root.findViewById(R.id.mainToolbar);
        if(!TextUtils.isEmpty(strLeft)){
            mainToolbar.getTvStart().setText(strLeft);
        }

        llRoot = root.findViewById(R.id.llRoot);
        llRoot.setOnClickListener(this);

        etSearch = root.findViewById(R.id.etSearch);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        ivClear = root.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);

        lvContact = root.findViewById(R.id.lvContact);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvContact.setLayoutManager(layoutManager);
        // The adapter field is declared further down in the class. setSearch(true) puts it in its
        // search mode before it is attached.
        adapter = new SelectCountryAreaAdapter(context,R.layout.item_area);
        adapter.setSearch(true);
        mainToolbar.getTvTitle().setText(getResources().getString(R.string.region_selection));
        etSearch.setHint(context.getResources().getString(R.string.search_area_hint));
        lvContact.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int finalPosition) {
                // finalPosition indexes searchAreas, which setAdapterData makes the very list
                // given to the adapter, so the position maps to the tapped row.
                hiddenSearchAnim(searchAreas.get(finalPosition));
            }
        });
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Posted 100 ms later on the main looper: this plays the toolbar's show animation, focuses
        // the field and asks BaseActivity to open the keyboard.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showSearchAnim();
            etSearch.requestFocus();
            etSearch.setFocusable(true);
            BaseActivity.showKeyboard(etSearch);
        }, 100);
        addSearchListener();
        addSearchListener();
    }


    @Override
    public void onClick(View v) {
        // Cancel and taps on the backdrop close with a null entry, so the callback receives null
        // when nothing was picked.
        if (v == tvCancel || v == llRoot) {
            hiddenSearchAnim(null);
        } else if (v == ivClear) {
            // Setting empty text fires afterTextChanged with empty content, which empties the
            // results and hides this icon. The field is then refocused after the same 100 ms
            // delay.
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
        // The show animation passes 0 dp as its size argument, while the hide animation in
        // hiddenSearchAnim passes 50 dp.
        ViewSizeChangeAnimation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 0), screenWidth);
        animation.setDuration(200);
        mainToolbar.getRoot().startAnimation(animation);
    }

    /**
     * The keyboard is hidden at once, but the callback runs only in onAnimationEnd, after this
     * view is set GONE. The area argument is null for a cancel.
     */
    public void hiddenSearchAnim(CountryAreaRootModel.CountryAreaModel area) {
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
                    commonCallBack.callBack(area);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mainToolbar.getRoot().startAnimation(animation);
    }

    /**
     * Lets callers close the keyboard without closing the overlay.
     */
    public void hiddenKeyboard() {
        BaseActivity.hiddenKeyboard(etSearch);
    }

    private SelectCountryAreaAdapter adapter;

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
                // The text is trimmed, so input of only spaces counts as empty and clears the
                // results.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    hidlvContact();
                    ivClear.setVisibility(GONE);
                } else {
                    ivClear.setVisibility(VISIBLE);
                    lvContact.setVisibility(VISIBLE);
                    // The search runs synchronously on every edit, over the full areas list.
                    search(content);
                }
            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    BaseActivity.hiddenKeyboard(etSearch);
                }
                // Returning false leaves the editor action to the default handling after the
                // keyboard is hidden.
                return false;
            }
        });
    }

    /**
     * Current results. setAdapterData replaces this list and hidlvContact clears it in place; the
     * adapter shows the same instance.
     */
    private List<CountryAreaRootModel.CountryAreaModel> searchAreas=new ArrayList<>();

    private static final int MILL = 500;
    private long mill;

    private class splashhandler implements Runnable {
        public void run() {
            String content = etSearch.getText().toString().trim();
            if ("".equals(content)) {
                hidlvContact();
                ivClear.setVisibility(GONE);
                return;
            }
            search(content);
        }
    }




    private void search(String content) {
       if(TextUtils.isEmpty(content)){
           return;
       }
        List<CountryAreaRootModel.CountryAreaModel> arr = new ArrayList<>();
        int language = MultiLanguageUtil.getInstance().getLanguageType();
        // For language types 2 and 3, an entry also matches when FileUtils.isSubString accepts the
        // getPingYin forms of its name and of the query.
        boolean isSearchEn = language == 2 || language == 3;

        String name,phoneCode,countryCode;
        for (CountryAreaRootModel.CountryAreaModel areaModel : areas) {
            if(null == areaModel){
                continue;
            }
            // Null or empty fields become "" so the checks below never call methods on null. For
            // example, phone code "86" matches the query "8" by contains, and country code "CN"
            // matches "cn" only by whole-string equalsIgnoreCase, so "c" does not match it.
            name = TextUtils.isEmpty(areaModel.getCountryName())?"":areaModel.getCountryName();
            phoneCode = TextUtils.isEmpty(areaModel.getPhoneCode())?"":areaModel.getPhoneCode();
            countryCode = TextUtils.isEmpty(areaModel.getCountryCode())?"":areaModel.getCountryCode();
            if(isSearchEn ){
                // The name check is case-sensitive, unlike the country-code check.
                if (name.contains(content) ||
                        FileUtils.isSubString(PingYinUtil.getPingYin(areaModel.getCountryName()), PingYinUtil.getPingYin(content)) ||
                        phoneCode.contains(content) ||countryCode.equalsIgnoreCase(content)) {
                    arr.add(areaModel);
                }

            }else {
                if (name.contains(content) ||
                        phoneCode.contains(content) ||countryCode.equalsIgnoreCase(content)) {
                    arr.add(areaModel);
                }

            }
        }
        setAdapterData(arr);
    }

    /**
     * Stores the matches as searchAreas, shows the list only when it has entries, and gives the
     * adapter that same list so item positions index it.
     */
    private void setAdapterData(List<CountryAreaRootModel.CountryAreaModel> arr) {
        searchAreas = arr;
        if (!CollectionUtils.isEmpty(arr)) {
            lvContact.setVisibility(VISIBLE);
        }else{
            lvContact.setVisibility(GONE);
        }
        adapter.setNewData(searchAreas);

    }

    /**
     * Clears searchAreas in place, or creates it if null, then refreshes the adapter with it and
     * hides the list.
     */
    private void hidlvContact() {
        ItalkLog.sysOut("hidlvContact");
        if (searchAreas == null) {
            searchAreas = new ArrayList<>();
        } else {
            searchAreas.clear();
        }
        adapter.setNewData(searchAreas);
        lvContact.setVisibility(GONE);
    }

}
