/*
 * Turns a list of media messages into the flat row list that media-history screens show: one date
 * header row (TYPE_TIME) per calendar day, followed by that day's image/video rows (TYPE_MEDIAS)
 * or file rows (TYPE_File). sortMediaByTimeStamp fills day buckets in mediaGroupList, orders them
 * newest first, emits the rows into mediaGroups and numbers them. These two fields are reset and
 * reused by each rebuild, so rebuilds on the singleton are not independent. The update methods
 * scan a row list and use ChatHelper.replaceAll to put a new row object at the matching index,
 * keeping its id. The delete and revoke methods filter the raw message list and rebuild. Other
 * methods gather checked items across the image, video and file fragments for deleting or sharing,
 * start or resume downloads, and show or hide the bottom edit bar.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.fragment.FileFragment;
import com.lorvidor.flychat.fragment.ImageFragment;
import com.lorvidor.flychat.fragment.VideoFragment;
import com.lorvidor.flychat.framework.common.FlyDownLoadCallback;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.MediaGroupMsgModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MsgContentModel;
import com.lorvidor.flychat.utils.AnimationUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.italk.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MediaGroupMsgHelper {
    /**
     * Row kinds stored in MediaGroupMsgModel.type. addMediaData makes a file row only for message
     * type 6; every other message type becomes a media row.
     */
    public static final int TYPE_TIME = 1;
    public static final int TYPE_MEDIAS = 2;
    public static final int TYPE_File = 3;

    /**
     * Created lazily inside the class-locked getInstance, so every caller shares the fields below.
     */
    private static MediaGroupMsgHelper instance;
    /**
     * Day-only pattern. Two timestamps with the same formatted string land in the same bucket, so
     * grouping follows the calendar day in the device's default time zone.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Output of the latest sortMediaByTimeStamp call. A rebuild assigns a new list to the field,
     * so lists returned by earlier calls are left as they were.
     */
    private List<MediaGroupMsgModel> mediaGroups;
    /**
     * Day buckets that sortMediaByTimeStamp rebuilds; addGroup appends to whatever list this field
     * holds at that moment.
     */
    private List<MediaGroup> mediaGroupList = new ArrayList<>();

    private MediaGroupMsgHelper() {
    }

    public static synchronized MediaGroupMsgHelper getInstance() {
        if (null == instance) {
            instance = new MediaGroupMsgHelper();
        }
        return instance;
    }

    /**
     * Finds the first file row whose message has the same clientMsgId as data and puts a new file
     * row wrapping data at that index, keeping the old id. Returns false when no file row matches.
     */
    public boolean upDataFile(List<MediaGroupMsgModel> imgs, MediaMsgModel data) {//根据clientMsgId更新文件数据
        // pos must advance once for every row, including skipped and non-file rows, so that it
        // stays equal to the iteration index that replaceAll targets.
        int pos = 0;
        for (MediaGroupMsgModel mediaGroupMsgModel : imgs) {
            if (mediaGroupMsgModel.getType() == TYPE_File) {
                MediaMsgModel mediaMsgModel = mediaGroupMsgModel.getMediaMsgModel();
                if (mediaMsgModel == null) {
                    pos++;
                    continue;
                }
                if (mediaMsgModel.getClientMsgId() == data.getClientMsgId()) {
                    // Returns at once after the replacement, so only the first match is updated
                    // and the loop never continues over the list it just changed.
                    ChatHelper.replaceAll(imgs, pos, newMediaFileData(data, mediaGroupMsgModel.getId()));
                    return true;
                }
            }
            pos++;
        }
        return false;
    }

    /**
     * Finds a media or file row by fatherClientMsgId together with position, since one message can
     * hold several media. The row's check flag is set to the opposite of data.isCheck(): a data
     * item passed in as checked leaves the row unchecked. Only the first match is changed.
     */
    public boolean updataCheckMedia(List<MediaGroupMsgModel> imgs, MediaMsgModel data) {//根据fatherClientMsgId和position更新选中状态
        int pos = 0;
        for (MediaGroupMsgModel mediaGroupMsgModel : imgs) {
            if (mediaGroupMsgModel.getType() == TYPE_MEDIAS || mediaGroupMsgModel.getType() == TYPE_File) {
                MediaMsgModel mediaMsgModel = mediaGroupMsgModel.getMediaMsgModel();
                if (mediaMsgModel == null) {
                    pos++;
                    continue;
                }
                if (mediaMsgModel.getFatherClientMsgId() == data.getFatherClientMsgId() && mediaMsgModel.getPosition() == data.getPosition()) {
                    MediaMsgModel temp = ChatHelper.newMediaMsgModel(mediaMsgModel);
                    temp.setCheck(!data.isCheck());
                    // Keeps the row's kind when rebuilding it: media rows go through newMediaData
                    // and file rows through newMediaFileData, both with the old id.
                    ChatHelper.replaceAll(imgs, pos, mediaGroupMsgModel.getType() == TYPE_MEDIAS ? newMediaData(temp, mediaGroupMsgModel.getId()) : newMediaFileData(temp, mediaGroupMsgModel.getId()));
                    return true;
                }
            }
            pos++;
        }
        return false;
    }

    /**
     * Unlike the single toggle, this keeps scanning after a replacement, so every checked row is
     * rebuilt unchecked. Returns true if at least one row changed.
     */
    public boolean updataCheckClearMedia(List<MediaGroupMsgModel> imgs) {//清除所有选中状态
        int pos = 0;
        boolean updata = false;
        for (MediaGroupMsgModel mediaGroupMsgModel : imgs) {
            if (mediaGroupMsgModel.getType() == TYPE_MEDIAS || mediaGroupMsgModel.getType() == TYPE_File) {
                MediaMsgModel mediaMsgModel = mediaGroupMsgModel.getMediaMsgModel();
                if (mediaMsgModel == null) {
                    pos++;
                    continue;
                }
                if (mediaMsgModel.isCheck()) {
                    MediaMsgModel temp = ChatHelper.newMediaMsgModel(mediaMsgModel);
                    temp.setCheck(false);
                    ChatHelper.replaceAll(imgs, pos, mediaGroupMsgModel.getType() == TYPE_MEDIAS ? newMediaData(temp, mediaGroupMsgModel.getId()) : newMediaFileData(temp, mediaGroupMsgModel.getId()));
                    updata = true;
                }
            }
            pos++;
        }
        return updata;
    }

    /**
     * Matches media rows by the remote path their cell displays and updates every row that
     * matches, not only the first. A row that lacks a local thumbnail takes data's path and status
     * 4, and is saved. Returns whether any row was replaced.
     */
    public boolean updataMedia(List<MediaGroupMsgModel> imgs, MediaMsgModel data) {//根据远程路径更新数据
        int pos = 0;
        boolean updata = false;
        for (MediaGroupMsgModel mediaGroupMsgModel : imgs) {
            if (mediaGroupMsgModel.getType() == TYPE_MEDIAS) {
                MediaMsgModel mediaMsgModel = mediaGroupMsgModel.getMediaMsgModel();
                if (mediaMsgModel == null) {
                    pos++;
                    continue;
                }
                MediaMsgModel temp = ChatHelper.newMediaMsgModel(mediaMsgModel);
                String oldPath = "";

                // For message type 2 the thumbnail path is used and the raw path is the fallback.
                // Other types use only the thumbnail path, or "" when it is missing. When neither
                // side has a thumbnail for such a type, both sides are "" and the row counts as a
                // match.
                if (temp.getMsgType() == 2) {
                    oldPath = TextUtils.isEmpty(temp.getThumbRemotePath()) ? temp.getRawRemotePath() : temp.getThumbRemotePath();
                } else {
                    oldPath = TextUtils.isEmpty(temp.getThumbRemotePath()) ? "" : temp.getThumbRemotePath();
                }

                String newPath = "";
                if (data.getMsgType() == 2) {
                    newPath = TextUtils.isEmpty(data.getThumbRemotePath()) ? data.getRawRemotePath() : data.getThumbRemotePath();
                } else {
                    newPath = TextUtils.isEmpty(data.getThumbRemotePath()) ? "" : data.getThumbRemotePath();
                }
                if (oldPath.equals(newPath)) {
                    // An existing local thumbnail is kept; the row is still replaced so the list
                    // sees a new object.
                    if (TextUtils.isEmpty(temp.getLocalThumbPath())) {
                        temp.setLocalThumbPath(data.getLocalThumbPath());
                        temp.setStatus(4);
                        // A position above -1 marks an item inside a multi-picture message, which
                        // is stored through updatePhonos; single media go through updateMedia.
                        if (temp.getPosition() > -1) {
                            DbHelper.getInstance().updatePhonos(temp);
                        } else {
                            DbHelper.getInstance().updateMedia(temp);
                        }
                    }
                    ChatHelper.replaceAll(imgs, pos, newMediaData(temp, mediaGroupMsgModel.getId()));
                    updata = true;
                }
            }
            pos++;
        }
        return updata;
    }

    /**
     * Counts checked media and file rows. Header rows and rows without a model are ignored, so the
     * result is 0 for an empty list.
     */
    public int checkNum(List<MediaGroupMsgModel> medias) {
        int checkNum = 0;
        for (MediaGroupMsgModel mediaGroupMsgModel : medias) {
            if (mediaGroupMsgModel.getType() == TYPE_MEDIAS || mediaGroupMsgModel.getType() == TYPE_File) {
                MediaMsgModel mediaMsgModel = mediaGroupMsgModel.getMediaMsgModel();
                if (mediaMsgModel == null) {
                    continue;
                }
                if (mediaMsgModel.isCheck()) {
                    checkNum = checkNum + 1;
                }
            }
        }
        return checkNum;
    }

    /**
     * Any positive count slides the bar in over 200 ms; zero or a negative count slides it out.
     */
    public void showLlEditBottom(LinearLayout llEditBottom, int checkNum) {
        if (checkNum > 0) {
            AnimationUtils.showBottomAnimation(llEditBottom, 200L);
        } else {
            AnimationUtils.hideBottomAnimation(llEditBottom, 200L);
        }
    }

    /**
     * Removes every media item whose fatherClientMsgId equals data's clientMsgId, meaning all
     * pictures of that one message. Returns null when nothing matched, so callers can keep their
     * current rows. Otherwise allMedia is changed in place and the rows are rebuilt from it.
     */
    public List<MediaGroupMsgModel> delMediaGroupByFatherClientMsgId(List<MediaMsgModel> allMedia, MsgTemporaryModel data) {

        List<MediaMsgModel> msgTemporaryModelList = new ArrayList<>();
        for (MediaMsgModel msgTemporaryModel : allMedia) {
            if (msgTemporaryModel.getFatherClientMsgId() == data.getClientMsgId()) {
                msgTemporaryModelList.add(msgTemporaryModel);
            }
        }

        if (msgTemporaryModelList.size() == 0) return null;
        allMedia.removeAll(msgTemporaryModelList);
        return sortMediaByTimeStamp(allMedia);
    }

    /**
     * Deletes the items whose msgId appears in data's content msgIds. Null or empty ids, or no
     * matching item, give null. The nested loop costs media count × id count comparisons.
     */
    public List<MediaGroupMsgModel> delMediaGroupByMsgId(List<MediaMsgModel> allMedia, MsgTemporaryModel data) {
        List<MediaMsgModel> msgTemporaryModelList = new ArrayList<>();
        if (null == data.getMsgContent().getMsgIds() || data.getMsgContent().getMsgIds().size() == 0) {
            return null;
        }
        for (MediaMsgModel mediaMsgModel : allMedia) {
            for (long msgId : data.getMsgContent().getMsgIds()) {
                if (mediaMsgModel.getMsgId() == msgId) {
                    msgTemporaryModelList.add(mediaMsgModel);
                }
            }
        }
        if (msgTemporaryModelList.size() == 0) return null;
        allMedia.removeAll(msgTemporaryModelList);
        return sortMediaByTimeStamp(allMedia);
    }

    /**
     * Variant that matches against the msgId of each given message; it returns null under the same
     * rule when nothing matches.
     */
    public List<MediaGroupMsgModel> delMediaGroupByMsgId(List<MediaMsgModel> allMedia, List<MsgTemporaryModel> data) {
        List<MediaMsgModel> msgTemporaryModelList = new ArrayList<>();
        for (MediaMsgModel mediaMsgModel : allMedia) {
            for (MsgTemporaryModel msgTemporaryModel : data) {
                if (mediaMsgModel.getMsgId() == msgTemporaryModel.getMsgId()) {
                    msgTemporaryModelList.add(mediaMsgModel);
                }
            }
        }

        if (msgTemporaryModelList.size() == 0) return null;
        allMedia.removeAll(msgTemporaryModelList);
        return sortMediaByTimeStamp(allMedia);
    }


    /**
     * Same removal for a revoked message, matched by its msgId; all items of that message are
     * removed and the rows are rebuilt.
     */
    public List<MediaGroupMsgModel> revokeMediaGroupByMsgId(List<MediaMsgModel> allMedia, MsgTemporaryModel data) {

        List<MediaMsgModel> msgTemporaryModelList = new ArrayList<>();
        for (MediaMsgModel msgTemporaryModel : allMedia) {
            if (msgTemporaryModel.getMsgId() == data.getMsgId()) {
                msgTemporaryModelList.add(msgTemporaryModel);
            }
        }

        if (msgTemporaryModelList.size() == 0) return null;
        allMedia.removeAll(msgTemporaryModelList);

        return sortMediaByTimeStamp(allMedia);
    }

    /**
     * 根据时间戳降序排列所有的聊天记录
     */
    public void sort(List<MediaMsgModel> objs) {
        // Orders newest first. It compares with < and > rather than subtracting, so large
        // timestamps cannot overflow the int result. sortMediaByTimeStamp does not reorder items
        // within a day, so running this first gives newest-first items inside each day.
        Collections.sort(objs, new Comparator<MediaMsgModel>() {
            @Override
            public int compare(MediaMsgModel m1, MediaMsgModel m2) {
                if (m1.getTimesTamp() > m2.getTimesTamp()) {
                    return -1;
                } else if (m1.getTimesTamp() < m2.getTimesTamp()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * @desc 通过时间戳分类
     */
    public List<MediaGroupMsgModel> sortMediaByTimeStamp(List<MediaMsgModel> media) {
        // Both shared fields are replaced before filling. A null or empty input returns an empty
        // list.
        mediaGroups = new ArrayList<MediaGroupMsgModel>();
        mediaGroupList = new ArrayList<MediaGroup>();

        if (CollectionUtils.isEmpty(media)) return mediaGroups;

        for (MediaMsgModel mediaMsgModel : media) {
            addGroup(mediaMsgModel);
        }

        if (mediaGroupList.size() == 0) return mediaGroups;

        // Buckets are ordered by descending time, which is the timestamp of the first message
        // placed in each bucket.
        if (mediaGroupList.size() > 1) {
            Collections.sort(mediaGroupList, new Comparator<MediaGroup>() {
                @Override
                public int compare(MediaGroup obj, MediaGroup objs) {
                    long one = obj.getTime();
                    long two = objs.getTime();
                    if (one == two) {
                        return 0;
                    } else if (one < two) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
        }
        for (MediaGroup mediaGroup : mediaGroupList) {
            if (mediaGroup.getMediaMsgModels().size() > 0) {
                // The header takes its type from the bucket's first item; type 60 is replaced by
                // that item's videoType. The header's count is the bucket size.
                int msgType = mediaGroup.getMediaMsgModels().get(0).getMsgType();
                if (msgType == 60) {//类型为60时，实际类型取videoType
                    msgType = mediaGroup.getMediaMsgModels().get(0).getVideoType();
                }
                addMediaTime(mediaGroup.getTime(), mediaGroup.getMediaMsgModels().size(), msgType);
                for (MediaMsgModel data : mediaGroup.getMediaMsgModels()) {
                    addMediaData(data);
                }
            }
        }

        // Ids run 0, 1, 2 … over all rows, headers included, so each id equals the row's index at
        // build time. For example, two items from one day and one from an earlier day give
        // header(num 2), item, item, header(num 1), item, with ids 0 to 4. The update methods
        // carry these ids over to replacement rows.
        int pos = 0;
        for (MediaGroupMsgModel mediaGroupMsgModel : mediaGroups) {
            mediaGroupMsgModel.setId(pos);
            pos++;
        }
        return mediaGroups;
    }

    /**
     * Looks up a cached local thumbnail for data's remote thumbnail path. Returns true when there
     * is none or the file is missing. Otherwise it stores the path on data, saves it the same way
     * as updataMedia, and returns false.
     */
    private boolean noLocalThumbPathByThumbRemotePath(MediaMsgModel data) {
        String LocalThumbPath = DbHelper.getInstance().getLocalThumbPathByThumbRemotePath(data.getThumbRemotePath());
        if (TextUtils.isEmpty(LocalThumbPath) || !new File(LocalThumbPath).exists()) {
            return true;
        } else {
            data.setLocalThumbPath(LocalThumbPath);
            if (data.getPosition() > -1) {
                DbHelper.getInstance().updatePhonos(data);
            } else {
                DbHelper.getInstance().updateMedia(data);
            }
            return false;
        }
    }

    /**
     * Linear scan: each bucket's day is taken from its first message and compared with data's day.
     * The first bucket with the same day receives data; if none matches, a new bucket is created
     * with data's timestamp as its time.
     */
    private void addGroup(MediaMsgModel data) {
        if (mediaGroupList.size() == 0) {
            MediaGroup mediaGroup = new MediaGroup();
            // A new MediaGroup starts with a null list, so this check always creates the list.
            if (mediaGroup.mediaMsgModels == null) {
                mediaGroup.mediaMsgModels = new ArrayList<>();
            }
            mediaGroup.mediaMsgModels.add(data);
            mediaGroup.setTime(data.getTimesTamp());
            mediaGroupList.add(mediaGroup);
        } else {
            for (int i = 0; i < mediaGroupList.size(); i++) {

                List<MediaMsgModel> models = mediaGroupList.get(i).getMediaMsgModels();
                // Timestamps are seconds and are multiplied by 1000L before formatting. The string
                // round-trip yields the same millisecond value as formatting the product directly.
                String time1 = models.get(0).getTimesTamp() * 1000L + "";
                String time1_1 = sdf1.format(Long.valueOf(time1));
                String time2 = data.getTimesTamp() * 1000L + "";
                String time2_1 = sdf1.format(Long.valueOf(time2));
                if (time2_1.equals(time1_1)) {//如果分类中的时间和当前的时间一致说明可以归到一类就添加进去
                    models.add(data);
                    return;
                }
            }

            MediaGroup mediaGroup = new MediaGroup();
            if (mediaGroup.mediaMsgModels == null) {
                mediaGroup.mediaMsgModels = new ArrayList<>();
            }
            mediaGroup.setTime(data.getTimesTamp());
            mediaGroup.mediaMsgModels.add(data);
            mediaGroupList.add(mediaGroup);
        }
    }

    /**
     * No id is set here; sortMediaByTimeStamp numbers all rows after every header and item has
     * been added.
     */
    private void addMediaData(MediaMsgModel media) {
        MediaGroupMsgModel data = new MediaGroupMsgModel();
        data.setType(media.getMsgType() == 6 ? TYPE_File : TYPE_MEDIAS);
        data.setMediaMsgModel(media);
        mediaGroups.add(data);
    }


    /**
     * Builds a header row that shows the bucket's day, its item count and its display type.
     */
    private void addMediaTime(long time, int num, int msgType) {
        MediaGroupMsgModel data = new MediaGroupMsgModel();
        data.setType(TYPE_TIME);
        data.setNum(num);
        data.setMsgType(msgType);
        String time11 = time * 1000L + "";
        data.setTime(sdf1.format(Long.valueOf(time11)));
        mediaGroups.add(data);
    }


    /**
     * Wraps media as a file row that keeps the caller's id, so a replaced row stays at the id it
     * had.
     */
    private MediaGroupMsgModel newMediaFileData(MediaMsgModel media, int position) {
        MediaGroupMsgModel data = new MediaGroupMsgModel();
        data.setType(TYPE_File);
        data.setId(position);
        data.setMediaMsgModel(media);
        return data;
    }

    /**
     * Media-row counterpart of newMediaFileData, likewise keeping the given id.
     */
    private MediaGroupMsgModel newMediaData(MediaMsgModel media, int position) {
        MediaGroupMsgModel data = new MediaGroupMsgModel();
        data.setType(TYPE_MEDIAS);
        data.setId(position);
        data.setMediaMsgModel(media);
        return data;
    }

    /**
     * Downloads the thumbnail when one exists, otherwise the raw file, and isThumbPath records
     * which was chosen. Tasks are keyed by that remote path in IMDownloadManager.downFileTasks. A
     * paused task is resumed and bound to this caller's progress view. A running task, a task in
     * any other status, or a task without its callback or model is left alone.
     */
    public void startDownMedia(MediaMsgModel data, String filePath, CircularProgressView photo_czv) {
        ItalkLog.d("startDownMedia ", data.getMsgId() + "");
        String remotePath = "";
        boolean isThumbPath = false;

        if (TextUtils.isEmpty(data.getThumbRemotePath())) {
            remotePath = data.getRawRemotePath();
        } else {
            remotePath = data.getThumbRemotePath();
            isThumbPath = true;
        }

        // Progress is set to 1 before any branch, including the branches that return early or
        // leave a running task alone.
        photo_czv.setProgress(1);
        if (IMDownloadManager.downFileTasks.containsKey(remotePath)) {
            FlyDownLoadCallback filedCallback = IMDownloadManager.downFileTasks.get(remotePath);
            if (null == filedCallback) {
                return;
            }
            FlyDownMediaMsgModel flyDownMediaMsgModel = filedCallback.getFlyDownMediaMsgModel();
            if (null == flyDownMediaMsgModel) {
                return;
            }

            String status = flyDownMediaMsgModel.getDownloadStatus();

            if (!"download".equals(status)) {
                if ("pause".equals(status)) {
                    // Binds the existing task's model to the current message and view so that
                    // progress updates reach the view on screen now; the view starts at the
                    // progress already reached.
                    flyDownMediaMsgModel.setMediaMsgModel(data);
                    flyDownMediaMsgModel.setCircularProgressView(photo_czv);
                    photo_czv.setProgress(flyDownMediaMsgModel.getCurrentProgress());
                    if (data.getPosition() > -1) {
                        IMDownloadManager.getInstance().startPhotosDownload(data, filePath, remotePath, filedCallback, data.getPosition(), isThumbPath, false);
                    } else {
                        IMDownloadManager.getInstance().startDownload(filePath, flyDownMediaMsgModel, data, data.getMsgId() + "", remotePath, filedCallback, isThumbPath, false);
                    }
                }
            }
        } else {
            // New task: a fresh callback and model bound to the view. Items in a multi-picture
            // message use the photo-group download; single media use startDownload with the msgId
            // as a string.
            FlyDownLoadCallback filedCallback = new FlyDownLoadCallback();
            FlyDownMediaMsgModel performanceModel = new FlyDownMediaMsgModel();
            performanceModel.setMediaMsgModel(data);
            performanceModel.setCircularProgressView(photo_czv);
            filedCallback.setFlyDownMediaMsgModel(performanceModel);
            if (data.getPosition() > -1) {//position大于-1时按图片组下载
                IMDownloadManager.getInstance().startPhotosDownload(data, filePath, remotePath, filedCallback, data.getPosition(), isThumbPath, false);
            } else {
                IMDownloadManager.getInstance().startDownload(filePath, performanceModel, data, data.getMsgId() + "", remotePath, filedCallback, isThumbPath, false);
            }
        }
    }

    /**
     * One calendar-day bucket. Time is the timestamp in seconds of the first message added to it
     * and is used to order the buckets.
     */
    private class MediaGroup {
        List<MediaMsgModel> mediaMsgModels;
        long Time;

        public List<MediaMsgModel> getMediaMsgModels() {
            return mediaMsgModels;
        }

        public void setMediaMsgModels(List<MediaMsgModel> mediaMsgModels) {
            this.mediaMsgModels = mediaMsgModels;
        }

        public long getTime() {
            return Time;
        }

        public void setTime(long time) {
            Time = time;
        }
    }

    /**
     * Returns the checked media and file models in row order; headers and rows without a model are
     * skipped.
     */
    public List<MediaMsgModel> getCheckMedia(List<MediaGroupMsgModel> medias) {
        List<MediaMsgModel> mediaMsgModels = new ArrayList<>();
        for (MediaGroupMsgModel mediaGroupMsgModel : medias) {
            if (mediaGroupMsgModel.getType() == TYPE_MEDIAS || mediaGroupMsgModel.getType() == TYPE_File) {
                MediaMsgModel mediaMsgModel = mediaGroupMsgModel.getMediaMsgModel();
                if (mediaMsgModel == null) {
                    continue;
                }
                if (mediaMsgModel.isCheck()) {
                    mediaMsgModels.add(mediaMsgModel);
                }
            }
        }
        return mediaMsgModels;
    }

    /**
     * fatherClientMsgId相同即认为重复，只保留第一条
     */
    private List<MediaMsgModel> getCheckMediaMsgModel(List<MediaMsgModel> medias) {
        List<MediaMsgModel> mediaMsgModels = new ArrayList<>();
        for (MediaMsgModel media : medias) {
            if (!hasSameMsgByFatherClientMsgId(mediaMsgModels, media)) {
                mediaMsgModels.add(media);
            }
        }
        return mediaMsgModels;
    }

    private boolean hasSameMsgByFatherClientMsgId(List<MediaMsgModel> temps, MediaMsgModel data) {
        for (MediaMsgModel model : temps) {
            if (model.getFatherClientMsgId() == data.getFatherClientMsgId()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Collects the checked items from the video, image and file fragments in that order, skipping
     * null fragments. It collapses them to one per parent message and loads each parent from the
     * database by its client id, privacy flag and chat type. Nothing checked yields an empty list.
     */
    public List<MsgTemporaryModel> getMsgTemporaryModels(ImageFragment imageFragment, VideoFragment videoFragment, FileFragment fileFragment) {
        List<MediaMsgModel> checkMedias = new ArrayList<>();

        if (null != videoFragment) {
            checkMedias.addAll(videoFragment.getCheckMedia());
        }
        if (null != imageFragment) {
            checkMedias.addAll(imageFragment.getCheckMedia());
        }
        if (null != fileFragment) {
            checkMedias.addAll(fileFragment.getCheckMedia());
        }

        List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();

        List<MediaMsgModel> media = getCheckMediaMsgModel(checkMedias);
        if (media.size() == 0) return msgTemporaryModels;
        for (MediaMsgModel data : media) {
            msgTemporaryModels.add(DbHelper.getInstance().getMsgByClientId(data.getFatherClientMsgId(), data.getIsPrivate(), data.getChatType()));
        }
        return msgTemporaryModels;
    }

    /**
     * Unlike getMsgTemporaryModels, this does not collapse by parent message: each checked item
     * becomes its own temporary message for sharing.
     */
    public List<MsgTemporaryModel> getShareMsgTemporaryModels(ImageFragment imageFragment, VideoFragment videoFragment, FileFragment fileFragment) {
        List<MediaMsgModel> checkMedias = new ArrayList<>();

        if (null != videoFragment) {
            checkMedias.addAll(videoFragment.getCheckMedia());
        }
        if (null != imageFragment) {
            checkMedias.addAll(imageFragment.getCheckMedia());
        }
        if (null != fileFragment) {
            checkMedias.addAll(fileFragment.getCheckMedia());
        }

        List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();


        if (checkMedias.size() == 0) return msgTemporaryModels;

        for(MediaMsgModel checkMedia : checkMedias) {
            // Rewrites msgType on the collected model objects themselves, so type 60 items are
            // shared as their videoType.
            if(checkMedia.getMsgType() == 60){
                checkMedia.setMsgType(checkMedia.getVideoType());
            }
        }

        for (MediaMsgModel data : checkMedias) {
            msgTemporaryModels.add(MsgHelper.newTemporaryMediaMsgModel(data));
        }
        return msgTemporaryModels;
    }

    /**
     * Builds a delete request with delete type 1 that lists the msgId of every given message, and
     * posts it on the default EventBus as event_delete_other. uid must parse as a long;
     * Long.valueOf throws NumberFormatException otherwise.
     */
    public void delMsg(List<MsgTemporaryModel> msgTemporaryModels, String uid, int isPrivate) {
        MsgTemporaryModel msgTemporaryModel = new MsgTemporaryModel();
        msgTemporaryModel.setLocalId(Long.valueOf(uid));
        msgTemporaryModel.setIsPrivate(isPrivate);
        MsgContentModel content = new MsgContentModel();
        content.setDelType(1);
        List<Long> msgIds = new ArrayList<>();
        for (MsgTemporaryModel data : msgTemporaryModels) {
            msgIds.add(Long.valueOf(data.getMsgId()));
        }

        content.setMsgIds(msgIds);
        msgTemporaryModel.setMsgContent(content);
        FlyMsgEvent flyEvent = new FlyMsgEvent("event_delete_other", Long.valueOf(uid).longValue(), msgTemporaryModel.getIsPrivate());
        flyEvent.setMsgTemporaryModel(msgTemporaryModel);
        EventBus.getDefault().post(flyEvent);
    }

    /**
     * A null or empty selection shows the share-failed toast and does not reach
     * ChatHelper.shareFile.
     */
    public void shareFile(FragmentActivity activity, String uid, List<MsgTemporaryModel> checkMsgs, LinearLayout llEditBottom) {
        if (checkMsgs == null || checkMsgs.size() == 0) {
            Utils.showShortToastCenter(activity, activity.getString(R.string.file_share_fail));
            return;
        }
        ChatHelper.shareFile(activity, uid, checkMsgs, llEditBottom);
    }

    /**
     * Asks each non-null fragment to clear its own check state.
     */
    public void updataCheckClearMedia(ImageFragment imageFragment, VideoFragment videoFragment, FileFragment fileFragment) {
        if (null != videoFragment) {
            videoFragment.updataCheckClearMedia();
        }
        if (null != imageFragment) {
            imageFragment.updataCheckClearMedia();
        }
        if (null != fileFragment) {
            fileFragment.updataCheckClearMedia();
        }
    }

    /**
     * Back handling: while the edit bar is visible, leaving edit mode takes the place of finishing
     * the activity.
     */
    public void finishActivity(Activity activity, LinearLayout llEditBottom, ImageFragment imageFragment, VideoFragment videoFragment, FileFragment fileFragment) {
        if (llEditBottom != null && llEditBottom.getVisibility() == View.VISIBLE) {
            hideLlEditBottom(llEditBottom, imageFragment, videoFragment, fileFragment);
        } else {
            Utils.finish(activity);
        }
    }

    /**
     * Acts only while the bar is visible. It clears every fragment's checks, then hides the bar by
     * passing a count of 0.
     */
    public void hideLlEditBottom(LinearLayout llEditBottom, ImageFragment imageFragment, VideoFragment videoFragment, FileFragment fileFragment) {
        if (llEditBottom != null && llEditBottom.getVisibility() == View.VISIBLE) {
            updataCheckClearMedia(imageFragment, videoFragment, fileFragment);
            MediaGroupMsgHelper.getInstance().showLlEditBottom(llEditBottom, 0);
        }
    }

}
