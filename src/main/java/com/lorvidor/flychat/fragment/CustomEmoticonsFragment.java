/*
 * Shows the user's saved stickers from the local database in a five-column grid inside the chat
 * screen. A tap on a sticker goes to the CollectFaceItemClick callback. A tap on an entry whose
 * sticker id is 0 instead opens a single-item image picker to add a local sticker. A long press
 * opens the StickerManager popup, and the chosen action is posted on the EventBus as a
 * StickerEvent. notifyData lets the owner swap in a new list once the view exists.
 */
package com.lorvidor.flychat.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.adapter.CustomEmoticonsAdapter;
import com.lorvidor.flychat.album.ImagePicker;
import com.lorvidor.flychat.album.utils.ImageLoader;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.event.StickerEvent;
import com.lorvidor.flychat.manager.StickerManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.italk.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomEmoticonsFragment extends Fragment {
    private Activity activity;
    private RecyclerView recyclerView;
    private CustomEmoticonsAdapter customEmoticonsAdapter;
    private String actNmae;
    private List<StickerModel> stickerModels;
    private CollectFaceItemClick collectFaceItemClick;

    /**
     * This is ignored until initView has created the adapter, so a list passed before the view
     * exists is dropped. stickerModels is kept in step with the adapter so the click handlers
     * index the same list.
     */
    public void notifyData(List<StickerModel> stickerModels){
        if(customEmoticonsAdapter!=null){
            this.stickerModels = stickerModels;
            customEmoticonsAdapter.setStickerModels(this.stickerModels);
        }
    }
    /**
     * Returns null until the view is built. After that it gives the list last set by initView or
     * notifyData.
     */
    public List<StickerModel> getStickerModels(){
        if(customEmoticonsAdapter!=null){
            return this.stickerModels;
        }
        return null;
    }

    /**
     * Used on recreation: the activity then comes from getActivity and the click callback stays
     * null, so taps on stored stickers are not reported.
     */
    public CustomEmoticonsFragment() {
    }

    public CustomEmoticonsFragment(ChatActivity activity, String actNmae, CollectFaceItemClick collectFaceItemClick) {
        this.activity = activity;
        this.actNmae = actNmae;
        this.collectFaceItemClick = collectFaceItemClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity == null) activity = getActivity();
        View view = inflater.inflate(R.layout.expression_gridview, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        MyGridLayoutManager mLayoutManager = new MyGridLayoutManager(activity, 5);
        recyclerView.setLayoutManager(mLayoutManager);

        // The list is read here in initView, so it is reloaded from the database each time the
        // view is created.
        stickerModels = DbHelper.getInstance().getStickers();
        customEmoticonsAdapter = new CustomEmoticonsAdapter(activity, R.layout.item_collect_face);
        recyclerView.setAdapter(customEmoticonsAdapter);
        customEmoticonsAdapter.setStickerModels(stickerModels);

        customEmoticonsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes stickerModels, which must match the adapter's list;
                // notifyData keeps the two together.
                if (stickerModels.get(position).getStickerId() == 0) {
                    addLocalSticker(activity);
                } else {
                    if (collectFaceItemClick != null) {
                        collectFaceItemClick.itemClick(stickerModels.get(position));
                    }
                }
            }
        });

        customEmoticonsAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseAdapter, View view, int position) {

                // Returning false for the id-0 entry leaves the long press unhandled, so no popup
                // opens for it.
                if (stickerModels.get(position).getStickerId() == 0) {
                    return false;
                }

                StickerManager.showStickerPopwindow(activity, actNmae, view, stickerModels.get(position), position, new StickerManager.StickerCall() {
                    @Override
                    public void stickerAction(StickerModel stickerModel, int state) {
                        EventBus.getDefault().post(new StickerEvent(stickerModel, state));
                    }
                });

                return true;
            }
        });

        // Requests stickers from StickerManager unless the one-time flag on the app's
        // OnlyonceModel shows this was already done.
        if (!App.getInstance2().getOnlyonceModel().isStickerManagerGetStickers()) {
            StickerManager.getStickers(activity, UCManager.getInstance().getFlyMainActivityName());
        }
    }

    /**
     * 本地表情
     */
    public void addLocalSticker(Activity activity) {
        // The picker is limited to one item of a single type, starting at position 0. It is
        // started from the given activity with request code 27.
        ImagePicker.getInstance()
                .setTitle(activity.getString(R.string.chat_file_image))
                .showImage(true)//显示图片
                .showVideo(true)//显示视频
                .setLastPicPosition(0)
                .setFromImagePickerFragment(false)
                .setMaxCount(1)
                .setSingleType(true)
                .setSuer(true)
                .setImageLoader(new ImageLoader() {//自定义图片加载器
                    @Override
                    public void clearMemoryCache() {
                        // Clearing memory delegates to Glide's application-wide memory cache.
                        Glide.get(App.getInstance()).clearMemory();
                    }

                    @Override
                    public void loadImage(ImageView imageView, String imagePath) {

                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String imagePath) {

                    }
                })
                .start(activity, 27);
    }

    /**
     * Implemented by the owner to receive a tapped sticker. It is not called for the id-0 entry.
     */
    public interface CollectFaceItemClick {
        void itemClick(StickerModel stickerModel);
    }
}
