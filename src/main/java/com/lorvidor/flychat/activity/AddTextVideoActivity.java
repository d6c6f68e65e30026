/*
 * Lets the user add a caption to a video before sending it. startFlyBrowserDownActivity puts the
 * listener in the ImageHolder singleton and starts the screen with the path and duration as
 * extras. initView reads those extras, wires the back and send buttons and the caption field, and
 * shows a pager with a single AddTextVideoView page. Send hands the path and the trimmed caption
 * to ImageHolder and closes the screen. The HttpCallCancelHelper and EventBus registrations made
 * in initView are undone in onDestroy.
 */
package com.lorvidor.flychat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.picediting.ImageHolder;
import com.lorvidor.flychat.view.AddTextVideoView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

public class AddTextVideoActivity extends BaseActivity {

    /**
     * Receives the video path together with the caption the user typed.
     */
    public static interface AddVideoTextListener{
        void onComplete(String path,String caption);
    }

    /**
     * Empty implementation, usable as a base class or as a listener that ignores the result.
     */
    public static class AddVideoTextAdapter implements AddVideoTextListener{
        @Override
        public void onComplete(String path, String caption) {

        }
    }

    /**
     * Page key passed to HttpCallCancelHelper in markPageAlive and markPageDestroy.
     */
    public static final String ACT_NAME = "AddTextVideoActivity";

    @Override
    protected int setContentView() {
        return R.layout.activity_addtextvideo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(AddTextVideoActivity.ACT_NAME);
        EventBusHelper.unregister(this);
    }

    /**
     * The listener cannot travel in the Intent because the interface is neither Serializable nor
     * Parcelable, so it is parked in ImageHolder. The "path" and "duration" extra keys must match
     * the ones initView reads.
     */
    public static void startFlyBrowserDownActivity(Context context, String path, int duration, AddVideoTextListener addVideoTextListener) {
        ImageHolder.getInstance().setAddVideoTextListener(addVideoTextListener);
        Intent intent = new Intent(context, AddTextVideoActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("duration", duration);
        context.startActivity(intent);
    }
    @BindView(R.id.viewPagerBrowser)
    FlyViewPager viewPagerBrowser;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.capEt)
    EditText capEt;
    @BindView(R.id.capEmoticons)
    ImageView capEmoticons;

    private String path;

    private int duration;

    private ViewPagerAdapter adapter;

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(AddTextVideoActivity.ACT_NAME);
        EventBusHelper.register(this);
        if (getIntent() != null) {
            // When the extras are missing, duration falls back to 0 and path stays null.
            duration = getIntent().getIntExtra("duration", 0);
            path = getIntent().getStringExtra("path");
        }
        // Must run after path and duration are read, because the pager's page is built from them.
        initAction();

    }

    /**
     * Stays null until the caption field is edited, so send can pass null when the user types
     * nothing.
     */
    private String strCaption;

    private void initAction(){
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the latest trimmed caption kept by the text watcher, not the raw field
                // text.
                ImageHolder.getInstance().setAddVideoText(path,strCaption);
                finish();
            }
        });

        capEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming turns "  hi " into "hi", and text made only of spaces into an empty
                // string.
                strCaption = editable.toString().trim();
            }
        });

        adapter = new ViewPagerAdapter();
        viewPagerBrowser.setAdapter(adapter);
        viewPagerBrowser.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The adapter holds exactly one page, so the pager only ever shows the video passed in.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private class ViewPagerAdapter extends PagerAdapter {

        public ViewPagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AddTextVideoView imageView = new AddTextVideoView(AddTextVideoActivity.this,
                    path,
                    path, duration);
            // Tags the page with its position, which is always 0 here.
            imageView.setTag(position);
            container.addView(imageView);
            return imageView;
        }


        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and rebuild the page on each
            // notifyDataSetChanged, which creates a fresh AddTextVideoView.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, which instantiateItem returns.
            return view == object;
        }
    }

}
