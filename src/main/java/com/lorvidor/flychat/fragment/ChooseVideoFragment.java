/*
 * Shows videos as a three-column grid page of the chooser activity. initData first reuses the
 * type-3 items from ConfigManager's shared media list. Only when that yields nothing does
 * getAllVideoInfo query every MediaStore video on a background thread, with duration, and post the
 * result back through mCtx. Taps are handed to the callback given by setCallback as view and
 * position. Checks are handed to it as the item's path. Both the cache path and the query path
 * give the same mediaBeen list to the adapter.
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
import com.lorvidor.flychat.adapter.ChooseVideoAdapter;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.album.manager.ConfigManager;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.view.EmptyLayout;
import com.lorvidor.flychat.view.RecyclerViewAtViewPager;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseVideoFragment extends Fragment {
    /**
     * Shared by initData, the loader thread and the check listener, which reads it by adapter
     * position.
     */
    List<MediaFile> mediaBeen = new ArrayList<>();
    public ChooseVideoAdapter recyclerAdapter;
    private  Activity mCtx;
    private EmptyLayout emptyLayout;

    private RecyclerViewAtViewPager rvVideo;
    private SmartRefreshLayout smartRefreshLayout;
    private ChooseActivity.FileShareCallback callback;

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
        rvVideo = view.findViewById(R.id.rv);
        MyGridLayoutManager manager = new MyGridLayoutManager(getContext(), 3);//创建布局管理
        rvVideo.setLayoutManager(manager);
        // Uses the same item layout as the image page; the adapter takes the chooser activity's
        // static instance and starts with no data.
        recyclerAdapter = new ChooseVideoAdapter(ChooseActivity.getInstance(),R.layout.item_fragment_image, null);
        rvVideo.setAdapter(recyclerAdapter);

        recyclerAdapter.setOnItemClickListener(new ChooseVideoAdapter.OnItemClickListener() {
            @Override
            public void onMediaClick(View view, int position) {
                // View and position go to the callback unchanged; turning the position into an
                // item is left to the callback.
                callback.onMediaClick(view,position);
            }

            @Override
            public void onMediaCheck(View view, int position) {
                // Only the path is reported, and no local check flag is changed here.
                callback.onMediaCheck(mediaBeen.get(position).getPath());
            }
        });
    }

    public void initData() {
        // When the cached list is null or empty, mediaBeen keeps what an earlier load left, and
        // that is shown again without a new query.
        if(ConfigManager.getInstance().getmMediaFileList() != null
                && ConfigManager.getInstance().getmMediaFileList().size() > 0){

            // initData clears mediaBeen first, so each call lists the ConfigManager videos
            // once.
            mediaBeen.clear();
            for (MediaFile temp : ConfigManager.getInstance().getmMediaFileList()) {
                // 3 = video
                if(temp.getType() == 3){
                    mediaBeen.add(temp);
                }
            }
        }

        // This calls the adapter directly instead of recyclerNotify, so it relies on initview
        // having run first, as it does in onCreateView.
        if(mediaBeen.size() > 0){
            recyclerAdapter.setNewData(mediaBeen);
        }else {
            getAllVideoInfo();
        }
    }

    public void getAllVideoInfo(){
        // Cleared on the calling thread before the worker starts, so the query result replaces the
        // earlier rows.
        mediaBeen.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri VideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[]{
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_ADDED
                };

                //文件排序
                final String VIDEO_SORT = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";
                Activity activity = getActivity();
                // If the fragment is already detached, the worker stops here and mediaBeen stays
                // empty.
                if (activity == null) {
                    return;
                }
                ContentResolver contentResolver = activity.getContentResolver();
                // A null selection and null arguments return every row of the video table,
                // whatever its MIME type.
                Cursor cursor = contentResolver.query(VideoUri, projection, null, null, VIDEO_SORT);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // The DURATION column value is stored as read, with no unit conversion.
                        long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        String mime_type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                        long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));

                        // The GIF flag is always false, and type 3 is the same code initData
                        // filters on, so these items match cached videos.
                        MediaFile singleAlbum = new MediaFile(name, duration, date, path, mime_type, false, 3);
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
                                recyclerAdapter.setNewData(mediaBeen);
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
