/*
 * Shows cached media to be cleared, sorted into image, video and file tabs from the
 * MsgTemporaryModel list passed in the intent. initData buckets the models by message type, builds
 * one fragment per bucket and opens on the first tab that has content. A static instance set in
 * initView lets other code reach the screen. Its EventBus method posts a ClearDownEvent, and
 * showClearAlert asks the user for confirmation.
 */
package com.lorvidor.flychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvidor.flychat.adapter.ClearDownFileAdapter;
import com.lorvidor.flychat.event.ClearDownEvent;
import com.lorvidor.flychat.fragment.ClearDownFileFragment;
import com.lorvidor.flychat.fragment.ClearDownImgFragment;
import com.lorvidor.flychat.fragment.ClearDownVideoFragment;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.ViewPager2Helper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 清除缓存文件
 */
public class ClearDownFileActivity extends BaseActivity {

    private ClearDownFileAdapter adapter;
    public List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
    private ClearDownImgFragment clearDownImgFragment;
    private ClearDownVideoFragment clearDownVideoFragment;
    private ClearDownFileFragment clearDownFileFragment;



    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager2 mPager;

    private List<MediaMsgModel> images = new ArrayList<>();
    private List<MediaMsgModel> videos = new ArrayList<>();
    private List<MediaMsgModel> files = new ArrayList<>();

    /**
     * Position of the selected tab, updated by the page-change callback.
     */
    private int index = 0;


    @BindView(R.id.rlRoot)
    LinearLayout rlRoot;

    /**
     * Set in initView and cleared in onDestroy only while it still points at this screen, so an
     * older screen's destruction leaves a newer screen's reference in place.
     */
    public static ClearDownFileActivity instance = null;

    public static ClearDownFileActivity getInstance() {
        return instance;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers here and unregisters in onDestroy, which keeps the two paired across the
        // lifecycle.
        EventBusHelper.register(this);
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        instance = this;
        ivLeft.setOnClickListener(this);
        ivLeft.setVisibility(View.VISIBLE);

    }

    private List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The extra replaces the empty default list. The cast is unchecked, so the intent must
            // carry a serializable list of MsgTemporaryModel.
            msgTemporaryModels = (List<MsgTemporaryModel>) getIntent().getSerializableExtra("MSGTEMPORARYMODELS");

        }

        // Types 2, 3 and 6 go to images, videos and files. Type 60 is sorted by its videoType, 2
        // as image and 3 as video. Any other type or videoType is left out of every tab. For
        // example, types 2, 60 with videoType 3, 6 and 5 give one image, one video and one file.
        for (MsgTemporaryModel model : msgTemporaryModels) {
            if (model.getMediaMsgModel().getMsgType() == 2) {
                images.add(model.getMediaMsgModel());
            } else if (model.getMediaMsgModel().getMsgType() == 3) {
                videos.add(model.getMediaMsgModel());
            } else if (model.getMediaMsgModel().getMsgType() == 6) {
                files.add(model.getMediaMsgModel());
            } else if (model.getMediaMsgModel().getMsgType() == 60) {
                if (model.getMediaMsgModel().getVideoType() == 2) {
                    images.add(model.getMediaMsgModel());
                } else if (model.getMediaMsgModel().getVideoType() == 3) {
                    videos.add(model.getMediaMsgModel());
                }
            }
        }

        tabTitles.add(getString(R.string.chat_file_image));
        tabTitles.add(getString(R.string.chat_file_video));
        tabTitles.add(getString(R.string.chat_file_file));

        // Fragment order must match tabTitles: 0 images, 1 videos, 2 files.
        fragments.add(new ClearDownImgFragment(images));

        fragments.add(new ClearDownVideoFragment(videos));

        fragments.add(new ClearDownFileFragment(files));

        adapter = new ClearDownFileAdapter(getSupportFragmentManager(), getLifecycle(), fragments);


        mPager.setAdapter(adapter);

        new TabLayoutMediator(tabLayout, mPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles.get(position));
            }
        }).attach();

        // Opens on the first tab with content. No images but some videos selects tab 1, and no
        // images or videos but some files selects tab 2. Otherwise the image tab stays, even when
        // every list is empty.
        if (images.size() == 0 && videos.size() != 0) {
            mPager.setCurrentItem(1);
        }
        if (images.size() == 0 && videos.size() == 0 && files.size() != 0) {
            mPager.setCurrentItem(2);
        }

        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                index = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        ViewPager2Helper.setTouchSlop(mPager);
    }

    public static final String ACT_NAME = "ClearDownFileActivity";

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_left) {        //返回
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
        if (instance == this) {
            instance = null;
        }
    }


    /**
     * Posts the given ids and value unchanged as a ClearDownEvent of ALL_TYPE on the default bus.
     */
    public void EventBus(List<Long> list, long value) {
        ClearDownEvent clearDownEvent = new ClearDownEvent(list, value, ClearDownEvent.ALL_TYPE);
        EventBus.getDefault().post(clearDownEvent);
    }

    /**
     * Maps the dialog result onto the callback: 1 only for the confirm button, 0 for any other
     * result.
     */
    public void showClearAlert(IntegerCallBack integerCallBack) {
        CommonDialog dialog = new CommonDialog(ClearDownFileActivity.this,
                getResources().getString(R.string.commondialog_title), getResources().getString(R.string.clear_down_file_hitn1),
                "", "", true,
                new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int result) {
                        if (result == CommonDialog.COMMON_DIALOG_SURE) {
                            integerCallBack.callback(1);
                        } else {
                            integerCallBack.callback(0);
                        }
                    }
                });
        dialog.show();

    }

    @Override
    protected int setContentView() {

        return R.layout.activity_clear_down_file;
    }
}
