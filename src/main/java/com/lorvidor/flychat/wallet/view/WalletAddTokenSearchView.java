/*
 * A full-screen overlay that searches a fixed list of tokens and reports the user's choice through
 * WalletTkoenCallBack. The constructor copies the caller's list and builds the view. About 100 ms
 * later a posted task runs the title animation, focuses the search box and opens the keyboard.
 * Each text change filters the copied list into the adapter through setAdapterData, which also
 * swaps in a new searchChains list. Cancel, a tap on the backdrop, a tap on an empty result list,
 * or picking an item runs hiddenSearchAnim. Once its animation ends, that method hides this view
 * and fires the callback, with null when nothing was chosen.
 */
package com.lorvidor.flychat.wallet.view;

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
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.ViewSizeChangeAnimation;
import com.lorvidor.flychat.wallet.adapter.WalletAddTokenAdapter;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class WalletAddTokenSearchView extends RelativeLayout implements View.OnClickListener {
    /**
     * Search source: a copy of the caller's list. Adding to or removing from the caller's list
     * after construction does not change what is searched, though the element objects are shared.
     */
    List<WalletTokenModel> walletChainModels;
    /**
     * Scratch list refilled on each search; setAdapterData copies it, so clearing it later never
     * alters what the adapter shows.
     */
    List<WalletTokenModel> mSearchChains = new ArrayList<>();
    private EditText etSearch;
    private int screenWidth;
    private static final int MILL = 500;
    private WalletAddTokenAdapter adapter;
    private Activity context;
    /**
     * Time of the last non-empty keystroke; splashhandler compares it with MILL (500 ms) to decide
     * whether to search.
     */
    private long mill; // 毫秒数

    /**
     * Builds the non-swap form (swap stays false), so item taps go through the switch-button
     * listener.
     */
    public WalletAddTokenSearchView(Activity c, List<WalletTokenModel> walletTokenModels, String strLeft,
                                    String title, WalletTkoenCallBack callBack) {
        super(c);
        this.context = c;
        this.callBack = callBack;
        this.walletChainModels = new ArrayList<>(walletTokenModels);
        this.title = title;
        this.strLeft = strLeft;
        initView();
    }

    /**
     * Same as the other constructor, but swap is set before initView runs, because initView reads
     * it to pick the adapter listener.
     */
    public WalletAddTokenSearchView(Activity c, List<WalletTokenModel> walletTokenModels, String strLeft,
                                    String title, boolean swap, WalletTkoenCallBack callBack) {
        super(c);
        this.context = c;
        this.callBack = callBack;
        this.walletChainModels = new ArrayList<>(walletTokenModels);
        this.title = title;
        this.swap = swap;
        this.strLeft = strLeft;
        initView();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shows an empty result list; leaving searchChains empty also makes the next touch on the list
     * close the overlay.
     */
    private void hidlvContact() {
        searchChains = new ArrayList<>();
        adapter.replaceData(searchChains);
    }

    /**
     * Receives the chosen model, or null when the overlay closes without a choice, along with a
     * switch state that is false in that case.
     */
    public interface WalletTkoenCallBack{
        void callBack(WalletTokenModel model, boolean switchstatus);
    }

    /**
     * Runs the same filter as the text watcher, but only when at least 500 ms have passed since
     * mill; an empty box instead clears the results and hides the clear button.
     */
    private class splashhandler implements Runnable {

        public void run() {
            if (System.currentTimeMillis() - mill >= MILL) {
                String keyWord = etSearch.getText().toString();
                if ("".equals(keyWord)) {
                    hidlvContact();
                    ivClear.setVisibility(View.GONE);
                    return;
                }
                mSearchChains.clear();
                for (int i = 0; i < walletChainModels.size(); i++) {
                    String compareStr = TextUtils.isEmpty(walletChainModels.get(i).getAliasName()) ? ""
                            : walletChainModels.get(i).getAliasName();
                    String compareStrChain = TextUtils.isEmpty(walletChainModels.get(i).getChainName()) ? ""
                            : walletChainModels.get(i).getChainName();
                    String compareStrKey = TextUtils.isEmpty(walletChainModels.get(i).getFullName()) ? ""
                            : walletChainModels.get(i).getFullName();
                    // Matching ignores case and spaces: typing "Us dt" becomes "usdt", which
                    // matches an alias of "USDT".
                    keyWord = keyWord.toLowerCase().replace(" ", "");
                    compareStr = compareStr.toLowerCase().replace(" ", "");
                    compareStrChain = compareStrChain.toLowerCase().replace(" ", "");
                    compareStrKey = compareStrKey.toLowerCase().replace(" ", "");
                    if (compareStr.contains(keyWord) || compareStrChain.contains(keyWord) || compareStrKey.contains(keyWord))
                        mSearchChains.add(walletChainModels.get(i));
                }
                setAdapterData(mSearchChains);
            }
        }
    }

    private LinearLayout llRoot;

    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvCancel;

    private LinearLayout searchTop;
    private LinearLayout llSearchBg;
    private ImageView ivClear;

    private RelativeLayout rlTitle;

    private String title;

    private String strLeft;

    private RecyclerView lvContact;
    private MyLinearLayoutManager manager;
    private List<WalletTokenModel> searchChains = new ArrayList<>();
    private WalletTkoenCallBack callBack;
    private boolean swap = false;

    /**
     * Inflates the layout, wires the listeners and attaches the adapter. The early return leaves
     * the view empty if no display metrics are available.
     */
    private void initView() {
        DisplayMetrics displayMetrics = DensityUtil.getScreenRelatedInformation(context);
        if (displayMetrics == null) return;
        screenWidth = displayMetrics.widthPixels;
        View view = View.inflate(context, R.layout.layout_wallet_chain_search, null);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvLeft = view.findViewById(R.id.txt_left);
        if (!TextUtils.isEmpty(strLeft)) {
            tvLeft.setText(strLeft);
        }
        tvTitle.setText(title);
        llRoot = view.findViewById(R.id.llRoot);
        llRoot.setOnClickListener(this);
        llSearchBg = view.findViewById(R.id.llSearchBg);
        llSearchBg.setOnClickListener(this);
        rlTitle = view.findViewById(R.id.rlTitle);

        searchTop = view.findViewById(R.id.searchTop);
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
        adapter = new WalletAddTokenAdapter(context);
        adapter.setSearch(true);
        lvContact.setAdapter(adapter);

        // On ACTION_DOWN with no results, the touch closes the overlay. Returning false lets the
        // list still handle the touch normally.
        lvContact.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (searchChains.size() == 0) {
                        hiddenSearchAnim(null, false);
                    }
                }
                return false;
            }
        });
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Delayed by 100 ms so that the view is attached before the animation, focus request and
        // keyboard call run.
        Handler mHandler = new Handler(Looper.myLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSearchAnim();
                etSearch.requestFocus();
                etSearch.setFocusable(true);

                BaseActivity.showKeyboard(etSearch);
            }
        }, 100);
        addSearchListener();

        // Only one of the two adapter listeners is registered, chosen by the swap flag.
        if (swap) {
            adapter.setOnItemSwapClickListener(new WalletAddTokenAdapter.OnItemSwapClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Guards against a position that is outside searchChains, which can be
                    // replaced between binding and the tap; such taps are logged and ignored.
                    if (searchChains.size() <= position) {
                        ItalkLog.sysOut("WalletHelper:" + ",searchChains" + searchChains.size() + " position:" + position);
                        return;
                    }
                    // In swap mode the model is taken from searchChains and the switch state is
                    // always reported as false.
                    hiddenSearchAnim(searchChains.get(position), false);
                }
            });
        } else {
            adapter.setOnItemSwitchBtnClickListener(new WalletAddTokenAdapter.OnItemSwitchBtnClickListener() {
                @Override
                public void onItemClick(int position, WalletTokenModel chain) {
                    if (searchChains.size() <= position) {
                        ItalkLog.sysOut("WalletHelper:" + ",searchChains" + searchChains.size() + " position:" + position);
                        return;
                    }
                    // Reports the adapter-supplied model together with the switch state read from
                    // the searchChains entry at the same position.
                    hiddenSearchAnim(chain, searchChains.get(position).isSwitchStatus());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel and a tap on the backdrop both close the overlay with no selection.
        if (v == tvCancel) {
            hiddenSearchAnim(null, false);
        } else if (v == llRoot) {
            hiddenSearchAnim(null, false);
        } else if (v == ivClear) {
            // Emptying the text makes the watcher clear the results and hide this button; the
            // overlay then re-runs the opening animation and reopens the keyboard after 100 ms.
            etSearch.setText("");
            Handler mHandler = new Handler(Looper.myLooper());
            mHandler.postDelayed(new Runnable() {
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

    /**
     * Title-row animation run on opening: it goes from 0 dp to the screen width over 200 ms, where
     * hiddenSearchAnim uses 50 dp.
     */
    private void showSearchAnim() {
        ViewSizeChangeAnimation animation = new ViewSizeChangeAnimation(rlTitle,
                DensityUtil.dip2px(context, 0), screenWidth);
        animation.setDuration(200);
        rlTitle.startAnimation(animation);
    }

    /**
     * Closing path shared by every exit. The keyboard is hidden first, and the callback waits for
     * the animation to end, so callers see the choice only after the view is GONE.
     */
    public void hiddenSearchAnim(WalletTokenModel chain, boolean switchstatus) {
        /**
         * 关闭软键盘
         */
        BaseActivity.hiddenKeyboard(etSearch);
        ViewSizeChangeAnimation animation = new ViewSizeChangeAnimation(rlTitle,
                DensityUtil.dip2px(context, 50), screenWidth);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden before the callback runs, so a callback that shows it again
                // is not undone by this listener.
                setVisibility(View.GONE);
                if (callBack != null) {
                    callBack.callBack(chain, switchstatus);
                }
            }
        });
        rlTitle.startAnimation(animation);
    }

    public void hiddenKeyboard() {
        BaseActivity.hiddenKeyboard(etSearch);
    }

    private void addSearchListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                // Trimmed before the empty check, so input made only of spaces counts as empty and
                // clears the results.
                String keyword = arg0.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    hidlvContact();
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    // With no tokens to search, the clear button still appears but the results are
                    // left unchanged.
                    if (CollectionUtils.isEmpty(walletChainModels)) return;
                    // Recorded for splashhandler's 500 ms test; the search below runs immediately
                    // regardless.
                    mill = System.currentTimeMillis();
                    if ("".equals(keyword)) {
                        hidlvContact();
                        ivClear.setVisibility(View.GONE);
                    } else {
                        mSearchChains.clear();
                        ItalkLog.sysOut("WalletHelper:" + "mSearchChains ：" + mSearchChains.size());
                        for (int i = 0; i < walletChainModels.size(); i++) {
                            String compareStr = TextUtils.isEmpty(walletChainModels.get(i).getAliasName()) ? ""
                                    : walletChainModels.get(i).getAliasName();
                            String compareStrChain = TextUtils.isEmpty(walletChainModels.get(i).getChainName()) ? ""
                                    : walletChainModels.get(i).getChainName();
                            String compareStrKey = TextUtils.isEmpty(walletChainModels.get(i).getFullName()) ? ""
                                    : walletChainModels.get(i).getFullName();
                            // Normalising the keyword again on every pass has no further effect
                            // after the first, because lowercasing and removing spaces give the
                            // same result when repeated.
                            keyword = keyword.toLowerCase().replace(" ", "");
                            compareStr = compareStr.toLowerCase().replace(" ", "");
                            compareStrChain = compareStrChain.toLowerCase().replace(" ", "");
                            compareStrKey = compareStrKey.toLowerCase().replace(" ", "");
                            if (compareStr.contains(keyword) || compareStrChain.contains(keyword) || compareStrKey.contains(keyword))
                                mSearchChains.add(walletChainModels.get(i));
                        }
                        ItalkLog.sysOut("WalletHelper:" + "mSearchChains ：" + mSearchChains.size());
                        setAdapterData(mSearchChains);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }
        });

        // Search just hides the keyboard; returning false leaves the rest of the action to the
        // default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    BaseActivity.hiddenKeyboard(etSearch);
                }

                return false;
            }
        });
    }

    /**
     * Always assigns a new searchChains list, which the click listeners index into. A null or
     * empty input leaves the adapter with an empty list and marks the list visible.
     */
    private void setAdapterData(List<WalletTokenModel> chainModels) {
        searchChains = new ArrayList<>();
        if (chainModels == null || chainModels.size() == 0) {
            lvContact.setVisibility(View.VISIBLE);
        } else {
            searchChains = new ArrayList<>(chainModels);
        }
        adapter.replaceData(searchChains);
    }
}
