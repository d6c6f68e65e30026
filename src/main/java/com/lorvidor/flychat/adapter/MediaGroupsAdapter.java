/*
 * Binds a RecyclerView list of grouped chat media: header rows with a time and a count, square
 * media tiles, and file rows, chosen per position from each model's getType. New data enters
 * through replaceData. It copies the list and computes a DiffUtil diff against the previously
 * submitted copy on an AsyncTask. It then swaps the displayed list and forwards the diff through
 * listUpdateCallback to the notify methods. DiffCallBack marks changed fields in a Bundle payload,
 * and the three-argument onBindViewHolder uses those flags to refresh only the affected views,
 * falling back to the full bind when no payload arrives.
 */
package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.album.view.SquareRelativeLayout;
import com.lorvidor.flychat.manager.MediaGroupMsgHelper;
import com.lorvidor.flychat.model.MediaGroupMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.FileTypeUtils.FormatUtils;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.utils.TextFormater;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaGroupsAdapter extends RecyclerView.Adapter<MediaGroupsAdapter.BaseViewHolder> {
    private static final String TAG = MediaGroupsAdapter.class.getSimpleName();

    /**
     * Rows the views are bound from. It is reassigned only in replaceData's onPostExecute, on the
     * main thread, right before the matching diff is dispatched, so getItemViewType and both bind
     * methods index the list that RecyclerView was last told about.
     */
    private List<MediaGroupMsgModel> mediaGroupMsgModels = new ArrayList<>();
    /**
     * Last list handed to replaceData, set at once on the calling thread, so it can be ahead of
     * mediaGroupMsgModels while a diff is still computing. It starts as the same empty list, so
     * the first replaceData call diffs against nothing and reports every row as inserted.
     */
    private List<MediaGroupMsgModel> submittedModels = mediaGroupMsgModels;
    private LayoutInflater inflater;
    /**
     * View type codes returned by getItemViewType; they equal the model getType values 1, 2 and 3
     * that select them.
     */
    private static final int TYPE_TIME = 1;
    private static final int TYPE_MEDIAS = 2;
    private static final int TYPE_MEDIAS_FILE = 3;
    private Activity mActivity;
    /**
     * Passed unchanged to MediaGroupMsgHelper.startDownMedia whenever a tile's thumbnail has to be
     * downloaded.
     */
    private String actName;
    /**
     * Serializer used by DiffCallBack's content comparison, which runs on the AsyncTask's
     * background thread.
     */
    MyLitepalGson gson = new MyLitepalGson();

    public MediaGroupsAdapter(Activity mActivity, String actName) {
        this.mActivity = mActivity;
        this.actName = actName;
        inflater = LayoutInflater.from(mActivity);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder = null;

        if (viewType == TYPE_TIME) {
            holder = new TimeViewHolder(inflater.inflate(R.layout.item_fragment_media_top, viewGroup, false));
        } else if (viewType == TYPE_MEDIAS) {
            holder = new MediaViewHolder(inflater.inflate(R.layout.item_fragment_media, viewGroup, false));
        } else if (viewType == TYPE_MEDIAS_FILE) {
            holder = new FileViewHolder(inflater.inflate(R.layout.chat_file_item, viewGroup, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            ItalkLog.d(TAG, "----------三个参数首次初始化--------");
            onBindViewHolder(holder, position);
            return;
        }
        if (payloads == null) {
            return;
        }
        String str = "";

        ItalkLog.d(TAG, "三个参数");
        MediaGroupMsgModel model = mediaGroupMsgModels.get(position);
        // Every payload is read, and each is cast to Bundle. Each payload produced by
        // DiffCallBack is such a Bundle.
        boolean chageIdTumb = false;
        boolean chagePath = false;
        boolean updateCount = false;
        boolean updateCeck = false;
        // Flags from several payloads are ORed, so if one Bundle marks isCheck and a later one
        // marks num, both updates run in this single pass.
        for (Object payload : payloads) {
            Bundle bundle = (Bundle) payload;
            chageIdTumb |= bundle.getBoolean("localThumbPath");
            chagePath |= bundle.getBoolean("localPath");
            updateCount |= bundle.getBoolean("num");
            updateCeck |= bundle.getBoolean("isCheck");
        }

        int type = getItemViewType(position);
        // Each view type reacts only to the flags that touch its views; a flag with no branch
        // here, such as localPath on a header row, changes nothing.
        switch (type) {
            case TYPE_TIME:
                // Only the count line is rebuilt; the time text keeps the value from the last full
                // bind. The suffix rules match the full bind.
                if (updateCount) {
                    if (model.getMsgType() == 2) {
                        str = model.getNum() + this.mActivity.getResources().getString(R.string.select_images);
                    }
                    if (model.getMsgType() == 3) {
                        str = model.getNum() + this.mActivity.getResources().getString(R.string.select_videos);
                    }
                    if (model.getMsgType() == 6) {
                        str = model.getNum() + this.mActivity.getResources().getString(R.string.select_files);
                    }
                    ((TimeViewHolder) holder).tvCount.setText(str);
                }
                break;
            case TYPE_MEDIAS:
                // A changed thumbnail path reloads the image and hides the progress overlay
                // directly; unlike the full bind, it neither checks that the file exists nor
                // starts a download.
                if (chageIdTumb) {
                    MediaMsgModel mediaMsgModel = model.getMediaMsgModel();
                    String localEncryLogoPath = mediaMsgModel.getLocalThumbPath();
                    MyGlideUtil.setLocalImageByGlideCircle(mActivity, localEncryLogoPath, ((MediaViewHolder) holder).ivImage, 0);
                    ((MediaViewHolder) holder).uploadLoadLayout.setVisibility(View.GONE);
                }
                if (updateCeck) {
                    MediaMsgModel mediaMsgModel = model.getMediaMsgModel();
                    ((MediaViewHolder) holder).cbItem.setChecked(mediaMsgModel.isCheck());
                }
                break;
            case TYPE_MEDIAS_FILE:
                // Repeats the full bind's icon choice, so a file row whose local path appears or
                // changes switches between the generic type icon and a Glide preview.
                if (chagePath) {
                    MediaMsgModel mediaMsgModel = model.getMediaMsgModel();
                    if (TextUtils.isEmpty(mediaMsgModel.getLocalPath())) {
                        ((FileViewHolder) holder).ivIcon.setImageResource(FormatUtils.getFileIcon(mediaMsgModel.getFileName()));
                        ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                    } else {
                        File file = new File(mediaMsgModel.getLocalPath());
                        String type1 = FileUtils.getMIMEType(file);
                        if (!type1.contains("image") && !type1.contains("video")) {
                            ((FileViewHolder) holder).ivIcon.setImageResource(FormatUtils.getFileIcon(mediaMsgModel.getFileName()));
                            ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                        } else {
                            MyGlideUtil.setImageByGlide(mActivity, mediaMsgModel.getLocalPath(), R.drawable.file_default, ((FileViewHolder) holder).ivIcon);
                            if (type1.contains("video")) {
                                ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.VISIBLE);
                            } else {
                                ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // Only the checkbox is refreshed; name, size and icon stay as bound unless other
                // flags were set.
                if (updateCeck) {
                    MediaMsgModel mediaMsgModel = model.getMediaMsgModel();
                    ((FileViewHolder) holder).cbItem.setChecked(mediaMsgModel.isCheck());
                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Full bind. Every view state is set in each branch, because a recycled holder may still
        // show another row's values.
        MediaGroupMsgModel model = mediaGroupMsgModels.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TIME:
                ((TimeViewHolder) holder).tvTime.setText(model.getTime());
                // The count line is the number followed by a localized suffix: for num 5 and
                // msgType 3 the text is "5" plus the select_videos string. A msgType other than 2,
                // 3 or 6 leaves str empty and clears the text.
                String str = "";
                if (model.getMsgType() == 2) {
                    str = model.getNum() + this.mActivity.getResources().getString(R.string.select_images);
                }
                if (model.getMsgType() == 3) {
                    str = model.getNum() + this.mActivity.getResources().getString(R.string.select_videos);
                }
                if (model.getMsgType() == 6) {
                    str = model.getNum() + this.mActivity.getResources().getString(R.string.select_files);
                }
                ((TimeViewHolder) holder).tvCount.setText(str);
                break;
            case TYPE_MEDIAS:
                MediaMsgModel mediaMsgModel = model.getMediaMsgModel();
                // The progress overlay is shown whenever no thumbnail file exists locally. An
                // empty path and a path to a missing file both start MediaGroupMsgHelper's
                // download for this model and hand it this holder's progress view to update.
                if (!TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath())) {
                    File fileLogo = new File(mediaMsgModel.getLocalThumbPath());
                    if (fileLogo.exists()) {
                        ((MediaViewHolder) holder).uploadLoadLayout.setVisibility(View.GONE);
                    } else {
                        MediaGroupMsgHelper.getInstance().startDownMedia(mediaMsgModel, actName, ((MediaViewHolder) holder).circleProgress);
                        ((MediaViewHolder) holder).uploadLoadLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    MediaGroupMsgHelper.getInstance().startDownMedia(mediaMsgModel, actName, ((MediaViewHolder) holder).circleProgress);
                    ((MediaViewHolder) holder).uploadLoadLayout.setVisibility(View.VISIBLE);
                }

                // The thumbnail is loaded with the same path whichever branch ran above, including
                // an empty path while the download is pending.
                String localEncryLogoPath = mediaMsgModel.getLocalThumbPath();
                MyGlideUtil.setLocalImageByGlideCircle(mActivity, localEncryLogoPath, ((MediaViewHolder) holder).ivImage, 0);
                // The play badge shows for msgType 3, or for msgType 60 when videoType is 3; every
                // other tile is treated as a picture and hides it.
                if (mediaMsgModel.getMsgType() == 3) {
                    //视频
                    ((MediaViewHolder) holder).ivPlay.setVisibility(View.VISIBLE);
                } else if (mediaMsgModel.getMsgType() == 60) {
                    if (mediaMsgModel.getVideoType() == 3) {
                        ((MediaViewHolder) holder).ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        ((MediaViewHolder) holder).ivPlay.setVisibility(View.GONE);
                    }
                } else {
                    //其他是图片
                    ((MediaViewHolder) holder).ivPlay.setVisibility(View.GONE);
                }
                ((MediaViewHolder) holder).cbItem.setChecked(mediaMsgModel.isCheck());
                break;
            case TYPE_MEDIAS_FILE:
                // The size text is produced by passing getDuration to TextFormater.getDataSize.
                MediaMsgModel mediaMsgModel1 = model.getMediaMsgModel();
                ((FileViewHolder) holder).tvFileName.setText(mediaMsgModel1.getFileName());
                ((FileViewHolder) holder).tvSize.setText(TextFormater.getDataSize(mediaMsgModel1.getDuration()));
                // Files with no local path, or whose MIME type names neither image nor video, get
                // an icon chosen from the file name. Images and videos get a Glide preview with
                // file_default as placeholder, and only videos show the play overlay.
                if (TextUtils.isEmpty(mediaMsgModel1.getLocalPath())) {
                    ((FileViewHolder) holder).ivIcon.setImageResource(FormatUtils.getFileIcon(mediaMsgModel1.getFileName()));
                    ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                } else {
                    File file = new File(mediaMsgModel1.getLocalPath());
                    String type1 = FileUtils.getMIMEType(file);
                    if (!type1.contains("image") && !type1.contains("video")) {
                        ((FileViewHolder) holder).ivIcon.setImageResource(FormatUtils.getFileIcon(mediaMsgModel1.getFileName()));
                        ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                    } else {
                        MyGlideUtil.setImageByGlide(mActivity, mediaMsgModel1.getLocalPath(), R.drawable.file_default, ((FileViewHolder) holder).ivIcon);
                        if (type1.contains("video")) {
                            ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.VISIBLE);
                        } else {
                            ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                        }
                    }
                }
                ((FileViewHolder) holder).cbItem.setChecked(mediaMsgModel1.isCheck());
                break;

        }
    }

    /**
     * Both listeners are null until their setters run; clicks before that are ignored by the
     * holders' null checks.
     */
    private OnItemMediaClickListener onItemMediaClickListener;
    private OnItemCheckBoxClickListener onItemCheckBoxClickListener;

    public void setOnItemMediaClickListener(OnItemMediaClickListener onItemMediaClickListener) {
        this.onItemMediaClickListener = onItemMediaClickListener;
    }

    public void setOnItemCheckBoxClickListener(OnItemCheckBoxClickListener onItemCheckBoxClickListener) {
        this.onItemCheckBoxClickListener = onItemCheckBoxClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        //根据你的业务需求返回当前item的类型
        if (mediaGroupMsgModels.get(position).getType() == 1) {
            return TYPE_TIME;
        }
        if (mediaGroupMsgModels.get(position).getType() == 2) {
            return TYPE_MEDIAS;
        }
        if (mediaGroupMsgModels.get(position).getType() == 3) {
            return TYPE_MEDIAS_FILE;
        }
        return TYPE_TIME;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mediaGroupMsgModels == null ? 0 : mediaGroupMsgModels.size();
    }


    /**
     * Header row holder; tvCount is package-visible because the partial bind updates it alone.
     */
    public class TimeViewHolder extends BaseViewHolder {
        private TextView tvTime;
        TextView tvCount;

        public TimeViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCount = itemView.findViewById(R.id.tv_count);
        }
    }

    /**
     * Square tile with thumbnail, play badge, download overlay and checkbox. Click listeners are
     * attached once at creation and read the position at click time, so a recycled holder reports
     * the row it currently shows.
     */
    public class MediaViewHolder extends BaseViewHolder {
        SquareRelativeLayout rl;
        ImageView ivImage;
        ImageView ivPlay;
        View uploadLoadLayout;
        CircularProgressView circleProgress;
        CheckBox cbItem;

        public MediaViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivPlay = itemView.findViewById(R.id.iv_paly);
            rl = itemView.findViewById(R.id.rl);
            uploadLoadLayout = itemView.findViewById(R.id.circleProgressLayout);
            circleProgress = itemView.findViewById(R.id.circleProgress);
            cbItem = itemView.findViewById(R.id.cb_item);
            cbItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checkbox clicks only report the position; the checked state shown comes from
                    // the model on the next bind or isCheck payload. getBindingAdapterPosition
                    // gives RecyclerView.NO_POSITION if the holder is no longer bound.
                    if (onItemCheckBoxClickListener != null) onItemCheckBoxClickListener.onItemClick(getBindingAdapterPosition());
                }
            });

            // Taps on the tile body go to the media listener, kept apart from checkbox taps.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemMediaClickListener != null)
                        onItemMediaClickListener.onItemClick(getBindingAdapterPosition());
                }
            });
        }
    }

    public class FileViewHolder extends BaseViewHolder {
        ImageView ivIcon;
        TextView tvFileName;
        TextView tvSize;
        ImageView fileVideoPlay;
        RelativeLayout rlContent;
        CheckBox cbItem;

        /**
         * File row holder; like the media tile, its checkbox and content area report positions to
         * the two listeners.
         */
        public FileViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvSize = itemView.findViewById(R.id.tv_size);
            fileVideoPlay = itemView.findViewById(R.id.iv_file_video_play);
            rlContent = itemView.findViewById(R.id.ll_content);
            cbItem = itemView.findViewById(R.id.cb_item);
            cbItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCheckBoxClickListener != null) onItemCheckBoxClickListener.onItemClick(getBindingAdapterPosition());
                }
            });

            // Taps on the row content go to the media listener rather than the checkbox listener.
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemMediaClickListener != null)
                        onItemMediaClickListener.onItemClick(getBindingAdapterPosition());
                }
            });
        }
    }

    /**
     * Receives the adapter position of the tapped tile or file row in the displayed list.
     */
    public interface OnItemMediaClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the adapter position of the row whose checkbox was tapped.
     */
    public interface OnItemCheckBoxClickListener {
        void onItemClick(int position);
    }


    /**
     * Common supertype so one adapter can hold the three holder kinds; the bind methods cast it by
     * view type.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Bridges DiffUtil to this adapter: each callback forwards its range to the matching notify
     * method and logs it. Passing the payload through onChanged is what delivers DiffCallBack's
     * Bundle to the three-argument bind.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
            ItalkLog.d(TAG, "----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
            ItalkLog.d(TAG, "----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
            ItalkLog.d(TAG, "--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count, payload);
            ItalkLog.d(TAG, "----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };

    public void replaceData(List<MediaGroupMsgModel> newModels) {
        // The diff runs in doInBackground, off the main thread, against the list submitted by the
        // previous replaceData call. The result is applied in onPostExecute, which runs on the main
        // thread.
        final List<MediaGroupMsgModel> oldList = submittedModels;
        // Copying means later additions or removals in the caller's list do not reach the diff or
        // the displayed rows; the model objects themselves are shared.
        final List<MediaGroupMsgModel> copiedModels = new ArrayList<>(newModels);
        submittedModels = copiedModels;
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... voids) {
                List<MediaGroupMsgModel> newList = (List<MediaGroupMsgModel>) voids[0];
                // With detectMoves true, a row whose id moved to another position is reported
                // through onMoved rather than as a removal plus an insertion.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallBack(oldList, newList), true);
                return diffResult;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // The list swap and the dispatch happen together on the main thread, so
                // RecyclerView sees the new size exactly when it is told about the changes.
                mediaGroupMsgModels = copiedModels;
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute(copiedModels);
    }

    /**
     * DiffUtil callback over two snapshots: identity by id, equality by JSON, and a per-field
     * Bundle describing what changed.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MediaGroupMsgModel> mOldDatas;
        private List<MediaGroupMsgModel> mNewDatas;

        DiffCallBack(List<MediaGroupMsgModel> mOldDatas, List<MediaGroupMsgModel> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty here, in getNewListSize as well.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows are the same when their ids are equal; an index beyond either list never
            // matches.
            if (mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition) {
                return mOldDatas.get(oldItemPosition).getId() == mNewDatas.get(newItemPosition).getId();
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents count as equal when both models serialize to the same JSON string, so a
            // difference in any serialized field marks the row as changed and makes DiffUtil ask
            // getChangePayload.
            if (mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition) {
                MediaGroupMsgModel oldM = mOldDatas.get(oldItemPosition);
                MediaGroupMsgModel newM = mNewDatas.get(newItemPosition);
                if (gson == null) {
                    gson = new MyLitepalGson();
                }
                String oJson = gson.toJson(oldM);
                String nJson = gson.toJson(newM);
                return oJson.equals(nJson);
            }
            return true;
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Each differing field adds a true flag under the key the three-argument bind reads.
            // Paths treat a null media model, a null path and an empty path alike as "". isCheck
            // is compared only when both media models exist.
            Bundle diffBundle = new Bundle();
            if (mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition) {
                MediaGroupMsgModel oldItemProcess = mOldDatas.get(oldItemPosition);
                MediaGroupMsgModel newItemProcess = mNewDatas.get(newItemPosition);

                if (gson == null) {
                    gson = new MyLitepalGson();
                }

                String ocontent = oldItemProcess.getMediaMsgModel() == null || TextUtils.isEmpty(oldItemProcess.getMediaMsgModel().getLocalThumbPath()) ? "" :
                        oldItemProcess.getMediaMsgModel().getLocalThumbPath();
                String ncontent = newItemProcess.getMediaMsgModel() == null || TextUtils.isEmpty(newItemProcess.getMediaMsgModel().getLocalThumbPath()) ? "" :
                        newItemProcess.getMediaMsgModel().getLocalThumbPath();
                if (!ocontent.equals(ncontent)) {
                    ItalkLog.sysOut("updataMedia：localThumbPath newItemPosition:" + newItemPosition + "   oldItemPosition:" + oldItemPosition);
                    diffBundle.putBoolean("localThumbPath", true);
                }

                String ocontent2 = oldItemProcess.getMediaMsgModel() == null || TextUtils.isEmpty(oldItemProcess.getMediaMsgModel().getLocalPath()) ? "" :
                        oldItemProcess.getMediaMsgModel().getLocalPath();
                String ncontent2 = newItemProcess.getMediaMsgModel() == null || TextUtils.isEmpty(newItemProcess.getMediaMsgModel().getLocalPath()) ? "" :
                        newItemProcess.getMediaMsgModel().getLocalPath();
                if (!ocontent2.equals(ncontent2)) {
                    diffBundle.putBoolean("localPath", true);
                }
                if (oldItemProcess.getMediaMsgModel() != null && newItemProcess.getMediaMsgModel() != null &&
                        oldItemProcess.getMediaMsgModel().isCheck() != newItemProcess.getMediaMsgModel().isCheck()) {
                    diffBundle.putBoolean("isCheck", true);
                }
                if (oldItemProcess.getNum() != newItemProcess.getNum()) {
                    diffBundle.putBoolean("num", true);
                }
            }
            // An empty Bundle becomes null, and a null payload makes RecyclerView do a full bind.
            // For example, if only the time text changed, no flag is set and the row is fully
            // rebound.
            return diffBundle.isEmpty() ? null : diffBundle;
        }

    }

}
