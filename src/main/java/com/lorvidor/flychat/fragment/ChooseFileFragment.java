/*
 * Lists the HTML and plain-text documents on shared external storage, newest first, as one page of
 * the chooser activity. onCreateView builds the list, then getAllFileInfo queries MediaStore on a
 * background thread, fills mediaBeen and posts back through mCtx. That post either shows the empty
 * view or hands the list to the adapter. A tap on a row opens the file through FileUtils. A check
 * reports the path to the callback given by setCallback and flips the row's check flag. mCtx is
 * set in onAttach and cleared in onDetach, and the UI post runs only while it is set.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvidor.flychat.activity.ChooseActivity;
import com.lorvidor.flychat.adapter.ChooseFileAdapter;
import com.lorvidor.flychat.entity.MediaBean;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.EmptyLayout;
import com.lorvidor.flychat.view.RecyclerViewAtViewPager;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseFileFragment extends Fragment {
    /**
     * Backing list shared by the loader thread, the adapter after setNewData, and the click
     * listener, which indexes it by adapter position.
     */
    List<MediaBean> mediaBeen = new ArrayList<>();
    public ChooseFileAdapter recyclerAdapter;
    private  Activity mCtx;
    private EmptyLayout emptyLayout;
    private RecyclerViewAtViewPager rvFile;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Set through setCallback; the check listener calls it directly, so it has to be set before
     * the user can check a row.
     */
    private ChooseActivity.FileShareCallback callback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose,container,false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Applies the chooser activity's damping setting to this page's refresh layout through the
        // activity's static instance.
        ChooseActivity.getInstance().setDampingEffect(smartRefreshLayout);

        emptyLayout = view.findViewById(R.id.emptyLayout);
        rvFile = view.findViewById(R.id.rv);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFile.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; rows arrive only through setNewData after the query
        // finishes.
        recyclerAdapter = new ChooseFileAdapter(R.layout.chat_file_item_select,null);
        rvFile.setAdapter(recyclerAdapter);

        recyclerAdapter.setOnItemClickListener(new ChooseFileAdapter.OnItemClickListener() {
            @Override
            public void onMediaClick(View view, int position) {
                fileFragmentClick(mediaBeen.get(position));
                ItalkLog.d("响应时间:","mediaBeen");
            }

            @Override
            public void onMediaCheck(View view, int position) {
                // The callback receives the path before the flag flips, and notifyItemChanged then
                // redraws just that one row.
                callback.onMediaCheck(mediaBeen.get(position).getPath());

                mediaBeen.get(position).setCheck(!mediaBeen.get(position).isCheck());
                recyclerAdapter.notifyItemChanged(position);
            }
        });
    }

    private void initData() {
        getAllFileInfo();
    }

    private void getAllFileInfo() {
        // Cleared on the calling thread before the worker starts, so a reload does not add to the
        // old rows.
        mediaBeen.clear();
        // The resolver is taken here, before the thread starts, so the worker does not need to
        // reach the activity itself.
        final ContentResolver contentResolver = getActivity().getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri externalUri = MediaStore.Files.getContentUri("external");

                String[] projection = new String[] {
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.TITLE,
                        MediaStore.Files.FileColumns.SIZE,
                        MediaStore.Files.FileColumns.MIME_TYPE
                };

                // The two placeholders are filled in order from selectionArgs, so a row matches
                // when its MIME type is either text/html or text/plain.
                String selection = "mime_type=? or mime_type=?";
                String[] selectionArgs = new String[]{
                        "text/html",
                        "text/plain"
                };
                //文件排序
                final String FILE_SORT = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";
                Cursor cursor = contentResolver.query(externalUri, projection, selection, selectionArgs, FILE_SORT);
                if(cursor != null){
                    while (cursor.moveToNext()){
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                        // Integer division turns bytes into whole kilobytes, rounded down: 1500
                        // bytes gives 1, and 1023 bytes gives 0.
                        int size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))/1024;

                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                        File file = new File(path);
                        // Rows whose DATA path no longer exists on disk are skipped, so only files
                        // that can be opened are listed.
                        if (file.exists()) {
                            MediaBean mediaBean = new MediaBean(title, size, path,mimeType);
                            mediaBeen.add(mediaBean);
                        }
                    }
                    cursor.close();
                }

                // After onDetach mCtx is null, so the list is still filled but nothing is shown.
                if(mCtx != null) {
                    mCtx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mediaBeen is initialised at declaration and never reassigned, so the
                            // empty branch is taken only when no row passed the filters.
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

    private void fileFragmentClick(MediaBean mediaBean) {
        File file = null;
        String path = mediaBean.getPath();
        // With no path, file stays null and the tap is only logged.
        if (path != null) {
            file = new File(path);
        }

        if(file != null){
            FileUtils.openFile(file, getActivity());
        }else {
            ItalkLog.d("响应时间:","文件bu存在");
        }
    }

    public void setCallback(ChooseActivity.FileShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The older Activity-based attach callback also records the host, so mCtx is set whichever
        // overload the framework calls.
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
