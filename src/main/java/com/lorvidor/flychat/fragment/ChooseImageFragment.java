/*
 * Shows images as a three-column grid page of the chooser activity. initData first reuses the
 * type-2 items from ConfigManager's shared media list. Only when that yields nothing does
 * getAllPhotoInfo query MediaStore for JPEG, PNG and GIF images on a background thread and post
 * the result back through mCtx. Taps are handed to the callback given by setCallback as view and
 * position. Checks are handed to it as the item's path. recyclerNotify is the one place that gives
 * mediaBeen to the adapter.
 */
package com.lorvidor.flychat.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvidor.flychat.activity.ChooseActivity;
import com.lorvidor.flychat.adapter.ChoosePicAdapter;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.album.manager.ConfigManager;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.view.EmptyLayout;
import com.lorvidor.flychat.view.RecyclerViewAtViewPager;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseImageFragment extends Fragment {
    /**
     * Shared by initData, the loader thread and the check listener, which reads it by adapter
     * position.
     */
    List<MediaFile> mediaBeen = new ArrayList<>();
    public ChoosePicAdapter recyclerAdapter;
    private Activity mCtx;
    private  ChooseActivity.FileShareCallback callback;
    private EmptyLayout emptyLayout;
    private RecyclerViewAtViewPager rvImage;
    private SmartRefreshLayout smartRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose,container,false);
        initview(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 刷新recyclerView
     */
    public void recyclerNotify() {
        // The adapter is created in initview, so a call made before onCreateView does nothing.
        if (recyclerAdapter != null) {
            recyclerAdapter.setNewData(mediaBeen);
        }
    }

    private void initview(View view) {
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        ChooseActivity.getInstance().setDampingEffect(smartRefreshLayout);

        emptyLayout = view.findViewById(R.id.emptyLayout);
        rvImage = view.findViewById(R.id.rv);
        MyGridLayoutManager manager = new MyGridLayoutManager(getContext(), 3);//创建布局管理
        rvImage.setLayoutManager(manager);
        // The adapter takes the chooser activity's static instance and starts with no data.
        recyclerAdapter = new ChoosePicAdapter(ChooseActivity.getInstance(),R.layout.item_fragment_image, null);
        rvImage.setAdapter(recyclerAdapter);

        recyclerAdapter.setOnItemClickListener(new ChoosePicAdapter.OnItemClickListener() {
            @Override
            public void onMediaClick(View view, int position) {
                // View and position go to the callback unchanged; turning the position into an
                // item is left to the callback.
                callback.onMediaClick(view,position);
            }

            @Override
            public void onMediaCheck(View view, int position) {
                // Only the path is reported; unlike the file page, this page flips no check flag
                // and does not redraw the row itself.
                callback.onMediaCheck(mediaBeen.get(position).getPath());
            }
        });
    }

    public void initData() {
        // When the cached list is null or empty, mediaBeen keeps whatever an earlier load left,
        // and that is shown again instead of being queried afresh.
        if(ConfigManager.getInstance().getmMediaFileList() != null
                && ConfigManager.getInstance().getmMediaFileList().size() > 0){

            // mediaBeen is cleared first so each call replaces the ConfigManager images.
            mediaBeen.clear();
            for (MediaFile temp : ConfigManager.getInstance().getmMediaFileList()) {
                // 2 = image
                if(temp.getType() == 2){
                    mediaBeen.add(temp);
                }
            }
        }

        // Example: a cache of 5 items with 2 of type 2 shows those 2 and makes no query, while a
        // cache holding only videos leaves the list empty and triggers the MediaStore query.
        if(mediaBeen.size() > 0){
            recyclerNotify();
        }else {
            getAllPhotoInfo();
        }
    }

    public void getAllPhotoInfo(){
        // Cleared on the calling thread before the worker starts, so the query result replaces the
        // earlier rows.
        mediaBeen.clear();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[]{
                        MediaStore.Images.Media.MIME_TYPE,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_ADDED
                };

                //文件格式
                String[] selection = {"image/jpeg", "image/png","image/gif"};
                // The three placeholders are filled in order from the selection array, so a row
                // matches a JPEG, PNG or GIF MIME type.
                String selectionStr = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
                // 排序
                final String IMG_SORT = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";


                Activity activity = getActivity();
                // If the fragment is already detached, the worker stops here, mediaBeen stays
                // empty and the UI is left untouched.
                if (activity == null) {
                    return;
                }
                ContentResolver mContentResolver = activity.getContentResolver();
                Cursor cursor = mContentResolver.query(imgUri, projection, selectionStr, selection, IMG_SORT);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        String mime_type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                        long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));

                        // The GIF flag comes from the MIME type, so only image/gif rows are
                        // marked.
                        boolean isGif = mime_type.contains("image/gif");
                        // Type 2 is the same code initData filters on, so these items match cached
                        // images; the bucket name is passed as the name and 0L as the duration.
                        MediaFile singleAlbum = new MediaFile(name, 0L, date, path, mime_type,isGif, 2);
                        mediaBeen.add(singleAlbum);
                    }

                    cursor.close();
                }

                // After onDetach mCtx is null, so the loaded rows are kept but not shown.
                if(mCtx != null) {
                    mCtx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mediaBeen == null || mediaBeen.size() == 0) {
                                emptyLayout.showEmpty();
                            } else {
                                emptyLayout.hide();
                                recyclerNotify();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public void setCallback(ChooseActivity.FileShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mCtx = activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host has to be an Activity, otherwise this cast throws ClassCastException.
        mCtx = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCtx = null;
    }
}
