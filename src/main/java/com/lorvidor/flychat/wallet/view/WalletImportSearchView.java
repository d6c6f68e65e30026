/*
 * Full-screen overlay that filters a given list of wallet chain models by alias name or chain type
 * as the user types, lists the matches, and returns the chosen model through WalletChainCallBack.
 * The constructor stores its inputs and calls initView, which inflates the layout, wires the
 * listeners and, 100 ms later, plays the expand animation and opens the keyboard. Each edit runs
 * the filter in afterTextChanged, and setAdapterData gives every match a background type based on
 * its position. A row tap, Cancel, the root area or a tap on an empty list calls hiddenSearchAnim,
 * which plays the collapse animation, hides the view and then invokes the callback, with null when
 * nothing was chosen.
 */
package com.lorvidor.flychat.wallet.view;

import android.annotation.SuppressLint;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.ViewSizeChangeAnimation;
import com.lorvidor.flychat.wallet.adapter.WalletChainAdapter;
import com.lorvidor.flychat.wallet.listener.WalletChainCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletChainModel;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class WalletImportSearchView extends RelativeLayout implements View.OnClickListener {
    /**
     * Threshold in milliseconds that splashhandler compares with the time since mill was set; for
     * example, mill set at 1000 and run at 1400 gives 400, which is below 500, so nothing happens.
     */
    private static final int MILL = 500;
    private String title;
    private String strLeft;
    private int screenWidth;
    private RelativeLayout rlTitle;
    private LinearLayout llSearchBg;
    private LinearLayout llRoot;
    private LinearLayout searchTop;
    private EditText etSearch;
    private TextView tvCancel;
    private TextView tvLeft;
    private ImageView ivClear;
    private TextView tvTitle;
    private RecyclerView lvContact;
    private MyLinearLayoutManager manager;
    private WalletChainAdapter adapter;
    private Activity context;
    private WalletChainCallBack callBack;
    /**
     * Source list assigned by reference in the constructor; every filter pass reads it again.
     */
    List<WalletChainModel> walletChainModels;
    /**
     * Raw matches from the latest filter pass; the same list is cleared and refilled each time.
     */
    List<WalletChainModel> mSearchChains = new ArrayList<>();
    /**
     * List currently handed to the adapter; it is replaced with a new list on each update, so
     * click positions and the empty-list touch check both index into what is on screen.
     */
    private List<WalletChainModel> searchChains = new ArrayList<>();

    /**
     * Time of the last non-empty filtering edit, set in afterTextChanged and read by
     * splashhandler.
     */
    private long mill;

    public WalletImportSearchView(Activity context, List<WalletChainModel> walletChainModels,
                                  String strLeft, String title, WalletChainCallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.walletChainModels = walletChainModels;
        this.title = title;
        this.strLeft = strLeft;
        // Fields must be assigned before this call, because initView reads strLeft and title and
        // its listeners read walletChainModels.
        initView();
    }

    /**
     * Only stores the field; tvTitle receives its text once in initView, so calling this after
     * construction does not change the displayed title.
     */
    public void setTitle(String title){
        this.title = title;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        DisplayMetrics metrics = DensityUtil.getScreenRelatedInformation(context);
        // Without screen metrics, nothing is inflated or added and no listener is set.
        if (metrics == null) return;
        screenWidth = metrics.widthPixels;
        View view = inflate(context, R.layout.layout_wallet_chain_search, null);

        tvTitle = view.findViewById(R.id.tvTitle);

        tvLeft = view.findViewById(R.id.txt_left);
        // A null or empty strLeft keeps the layout's own left text.
        if(!TextUtils.isEmpty(strLeft)){
            tvLeft.setText(strLeft);
        }
        tvTitle.setText(title);
        llRoot = view.findViewById(R.id.llRoot);
        llRoot.setOnClickListener(this);
        llSearchBg = view.findViewById(R.id.llSearchBg);
        llSearchBg.setOnClickListener(this);
        rlTitle = view.findViewById(R.id.rlTitle);

        searchTop =   view.findViewById(R.id.searchTop);
        searchTop.setOnClickListener(this);
        etSearch = view.findViewById(R.id.etSearch);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        ivClear = view.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);
        lvContact = view.findViewById(R.id.lvContact);
        manager = new MyLinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        lvContact.setLayoutManager(manager);
        adapter = new WalletChainAdapter(context, R.layout.layout_cont_chain);
        lvContact.setAdapter(adapter);
        // On ACTION_DOWN with no results shown, the overlay closes with null; returning false lets
        // the RecyclerView still scroll and deliver row clicks.
        lvContact.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (searchChains.size() == 0) {
                        hiddenSearchAnim(null);
                    }
                }
                return false;
            }
        });
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Posted to the current thread's looper, so the expand animation, focus and keyboard
        // happen 100 ms after the constructor returns rather than during it.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSearchAnim();
                etSearch.requestFocus();
                etSearch.setFocusable(true);
                BaseActivity.showKeyboard(etSearch);
            }
        }, 100);
        addSearchListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes searchChains, the same list passed to replaceData; the guard
                // skips any position beyond it.
                if (searchChains.size() > position) {
                    WalletChainModel item = searchChains.get(position);
                    hiddenSearchAnim(item);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // llSearchBg and searchTop also have this listener but match no branch; having a click
        // listener makes them consume taps, so taps on them do not reach llRoot and do not close
        // the overlay.
        if (v == tvCancel || v == llRoot) {
            hiddenSearchAnim(null);
        } else if (v == ivClear) {
            // Setting empty text fires afterTextChanged, which clears the results and hides
            // ivClear; then the bar is expanded and focused again after 100 ms, as in initView.
            etSearch.setText("");
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSearchAnim();
                    etSearch.requestFocus();
                    etSearch.setFocusable(true);
                    BaseActivity.showKeyboard(etSearch);
                }
            }, 100);
        }
    }

    private void showSearchAnim() {
        Animation scaleAnimation =
                new ViewSizeChangeAnimation(rlTitle, DensityUtil.dip2px(context, 0), screenWidth);
        scaleAnimation.setDuration(200);
        rlTitle.startAnimation(scaleAnimation);
    }

    /**
     * A null chainModel means the user dismissed the overlay without choosing; the keyboard is
     * hidden first, and the callback runs only after the 200 ms animation ends and the view is
     * gone.
     */
    public void hiddenSearchAnim(WalletChainModel chainModel) {
        BaseActivity.hiddenKeyboard(etSearch);
        Animation scaleAnimation =
                new ViewSizeChangeAnimation(rlTitle, DensityUtil.dip2px(context, 50), screenWidth);
        scaleAnimation.setDuration(200);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE hides the view but does not remove it from its parent.
                setVisibility(GONE);
                if (callBack != null) {
                    callBack.chainCallBack(chainModel);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rlTitle.startAnimation(scaleAnimation);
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
                // Trimming and lowercasing both the query and the fields makes the match a
                // case-insensitive substring test; for example, " ETH " becomes "eth" and matches
                // chain type "Ethereum". Whitespace-only input counts as empty.
                String string = s.toString().trim().toLowerCase();
                if (TextUtils.isEmpty(string)) {
                    hidlvContact();
                    ivClear.setVisibility(GONE);
                    return;
                } else {
                    ivClear.setVisibility(VISIBLE);
                }
                // With a null or empty source list, the method returns with ivClear visible and
                // the previous results left on screen.
                if (CollectionUtils.isEmpty(walletChainModels)) {
                    return;
                }
                mill = System.currentTimeMillis();
                if ("".equals(string)) {
                    hidlvContact();
                    ivClear.setVisibility(GONE);
                    return;
                }
                mSearchChains.clear();
                for (int i = 0; i < walletChainModels.size(); i++) {
                    // && binds tighter than ||, so a model matches when its non-empty alias
                    // contains the query or its non-empty chain type does; a model matching both
                    // is still added only once.
                    if (!TextUtils.isEmpty(walletChainModels.get(i).getAliasName())
                            && walletChainModels.get(i).getAliasName().toLowerCase().contains(string)
                            || !TextUtils.isEmpty(walletChainModels.get(i).getChainType())
                            && walletChainModels.get(i).getChainType().toLowerCase().contains(string)) {
                        mSearchChains.add(walletChainModels.get(i));
                    }
                }
                setAdapterData(mSearchChains);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Search key only hides the keyboard; returning false leaves the default
                // editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    BaseActivity.hiddenKeyboard(etSearch);
                }
                return false;
            }
        });
    }

    /**
     * Each match is passed through newWalletChainModel, and the back type is set on the returned
     * object; with 3 matches the types are TOP, CON and BOTTOM, with 2 they are TOP and BOTTOM,
     * and a single match gets ITEM_TYPE.
     */
    private void setAdapterData(List<WalletChainModel> mSearchChains) {
        searchChains = new ArrayList<>();
        int position = 0;
        if (mSearchChains == null || mSearchChains.size() == 0) {
            // No matches still leaves the list visible, and the adapter receives the empty
            // searchChains.
            lvContact.setVisibility(VISIBLE);
        } else if (mSearchChains.size() == 1) {//只有一个搜索结果
            WalletChainModel model = mSearchChains.get(0);
            model = WalletHelper.getInstance().newWalletChainModel(model);
            model.setBackType(WalletHelper.ITEM_TYPE);
            searchChains.add(model);
        } else {
            for (WalletChainModel contacts : mSearchChains) {
                contacts = WalletHelper.getInstance().newWalletChainModel(contacts);
                if (position == 0) {
                    contacts.setBackType(WalletHelper.TOP_TYPE);
                } else if (position == mSearchChains.size() - 1) {
                    contacts.setBackType(WalletHelper.BOTTOM_TYPE);
                } else {
                    contacts.setBackType(WalletHelper.CON_TYPE);
                }
                searchChains.add(contacts);
                position++;
            }
        }
        adapter.replaceData(searchChains);
    }

    /**
     * Shows an empty list; with searchChains empty, a tap on the list closes the overlay.
     */
    private void hidlvContact() {
        searchChains = new ArrayList<>();
        adapter.replaceData(searchChains);
    }


    /**
     * Re-runs the filter only when at least MILL ms have passed since mill; unlike
     * afterTextChanged, it uses the text as typed, without trimming or lowercasing, so "ETH" does
     * not match "ethereum" here.
     */
    private class splashhandler implements Runnable {

        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - mill;
            if (elapsed >= MILL) {
                String string = etSearch.getText().toString();
                if ("".equals(string)) {
                    hidlvContact();
                    ivClear.setVisibility(GONE);
                    return;
                }
                mSearchChains.clear();
                for (int i = 0; i < walletChainModels.size(); i++) {
                    if (!TextUtils.isEmpty(walletChainModels.get(i).getAliasName())
                            && walletChainModels.get(i).getAliasName().toLowerCase().contains(string)
                            || !TextUtils.isEmpty(walletChainModels.get(i).getChainType())
                            && walletChainModels.get(i).getChainType().toLowerCase().contains(string)) {
                        mSearchChains.add(walletChainModels.get(i));
                    }
                }
                setAdapterData(mSearchChains);
            }
        }

    }


}
