/*
 * Hosts a three-tab picker for images, videos and files in a ViewPager2, and keeps the one list of
 * chosen paths that every tab toggles into. Each tab fragment reports taps through a
 * FileShareCallback. A check adds or removes a path and refreshes the send bar, while a tap on an
 * image or video opens the full-screen browser with the same list. Choices go back to the chat as
 * a ChooseFileEvent on EventBus, and the browser reports its edits back through handleChooseFile.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvidor.flychat.album.ImagePicker;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.album.manager.ConfigManager;
import com.lorvidor.flychat.event.ChooseFileEvent;
import com.lorvidor.flychat.event.EitPicEvent;
import com.lorvidor.flychat.event.PhotoMediaEven;
import com.lorvidor.flychat.fragment.ChooseFileFragment;
import com.lorvidor.flychat.fragment.ChooseImageFragment;
import com.lorvidor.flychat.fragment.ChooseVideoFragment;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.BigDataTransmissionHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.ViewPager2Helper;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseActivity extends BaseActivity {
    /**
     * Index of the visible tab, kept current by the page-change callback; it starts at 0, the
     * image tab.
     */
    private int currentSelect;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.img_right)
    ImageView ivRight;


    @BindView(R.id.file_viewpage)
    ViewPager2 vp;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.capEt)
    PasteEditText capEt;
    @BindView(R.id.rl_send)
    LinearLayout rlSend;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * Request code for the system content picker opened by the right-hand icon; onActivityResult
     * matches on it.
     */
    public static final int REQUEST_CODE_SELECT_FILE = 24;

    private ChooseImageFragment chooseImageFragment;
    private ChooseVideoFragment chooseVideoFragment;
    private ChooseFileFragment chooseFileFragment;

    @BindView(R.id.rlRoot)
    LinearLayout rlRoot;

    private FragmentAdapter mFragmentAdapter;

    /**
     * Pages in tab order: 0 images, 1 videos, 2 files, matching tabTitles and the adapter
     * positions.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private List<String> tabTitles = new ArrayList<>();

    /**
     * Trimmed text of capEt, kept current by the text watcher and passed to the browser when a
     * video is opened.
     */
    private String strCaption;

    // 已选择的文件路径
    public List<String> checkList = new ArrayList<>();
    /**
     * Returns the live list, not a copy, so callers see and change the same paths the tabs toggle.
     */
    public List<String> getCheckList(){
        return checkList;
    }

    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no picker screen exists and
     * callers must check for null.
     */
    public static ChooseActivity instance = null;

    public static ChooseActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * After recreation the fragment manager may already hold restored tab fragments. This returns
     * the first fragment of the requested class, so the callbacks set below attach to the fragment
     * actually shown; otherwise it returns the fresh instance.
     */
    private <T extends Fragment> T restoredOr(Class<T> cls, T fresh) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return fresh;
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy and unregister in onDestroy under the same ACT_NAME.
        // Registering below, once the fragments exist, lets handleChooseFile and the sticky
        // photoMediaEven reach this screen.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        ivRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivLeft.setVisibility(View.VISIBLE);

        rlSend.setOnClickListener(this);



        chooseImageFragment = restoredOr(ChooseImageFragment.class, new ChooseImageFragment());
        mFragmentList.add(chooseImageFragment);

        chooseImageFragment.setCallback(new FileShareCallback() {
            @Override
            public void onMediaCheck(String mesPath) {
                // Tapping a path already chosen removes it, otherwise the path is appended, so
                // each path appears at most once. For example, with [a, b] chosen, checking a
                // leaves [b] and the counter shows 1.
                if (checkList.contains(mesPath)){
                    checkList.remove(mesPath);
                }else {
                    checkList.add(mesPath);
                }
                updateCheckedNumbmer();
            }

            @Override
            public void onMediaClick(View view, int position) {
                List<String> mData = new ArrayList<>();
                List<MediaFile> resultData = chooseImageFragment.recyclerAdapter.getData();
                for (MediaFile md:resultData){
                    mData.add(md.getPath());
                }
                int[] location = new int[2];// 获取控件在屏幕中的位置
                if (view != null) {
                    view.getLocationOnScreen(location);
                }
                // The full media list is handed over through a holder, not the intent. The browser
                // opens at the tapped position and animates from the cell's screen coordinates, or
                // from 0,0 when no view was given.
                BigDataTransmissionHelper.getInstance().setMediaFileList(chooseImageFragment.recyclerAdapter.getData());
                LocalImageVideoBrowserActivity.startLocalImageVideoBrowser(ChooseActivity.this, "",false, ChooseFileEvent.CHOOSEACTIVITY, position,location[0],location[1],true,checkList,false,false,new ImagePicker.ImagePickerEditImgsListener() {
                    @Override
                    public void onComplete(List<String> data, List<SendMediaModel> sendData, String caption) {
                        // The browser's final paths are copied into a new list before posting, so
                        // the event does not share the browser's list; the picker then closes.
                        ArrayList<String> tempPaths = new ArrayList<>(data);

                        EitPicEvent eitPicEvent = new EitPicEvent(tempPaths);
                        EventBus.getDefault().post(eitPicEvent);
                        ChooseActivity.this.finish();
                    }
                });

            }
        });
        chooseVideoFragment = restoredOr(ChooseVideoFragment.class, new ChooseVideoFragment());
        mFragmentList.add(chooseVideoFragment);


        chooseVideoFragment.setCallback(new FileShareCallback() {
            @Override
            public void onMediaCheck(String mesPath) {
                if (checkList.contains(mesPath)){
                    checkList.remove(mesPath);
                }else {
                    checkList.add(mesPath);
                }
                updateCheckedNumbmer();
            }

            @Override
            public void onMediaClick(View view, int position) {
                List<String> mData = new ArrayList<>();
                List<MediaFile> resultData = chooseVideoFragment.recyclerAdapter.getData();
                for (MediaFile md:resultData){
                    mData.add(md.getPath());
                }
                int[] location = new int[2];// 获取控件在屏幕中的位置
                if (view != null) {
                    view.getLocationOnScreen(location);
                }
                BigDataTransmissionHelper.getInstance().setMediaFileList(chooseVideoFragment.recyclerAdapter.getData());
                // Unlike the image tab, the video tab passes the current caption to the browser.
                LocalImageVideoBrowserActivity.startLocalImageVideoBrowser(ChooseActivity.this, strCaption,false, ChooseFileEvent.CHOOSEACTIVITY, position,location[0],location[1],true,checkList,false,false,new ImagePicker.ImagePickerEditImgsListener() {
                    @Override
                    public void onComplete(List<String> data, List<SendMediaModel> sendData, String caption) {
                        ArrayList<String> tempPaths = new ArrayList<>(data);

                        EitPicEvent eitPicEvent = new EitPicEvent(tempPaths);
                        EventBus.getDefault().post(eitPicEvent);
                        ChooseActivity.this.finish();
                    }
                });

            }
        });


        chooseFileFragment = restoredOr(ChooseFileFragment.class, new ChooseFileFragment());
        mFragmentList.add(chooseFileFragment);
        chooseFileFragment.setCallback(new FileShareCallback() {
            @Override
            public void onMediaCheck( String mesPath) {
                if (checkList.contains(mesPath)){
                    checkList.remove(mesPath);
                }else {
                    checkList.add(mesPath);
                }
                updateCheckedNumbmer();
            }

            // File entries open no preview; only their check state counts.
            @Override
            public void onMediaClick(View view, int position) {

            }
        });

        EventBusHelper.register(this);

        tabTitles.add(getString(R.string.chat_file_image));
        tabTitles.add(getString(R.string.chat_file_video));
        tabTitles.add(getString(R.string.chat_file_file));

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), ChooseActivity.this.getLifecycle(), mFragmentList);
        // A limit of 3 with three pages keeps all the tabs created beside the visible one, so
        // their views stay attached while the user switches tabs.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(mFragmentAdapter);


        currentSelect = 0;

        vp.setCurrentItem(0);

        // Tab labels are taken from tabTitles by position, so the titles list and the fragment
        // list must have the same order and length.
        new TabLayoutMediator(tabLayout, vp, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles.get(position));
            }
        }).attach();

        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentSelect = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        ViewPager2Helper.setTouchSlop(vp);

        capEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                strCaption = s.toString().trim();
            }
        });

    }


    /**
     * Shows the send bar with the number of chosen paths while at least one is chosen, and hides
     * it when the list is empty. For example, two paths fill numbers_of_file with "2".
     */
    public void updateCheckedNumbmer(){
        if (checkList.size()>0){
            rlSend.setVisibility(View.VISIBLE);
            tvNumber.setText(getResources().getString(R.string.numbers_of_file,String.valueOf(checkList.size())));
        }else {
            rlSend.setVisibility(View.GONE);
        }
    }

    /**
     * Key for the page-alive marks in HttpCallCancelHelper; markPageAlive in initView and
     * markPageDestroy in onDestroy must use the same value.
     */
    public static final String ACT_NAME = "ChooseActivity";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared without a check on destroy, so getInstance returns null from then on.
        instance = null;
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    // 接收选择结果，更新 checkList
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChooseFile(ChooseFileEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getName())){

        }
        // Only events addressed to this screen are taken. The received list replaces checkList by
        // reference, so later toggles edit the list the event carried. Both media tabs redraw so
        // their check marks match the new list.
        if (event.getName().equals(ChooseFileEvent.CHOOSEACTIVITY)){
            checkList = event.getChoicePaths();
            updateCheckedNumbmer();
            if (chooseImageFragment != null){
                chooseImageFragment.recyclerNotify();
            }
            if (chooseVideoFragment != null){
                chooseVideoFragment.recyclerNotify();
            }
        }

    }


    /**
     * Sticky, so a media-store change posted before this screen registered is still delivered.
     * Removing the event at the end keeps it from rescanning again for a later picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void photoMediaEven(PhotoMediaEven even) {
        if (even == null) {
            return;
        }
        // A tab whose view exists rescans at once; getView is null until the fragment's view has
        // been made.
        if (chooseImageFragment != null && chooseImageFragment.getView() != null){
            chooseImageFragment.getAllPhotoInfo();
        } else { // a page not made yet scans the store as it is made, not the list of an earlier scan
            ConfigManager.getInstance().setmMediaFileList(null);
        }
        if (chooseVideoFragment != null && chooseVideoFragment.getView() != null){
            chooseVideoFragment.getAllVideoInfo();
        } else {
            ConfigManager.getInstance().setmMediaFileList(null);
        }
        EventBus.getDefault().removeStickyEvent(even);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are matched by identity against the bound fields. The right icon asks the system
        // picker for any openable file type.
        if (v == ivLeft) {
            Utils.finish(ChooseActivity.this);
        } else if (v == ivRight) {     // 选择文件
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
        } else if (v == rlSend){
            sendFile();

        }
    }

    /**
     * Posts every chosen path, addressed to the chat screen, and closes. The posted list is the
     * checkList object itself.
     */
    public void sendFile(){
        ChooseFileEvent event = new ChooseFileEvent(checkList,ChooseFileEvent.CHATACTIVITY);
        EventBus.getDefault().post(event);
        Utils.finish(ChooseActivity.this);
    }

    /**
     * Replaces the whole selection with the single given path before posting, so earlier checks
     * are dropped.
     */
    public void sendFile(String path){
        checkList.clear();
        checkList.add(path);
        ChooseFileEvent event = new ChooseFileEvent(checkList,ChooseFileEvent.CHATACTIVITY);
        EventBus.getDefault().post(event);
        Utils.finish(ChooseActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_FILE) {
                if (data != null) {
                    data.getData();
                }
            }
        }
    }



    @Override
    protected void initData() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_chat_file;
    }

    /**
     * Serves the prebuilt fragments by position instead of creating new ones. The item count
     * follows the list size, so the three tabs come from the three entries added in initView.
     */
    public class FragmentAdapter extends FragmentStateAdapter {

        List<Fragment> fragmentList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm, Lifecycle lifecycle, List<Fragment> fragmentList) {
            super(fm, lifecycle);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }

    /**
     * Implemented per tab in initView. onMediaCheck reports a path to toggle; onMediaClick reports
     * a tapped cell and its adapter position for preview.
     */
    public interface FileShareCallback{
        void onMediaCheck(String mesPath);

        void onMediaClick(View view, int position);
    }
}
