/*
 * Hosts a two-page ViewPager2 of call-record lists, all calls at index 0 and unanswered calls at
 * index 1, and relays callbacks and EventBus events between those pages and the host. The pages
 * are not built in onCreateView but the first time onHiddenChanged reports the fragment visible,
 * so the page fields, the adapter and the page-change listener stay null or absent until then.
 * currentSelect tracks the visible page. Swipes update it and notify integerCallBack, and each
 * page's left-text callback is forwarded only while that page is selected. A record-update event
 * reloads call records on a background thread, and a delete event is passed to both pages.
 */
package com.lorvidor.flychat.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.event.DeletePhoneCallRecordsEvent;
import com.lorvidor.flychat.event.RecentCallFragmentEvent;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.manager.ViewPager2Helper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentCallFragment extends Fragment {
    final static public String CALL_MSG_DATA = "call_msg_data";
    private Activity mActivity;
    /**
     * The inflated view is cached here and reused whenever the view is recreated, so page state
     * set up by showCall survives.
     */
    private View layout;
    public AllCallsFragment allCallsFragment;
    public NoAnswerCallsFragment noAnswerCallsFragment;
    private long uid;
    private String actName;
    /**
     * Receives the newly selected page index from onPageSelected.
     */
    private IntegerCallBack integerCallBack;
    /**
     * Receives currentSelect when a delete event of type 0 arrives.
     */
    private IntegerCallBack delIntegerCallBack;

    /**
     * 0 selects the all-calls page and 1 the unanswered page, matching the order in which showCall
     * fills mFragmentList.
     */
    public int currentSelect;

    private IntegerCallBack tvAllCallLeftBack, tvNoAnswerCallLeftBack;

    /**
     * The same list object is handed to FragmentAdapter, so the adapter serves exactly these two
     * instances.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    /**
     * Starts at 0 and becomes 1 after the first showing. This keeps showCall from running twice,
     * which would append a second pair of pages to mFragmentList.
     */
    private int onHiddenChangedPosition = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (layout == null) {
            layout = mActivity.getLayoutInflater().inflate(R.layout.fragment_recent_call, null);
            initViews();
        } else {
            // A reused layout may still be attached to the previous container, and returning a
            // view that already has a parent makes the framework throw, so it is detached first.
            ViewGroup parent = (ViewGroup) layout.getParent();

            if (parent != null)
                parent.removeView(layout);
        }
        uid = UCManager.getInstance().getUserId();
        EventBusHelper.register(this);
        return layout;
    }

    ViewPager2 viewPager;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Only an Activity context is kept; any other leaves mActivity null.
        if (ctx instanceof Activity)
            this.mActivity = (Activity) ctx;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a refreshCall thread that finishes after detach sees null and drops its
        // results.
        mActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only reads the arguments and finds the pager here; the pages themselves wait for showCall.
     */
    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            actName = bundle.getString("actName");
        }
        viewPager = (ViewPager2) layout.findViewById(R.id.phone_viewpage);
    }

    /**
     * 展示通话记录
     */
    private void showCall() {
        // Both pages receive this same Bundle, with Type 0 and the host's actName.
        Bundle bundle = new Bundle();
        bundle.putInt("Type", 0);
        bundle.putString("actName", actName);
        allCallsFragment = new AllCallsFragment();
        allCallsFragment.setArguments(bundle);
        mFragmentList.add(allCallsFragment);

        noAnswerCallsFragment = new NoAnswerCallsFragment();
        noAnswerCallsFragment.setArguments(bundle);
        mFragmentList.add(noAnswerCallsFragment);

        // Forwards with a fixed index, and only while the page is the selected one, so the host
        // hears only from the visible page.
        allCallsFragment.setTvLeft(new IntegerCallBack() {
            @Override
            public void callback(int position) {
                if (tvAllCallLeftBack != null && currentSelect == 0) {
                    tvAllCallLeftBack.callback(0);
                }
            }
        });

        noAnswerCallsFragment.setTvLeft(new IntegerCallBack() {
            @Override
            public void callback(int position) {
                if (tvNoAnswerCallLeftBack != null && currentSelect == 1) {
                    tvNoAnswerCallLeftBack.callback(1);
                }
            }
        });

        // The child fragment manager and this fragment's lifecycle nest the pages under this
        // fragment rather than the activity.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), getLifecycle(), mFragmentList);
        // With only two pages, a limit of 1 keeps the off-screen page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(mFragmentAdapter);
        currentSelect = 0;
        viewPager.setCurrentItem(currentSelect);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // currentSelect is updated first so that updateTab and the host callback both see
                // the new page.
                currentSelect = position;
                updateTab();
                if (null != integerCallBack) {
                    integerCallBack.callback(currentSelect);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        ViewPager2Helper.setTouchSlop(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, not onDestroyView, so events can still arrive
        // without a view; the handlers null-check the page fields.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        ItalkLog.sysOut("call-onHiddenChanged");
        // Every showing re-applies the host's immersion bar, but only the first showing builds the
        // pages.
        if (!hidden) {
            // 第一次显示时才创建通话记录页面
            if (onHiddenChangedPosition == 0) {
                onHiddenChangedPosition = 1;
                showCall();
            }

            if (mActivity instanceof FlyMainActivity) {
                ((FlyMainActivity) getActivity()).setImmersionBar();
            }
        }
    }

    public void refreshCall() {
        // The database query runs off the main thread, and the results are posted back because the
        // pages' refresh touches views. If mActivity is gone when the query returns, the results are dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both pages receive the same loaded list.
                final List msgItems = DbHelper.getInstance().getMsgByMsgType(100, 0, 1);
                // The field is copied to a local so that the null check and the later use see the
                // same value, even if onDetach clears it meanwhile.
                final Activity activity = mActivity;
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both page fields are null until the first showing, and each refresh is
                        // skipped in that case.
                        if (allCallsFragment != null) {
                            allCallsFragment.refresh(msgItems);
                        }

                        if (noAnswerCallsFragment != null) {
                            noAnswerCallsFragment.refresh(msgItems);
                        }
                    }
                });
            }
        }).

                start();
    }

    public void setIntegerCallBack(IntegerCallBack integerCallBack) {
        this.integerCallBack = integerCallBack;
    }

    public void setDelIntegerCallBack(IntegerCallBack delIntegerCallBack) {
        this.delIntegerCallBack = delIntegerCallBack;
    }

    public void setAllCallTvLeft(IntegerCallBack callBack) {
        this.tvAllCallLeftBack = callBack;
    }

    public void setNoAnswerCall(IntegerCallBack callBack) {
        this.tvNoAnswerCallLeftBack = callBack;
    }

    public RecentCallFragment() {
    }

    /**
     * Only stores the index; the pager moves only when updateTab is called.
     */
    public void setCurrentSelect(int i) {
        this.currentSelect = i;
    }

    /**
     * createFragment returns the pre-built instances from the shared list instead of creating new
     * ones.
     */
    public class FragmentAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
        List<Fragment> fragmentList = new ArrayList<>();

        public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> list) {
            super(fragmentManager, lifecycle);
            this.fragmentList = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }

    public void updateTab() {
        // Smoothly scrolls the pager to currentSelect; viewPager is set only after onCreateView
        // has run.
        viewPager.setCurrentItem(currentSelect, true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCallRecord(RecentCallFragmentEvent event) {

        if (event == null) {
            return;
        }
        refreshCall();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeletePhoneCallRecords(DeletePhoneCallRecordsEvent event) {

        if (event == null) {
            return;
        }

        // Events without a records message are ignored completely.
        if (event.getPhoneCallRecordsMsg() == null) {
            return;
        }

        // Only type 0 notifies the host, but both pages handle the event whatever its type.
        if (delIntegerCallBack != null && event.getType() == 0) {
            delIntegerCallBack.callback(currentSelect);
        }

        if (allCallsFragment != null) {
            allCallsFragment.DeletePhoneCallRecords(event);
        }

        if (noAnswerCallsFragment != null) {
            noAnswerCallsFragment.DeletePhoneCallRecords(event);
        }
    }
}
