/*
 * Receives content that another app shares through ACTION_SEND or ACTION_SEND_MULTIPLE, copies any
 * streamed content into a cache folder, and sends it to a conversation or contact the user picks.
 * initView sets the cache path and the pick callbacks; initData reads the intent and fills
 * shareMsgs with one MsgTemporaryModel per item, through saveFileToDisk and addShareMsgs. Picking
 * a target opens a confirmation dialog. On confirm, every pending message is addressed to that
 * target. Text (type 0) is posted directly; images (2), videos (3) and files (6) are first
 * uploaded through FileTransferManager and then posted with the returned remote paths. One
 * progress dialog, held in importantDataDialog, stays up until a post or upload callback closes
 * it.
 */
package com.lorvidor.flychat.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.entity.MindFileInfo;
import com.lorvidor.flychat.framework.base.BaseForwardAndShareActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.RetrofitCallback;
import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.manager.ChatSendMsgHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.manager.SendLocalMessageManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.ShareMessageModel;
import com.lorvidor.flychat.model.ShareMessageRsult;
import com.lorvidor.flychat.model.ShareMsgContentModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.TextMsgModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.PathUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.ExternalShareContentDialog;
import com.lorvidor.flychat.view.dialog.ImportantDataDialog;
import com.lorvidor.flychat.view.recycleleftandright.OnItemClickListener;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handle share files
 */
public class HandleShareActivity extends BaseForwardAndShareActivity implements OnItemClickListener {

    /**
     * Checked through MyActivityManager to see whether another share screen exists, and passed
     * with the share post so the HTTP layer ties the call to this page.
     */
    public static final String ACT_NAME = "HandleShareActivity";
    /**
     * Confirmation dialog for the chosen target; a new one is built each time a target is picked.
     */
    private ExternalShareContentDialog dialog;
    /**
     * Cache folder for copied share content. initView must set it before initData creates the
     * folder and before saveFileToDisk writes into it.
     */
    private String rootSavePath;
    /**
     * Pending messages built from the intent. Entries are not removed after a send, so each
     * confirm sends the whole list to the picked target.
     */
    private List<MsgTemporaryModel> shareMsgs = new ArrayList<>();
    /**
     * Counts successful posts while shareMsgs is non-empty; the count is only logged.
     */
    private int multipleImagesNum;
    /**
     * Stream URI of the last single image or file share.
     */
    private Uri shareUri;





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another share screen still open (FlyMainActivity starts one for a share kept from a start
        // without it) keeps the page alive.
        if (!MyActivityManager.getInstance().isActivityExist(ACT_NAME)) {
            HttpCallCancelHelper.getInstance().markPageDestroy("HandleShareActivity");
        }
        // Clears the intent App keeps, so the next share screen's initData reads its own intent
        // instead of replaying this one.
        App.getInstance2().setHandleSharIntent(null);

        hiddenKeyboard(etSearch);

        // The fragment is null if initView never reached initFragment. Removing the callback drops
        // the lambda that refers to this activity.
        if (conversationFragment != null) {
            conversationFragment.setSelectConversationCall(null);
        }
        // Closes the progress dialog so it is not left on a destroyed window.
        dismissProgress();
        // Matches the register call in initView.
        EventBusHelper.unregister(this);
        ChatDialogHelper.dissMoreThanMaxDialog();
    }

    @Override
    protected void initView() {
        // The share upload runs under this page's name, so the page is marked alive on every
        // start, also without FlyMainActivity.
        HttpCallCancelHelper.getInstance().markPageAlive("HandleShareActivity");
        ItalkLog.sysOut("Debug  markPageAlive：");
        EventBusHelper.register(this);
        // Above Android Q the folder sits in the app's private data directory, and its name
        // carries the current millis, so every start gets a fresh folder. On Q and below one fixed
        // folder on external storage is reused across runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            rootSavePath = getDataDir().getAbsolutePath() + File.separator + "ZoChat"+System.currentTimeMillis();
        }else{
            rootSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ZoChat";
        }
        // Must come first, because conversationFragment and contactFragment are used right after.
        initFragment();
        conversationFragment.setSelectConversationCall(model ->{

            showShareDialog( model);

        });
        // A picked contact is turned into its one-to-one conversation by convertClick, and search
        // mode is left.
        contactFragment.setContactCallback(model -> {
            convertClick(model);
            changeSearch(false);
        });
        getTvTitle().setText(R.string.file_share_title);
        initSearchContent();
        initViewAndClickListener();
        // The horizontal list shows contacts; position indexes contactModelList.
        adapterHorizontal.setOnItemClickListener((adapter, view, position) -> {
            ContactModel contactModel = contactModelList.get(position);
                convertClick(contactModel);
                changeSearch(false);
        });
    }

    @Override
    protected void initData() {
        //Initialize the cache directory
        File file = new File(rootSavePath);
        // mkdir creates only the last folder. If it fails, the write in saveFileToDisk throws and
        // is caught, leaving shareMsgs empty.
        if (!file.exists()) {
            file.mkdir();
        }
        //Processing received Intent
        if (getIntent()==null){
            return;
        }
        Intent intent=null;
        // An intent kept in App wins over this activity's own and is cleared here, so it is
        // handled only once.
        if (App.getInstance2().getHandleSharIntent() != null){
            intent=App.getInstance2().getHandleSharIntent();
            App.getInstance2().setHandleSharIntent(null);
        }else{
            intent=getIntent();
        }
        String action = intent.getAction();
        String type = intent.getType();

        ItalkLog.sysOut("Debug:HandleShareActivity action："+action);
        ItalkLog.sysOut("Debug:HandleShareActivity type："+type);
        // When the main screen is not running, this activity's own intent is kept in App for a
        // later share screen.
        if (!MyActivityManager.getInstance().isActivityExist("FlyMainActivity")){
            ItalkLog.sysOut("Debug:HandleShareActivity 重新启动app：");
            App.getInstance2().setHandleSharIntent(getIntent());
        }

        // Example: "text/plain" and "text/x-vcard" both go to textReceive, "image/png" to
        // imageReceive, "video/mp4" to videoReceive, "application/pdf" to fileReceive. A null type
        // matches no branch, and no message is built.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("text/plain")) {
                textReceive(intent);
            }else if(type.startsWith("text/")){
                textReceive(intent);
            } else if (type.startsWith("image/")) {//DESCRIPTION:Share pictures
                imageReceive(intent);
            }else if(type.startsWith("video/")){//分享视频
                videoReceive(intent);
            }else{//Share Files
                fileReceive(intent);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {//DESCRIPTION:Multiple pictures
            // Only image types are taken from a multiple share; other types leave shareMsgs empty.
            if (type.startsWith("image/")) {
                handleSendMultipleImages(intent);
            }
        }

        // Runs after the content was parsed. A logged-out user is sent to login instead, with
        // argument 1 when getLoginTypeByPhono returns false, else 0.
        if (UCManager.getInstance().isLoginOutStatus()){
            Utils.finish(HandleShareActivity.this);
            LoginRegisterActivity.startLoginActivity(HandleShareActivity.this, !UCManager.getInstance().getLoginTypeByPhono(HandleShareActivity.this) ? 1 : 0);
        }
    }

    /**
     * Called from the conversation list, the search list and convertClick. With nothing parsed, it
     * only shows a failure toast.
     */
    private void showShareDialog(ConversationModel model){
        if (CollectionUtils.isEmpty(shareMsgs)){
            Utils.showShortToast(HandleShareActivity.this,getString(R.string.share_fail));
            return;
        }
        // Only the first pending message is previewed in the dialog, even when several images were
        // shared.
        MsgTemporaryModel msg=shareMsgs.get(0);
        dialog = new ExternalShareContentDialog(HandleShareActivity.this,msg, new ExternalShareContentDialog.ExtranalShareCallback() {
            @Override
            public void onSure(String text) {
                for (MsgTemporaryModel msg : shareMsgs){
                    // group chats (chat type 2) are addressed by local id, others by user id
                    msg.setLocalId(Long.parseLong(model.getChatType()== 2 ? model.getLocalId() : model.getUserId()));
                    // Addressing is copied onto the inner text or media model too, so outer and
                    // inner models name the same target.
                    msg.setIsPrivate(model.getIsPrivate());
                    msg.setChatType(model.getChatType());
                    if(msg.getMsgType()==0){
                        TextMsgModel textMsgModel = msg.getTextMsgModel();
                        textMsgModel.setLocalId(msg.getLocalId());
                        textMsgModel.setIsPrivate(msg.getIsPrivate());
                        textMsgModel.setChatType(msg.getChatType());
                    }else{
                        MediaMsgModel mediaMsgModel = msg.getMediaMsgModel();
                        mediaMsgModel.setLocalId(msg.getLocalId());
                        mediaMsgModel.setIsPrivate(msg.getIsPrivate());
                        mediaMsgModel.setChatType(msg.getChatType());
                    }
                    // Each message goes out on its own. showProgress reuses an open dialog, so a
                    // batch shows a single progress dialog.
                    sendMessageByConversation(msg,model);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRemindNot() {
            }
        });
        dialog.show();
    }

    /**
     * Resolves the contact's one-to-one conversation (chat type 0) by user id and shows the share
     * dialog for it.
     */
    private void convertClick(ContactModel model) {

        String mFriendAvatar = model.getAvatar();
        String mFriendShowName = ShowNameUtils.showName(model);
        String mFriendId = model.getUid()+"";
        ConversationModel conversation = DbHelper.getInstance().getConversationByLocalId(mFriendId, 0);
        // No conversation yet: one is created from the contact's display name, avatar and star
        // value.
        if (conversation == null){
            conversation = DbHelper.getInstance().foundFriendsConversation(model.getUid()+"", 0, mFriendShowName, mFriendAvatar,model.getStar(), true);
        }
        showShareDialog(conversation);

    }

    /**
     * share video content
     *
     * @param intent
     */
    private void videoReceive(Intent intent) {
        // Videos are copied as type 3; unlike images and files, the URI is not kept in shareUri.
        Uri videoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (videoUri != null) {
            saveFileToDisk(videoUri, 3);
        }
    }

    /**
     * singular image handling logic
     *
     * @param intent
     */
    private void imageReceive(Intent intent) {

        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        ItalkLog.d("groupImageVideoModel2:image:" + imageUri);
        if (imageUri != null) {
            shareUri = imageUri;
            saveFileToDisk(imageUri, 2);
        }
    }

    /**
     * Sharing text
     */
    private void textReceive(Intent intent) {
        if(intent==null){
            return;
        }
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (text != null && !"".equals(text)) {
           addShareMsgs(text, 0);
        } else {
        	fileReceive(intent);
        }


    }

    /**
     * Sharing files
     */
    private void fileReceive(Intent intent) {
        Uri fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (fileUri != null) {
            shareUri = fileUri;
            saveFileToDisk(fileUri, 6);
        }
    }

    /**
     * Builds one pending message from either text or a cached file path. Both outer and inner
     * models get a fresh localId as a placeholder target until showShareDialog readdresses them.
     */
    private void addShareMsgs(String content, int msgType){
        long msgId = ChatSendMsgHelper.getSendId();
        long localId = ClientTools.getId();
        // Seconds, not millis: 12345678 ms gives 12345.
        long timeSign = System.currentTimeMillis() / 1000;
        MsgTemporaryModel item = MsgHelper.newSendTemporaryMsg(0L,0, 0, 0L, localId, localId,0, msgId, timeSign);
        item.setMsgType(msgType);
        if(msgType == 0){
            item.setText(content);
            TextMsgModel textMsg = MsgHelper.newTextMsgModel(localId, localId, 0L, 0,0);
            MsgHelper.newTextMsg(textMsg, content);
            item.setTextMsgModel(textMsg);
        }else{
            int videoDuration = 0;
            if(msgType == 2){
                MediaMsgModel mediaMsgModel = MsgHelper.newMediaMsgModel(localId,localId, 0L, 0,0, 2,msgId, timeSign, 0);
                // Width and height come from the cached image file, index 0 and 1 of the returned
                // array. The file is measured twice.
                MsgHelper.newSendImageMsg(mediaMsgModel, content,content, ImageUtils.getImageWidthHeight(content)[0],ImageUtils.getImageWidthHeight(content)[1]);
                item.setMediaMsgModel(mediaMsgModel);
            }else if(msgType == 3){
                MediaMsgModel mediaMsgModel = MsgHelper.newMediaMsgModel(localId,localId, 0L, 0,0, 3,msgId, timeSign, 0);
                File videoFile = new File(content);
                // Duration is in whole seconds: 90500 ms gives 90. If the player fails to prepare,
                // it stays 0. The player is released in every case.
                MediaPlayer mp = null;
                try {
                    mp = new MediaPlayer();
                    mp.setDataSource(videoFile.getPath());
                    mp.prepare();
                    videoDuration = mp.getDuration() / 1000;
                    ItalkLog.sysOut("vodeo--get video length success :" + videoDuration);
                } catch (Exception e) {
                    ItalkLog.sysOut("vodeo--get video length error");
                } finally {
                    if (mp != null) {
                        mp.release();
                    }
                }
                // The thumbnail is written before the message is built; its path is stored as the
                // video's thumb.
                String thumbPath = saveThumbByVideo(content);
                MsgHelper.newSendVideoMsg(mediaMsgModel, content,thumbPath, 0, 0, videoDuration);
                item.setMediaMsgModel(mediaMsgModel);
            }else if(msgType == 6){
                MediaMsgModel mediaMsgModel = MsgHelper.newMediaMsgModel(localId,localId, 0L, 0,0, 6,msgId, timeSign, 0);
                File file = new File(content);
                String name = file.getName();
                // File name and byte length come from the cached copy; the length is narrowed to
                // int.
                int fileSize = (int) file.length();
                MsgHelper.newSendFileMsg(mediaMsgModel, content, fileSize, name);
                item.setMediaMsgModel(mediaMsgModel);
            }
        }
        // Only reached when the whole copy succeeded, so a failed share adds no entry.
        shareMsgs.add(item);

    }

    /**
     * Save the shared content to the local cache directory
     *
     * @param uri
     */
    public void saveFileToDisk(Uri uri,int msgtype) {
        // Copies the content behind uri into rootSavePath and, on success, adds a pending message
        // of the given type.
        String ext = "";
        	ItalkLog.sysOut("share-file-uri:"+uri);
        	ContentResolver cr = getContentResolver();
        	String mime = cr.getType(uri);
        	// Example: mime "image/png" gives extension "png". The extension comes from the
        	// resolver's mime type, not from the URI.
        	ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        	ItalkLog.sysOut("share-file-uri:"+ext);
            // Videos whose mime gives no extension, or "bin" (as for application/octet-stream),
            // are saved with "mp4".
            if((ext == null || ext.contains("bin")) && msgtype == 3){
                ext = "mp4";
            }
            FileInputStream fis = null;
            FileOutputStream fos = null;
            ParcelFileDescriptor fd = null;
            try {
                try {
                    // An unopenable URI returns without a message; showShareDialog later reports
                    // the failure.
                    fd = cr.openFileDescriptor(uri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                fis = new FileInputStream(fd.getFileDescriptor());
                // The whole shared content is read until the end of the stream into memory, so it
                // is all held in memory at once.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = fis.read(chunk)) != -1) {
                    bos.write(chunk, 0, n);
                }
                byte[] buffer = bos.toByteArray();
                // generate temp file
                String[] split = uri.getPath().split("/");
                String filePath;
                // Example: path ".../media/12" with mime image/png gives rootSavePath/12.png. A
                // segment such as ".." falls back to a millis-based name.
                if (split != null && split.length > 0 && isPlainFileName(split[split.length - 1])) {
                    filePath = rootSavePath + File.separator + split[split.length - 1];
                }else{
                    filePath = rootSavePath + File.separator + System.currentTimeMillis();
                }
                if(!TextUtils.isEmpty(ext)){
                    filePath = filePath+"."+ext;
                }
                File file = new File(filePath);
                // The resolved path must lie inside rootSavePath; otherwise nothing is written or
                // added.
                if (!isInDirectory(file, rootSavePath)) {
                    return;
                }
                // An existing file of the same name is truncated and overwritten by the stream
                // below.
                if (!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);

                fos.write(buffer);
                fos.flush();
                // Closed here and again in finally; a second close of a FileOutputStream does
                // nothing.
                fos.close();
                addShareMsgs(filePath,msgtype);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                    if (fd != null) {
                        fd.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

    }

    /**
     * Accepts one path segment only: non-empty, not "." or "..", and without a forward or back
     * slash.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The trailing separator rejects siblings
     * that share a prefix, e.g. base /x/ZoChat against /x/ZoChat2/a.
     */
    private static boolean isInDirectory(File file, String dir) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    /**
     * Writes a JPEG frame of the video to the image folder and returns its path. The path is set
     * before encoding, so it is returned even when writing failed; it stays empty only if creating
     * the folder throws.
     */
    private String saveThumbByVideo(String srcPath) {
        String smallImgPath = "";
        Bitmap ThumbBitmap = null;
        FileOutputStream fos = null;
        File thumbFile = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
        try {
            if (!thumbFile.getParentFile().exists()) {
                thumbFile.getParentFile().mkdirs();
            }
            smallImgPath = thumbFile.getAbsolutePath();
            ThumbBitmap = ThumbnailUtils.createVideoThumbnail(srcPath, 3);
            if (ThumbBitmap == null) {
                // With no frame, the app's video icon is used, so a thumbnail file is still
                // produced.
                ThumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_panel_video_icon);
            }
            fos = new FileOutputStream(thumbFile);
            // The bitmap is freed in finally once it has been written.
            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (ThumbBitmap != null) {
                ThumbBitmap.recycle();
            }
        }

        return smallImgPath;
    }

    /**
     * share multiple pictures
     *
     * @param intent
     */
    private void handleSendMultipleImages(Intent intent) {
        // Each URI is copied separately as an image. saveFileToDisk catches its own errors, so one
        // failed item does not stop the rest.
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (imageUris != null && !imageUris.isEmpty()) {
            for (Uri uri : imageUris) {
                saveFileToDisk(uri, 2);
            }
        }
    }

    //////////////////////////////////////向联系人或会话发送消息///////////////////////////////////////////
    private void sendMessageByConversation(MsgTemporaryModel msgItem, ConversationModel conversation) {
        showProgress();
        sendMessageCommonConfig(msgItem, conversation);
    }

    /**
     * Used to send text, image, video, file messages
     *
     * @param msgitem     MsgTemporaryModel object
     */
    private void sendMessageCommonConfig(MsgTemporaryModel msgitem, ConversationModel conversation) {
        // Type 0 is posted at once. Every other type is uploaded from the local path stored on its
        // media model, with no remote path given.
        switch (msgitem.getMsgType()) {
            case 0:
                sendShareMessage(msgitem, conversation);
                break;
            //send multimedia, file messages, uploadmsgfile
            default:
                uploadShareMessage(msgitem, null, new File(msgitem.getMediaMsgModel().getLocalPath()), conversation);
                break;
        }
    }

    /**
     * Progress dialog shared by all sends; null while none is showing.
     */
    ImportantDataDialog importantDataDialog;

    private void showProgress() {
        // Only one is created at a time. dismissProgress nulls it, so the next send opens a new
        // one.
        if (importantDataDialog == null) {
            importantDataDialog = new ImportantDataDialog(HandleShareActivity.this, getResources().getString(R.string.share_title_ing));
            importantDataDialog.show();
        }
    }

    private void dismissProgress() {
        if (importantDataDialog != null) {
            importantDataDialog.dismiss();
            importantDataDialog = null;
        }
    }

    /**
     * send media, file messages, uplaod file
     */
    private void uploadShareMessage(MsgTemporaryModel msgitem, String remotepath, File file, ConversationModel conversation) {

        // Maps message type to upload type: 2 and 3 pass through, anything else becomes 6.
        int fileType=2;
        if (msgitem.getMsgType() == 2) {
            fileType=2;
        } else if (msgitem.getMsgType() == 3) {
            fileType=3;
        } else {
            fileType=6;
        }


        FileTransferManager.getInstance().uploadShareMessage(file,  remotepath, msgitem.getChatType(), msgitem.getLocalId(),fileType,new RetrofitCallback<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is read as a string and parsed; code 0 is success, and any other
                    // code ends the send with a toast.
                    BaseResponse<MindFileInfo> baseResponse= MindFileInfo.jsonToMind(response.body().string());
                    if (baseResponse.getCode() == 0) {
                        MindFileInfo mindFileInfo=baseResponse.getData();
                        msgitem.getMediaMsgModel().setRawRemotePath(mindFileInfo.getRawPath());
                        // Falls back to the raw path, so the post always carries a thumb path.
                        if(TextUtils.isEmpty(mindFileInfo.getThumbPath())){//video thumbRemotePath is empty
                            msgitem.getMediaMsgModel().setThumbRemotePath(mindFileInfo.getRawPath());
                        }else{
                            msgitem.getMediaMsgModel().setThumbRemotePath(mindFileInfo.getThumbPath());
                        }
                        // The name of the cached copy, e.g. "12.png", becomes the message's file
                        // name.
                        msgitem.getMediaMsgModel().setFileName(file.getName());
                        sendShareMessage(msgitem, conversation);	//send the share message after the upload succeeds
                    } else {
                        dismissProgress();
                        Utils.showShortToast(HandleShareActivity.this,getString(R.string.file_share_fail));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    dismissProgress();
                    Utils.showShortToast(HandleShareActivity.this,getString(R.string.file_share_fail));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ItalkLog.sysOut("分享上传失败："+t.getMessage()+"  code:");
                dismissProgress();
                Utils.showShortToast(HandleShareActivity.this,getString(R.string.file_share_fail));
            }

            @Override
            public void onLoading(long total, long progress) {
            }
        });
    }

    /**
     * Send the share message
     */
    private void sendShareMessage(MsgTemporaryModel msgitem, ConversationModel conversation) {
    	ItalkLog.sysOut("share-file-send");
        // Builds the post body from the readdressed message, with the current user as sender and
        // session id "0".
        ShareMessageModel body = new ShareMessageModel();
        body.setIsPrivate(msgitem.getIsPrivate());
        body.setRecType(msgitem.getChatType());
        body.setRecId(msgitem.getLocalId());
        body.setMsgType(msgitem.getMsgType());
        body.setSendId(UCManager.getInstance().getUserId());
        body.setSessionId("0");

        ShareMsgContentModel content = new ShareMsgContentModel();
        if (msgitem.getMsgType() == 0) {
            content.setTextMsg(msgitem.getText());
        } else {
            content.setWidth(msgitem.getMediaMsgModel().getWidth());
            content.setHeight(msgitem.getMediaMsgModel().getHeight());
            // A thumb path is sent only when one is known.
            if(!TextUtils.isEmpty(msgitem.getMediaMsgModel().getThumbRemotePath()))
                content.setThumbRemotePath(msgitem.getMediaMsgModel().getThumbRemotePath());
            content.setRawRemotePath(msgitem.getMediaMsgModel().getRawRemotePath());
            if (msgitem.getMsgType() == 3) {
                content.setDuration(msgitem.getMediaMsgModel().getDuration());
            } else if (msgitem.getMsgType() == 6) {
                // A file name containing ".txt" is cut right after its first ".txt". Example:
                // "report.txt1700" gives firstPart "report", then substring(0, 6 + 4) gives
                // "report.txt".
                if(!"".equals(msgitem.getMediaMsgModel().getFileName()) && msgitem.getMediaMsgModel().getFileName().contains(".txt")){
                    String firstPart = msgitem.getMediaMsgModel().getFileName().substring(0, msgitem.getMediaMsgModel().getFileName().indexOf(".txt"));
                    String filename = msgitem.getMediaMsgModel().getFileName().substring(0, firstPart.length()+4);
                    content.setFilename(filename);
                    msgitem.getMediaMsgModel().setFileName(filename);
                }else{
                    content.setFilename(msgitem.getMediaMsgModel().getFileName());
                }
                content.setRemotepath(msgitem.getMediaMsgModel().getRawRemotePath());
                // The size is the local file's length narrowed to int; for files it is also stored
                // in the duration field.
                File file = new File(msgitem.getMediaMsgModel().getLocalPath());
                content.setSize((int) file.length());
                msgitem.getMediaMsgModel().setDuration((int) file.length());
            }
        }
        body.setContent(content);

        HttpUtils.doPostSendShare(HandleShareActivity.this, ACT_NAME, UCManager.getInstance().getTokenId(),
                body, false, 0, new com.lorvidor.flychat.https.http.Response<Object>() {
                    @Override
                    public void next(Object data, int type) {
                        // Replies that arrive after the activity is gone are ignored.
                        if (Utils.isDestroy(HandleShareActivity.this)) {
                            return;
                        }

                        ItalkLog.sysOut("onSuccessCallback+发送分享消息成功");
                        ShareMessageRsult result = (ShareMessageRsult) data;
                        // The server's message id replaces the local one on both models; a null
                        // result keeps the local id.
                        if (result != null) {
                            msgitem.setMsgId(result.getMsgId());
                            if (msgitem.getMsgType() == 0) {
                                msgitem.getTextMsgModel().setMsgId(result.getMsgId());
                            } else {
                                msgitem.getMediaMsgModel().setMsgId(result.getMsgId());
                            }
                        }
                        // Status 4, read status 1 and the conversation's destroy time are set
                        // before the message is saved, announced with an update event and recorded
                        // as the conversation's last message.
                        msgitem.setStatus(4);
                        msgitem.setReadStatus(1);
                        msgitem.setDestroySeconds(conversation.getDestroyTime());
                        MsgHelper.saveMsgItem(msgitem, false, true);
                        SendLocalMessageManager.sendUpdateMsgEvent(msgitem);
                        DbHelper.getInstance().saveRequestLastMsg(msgitem.getLocalId(), msgitem.getMsgId(), msgitem.getChatType());
                        if (!shareMsgs.isEmpty()) {
                            ItalkLog.sysOut("onSuccessCallback+shareMsgs.size()："+shareMsgs.size());
                        	multipleImagesNum++;
                            if (multipleImagesNum == shareMsgs.size()) {
                                ItalkLog.sysOut("onSuccessCallback+multipleImagesSum dismissProgress"+multipleImagesNum);
                            }
                        }
                        // Runs after every successful post, so in a batch the dialog closes on the
                        // first reply.
                        dismissProgress();
                    }

                    @Override
                    public void error(ResponseErrorException error, int type) {
                        if (Utils.isDestroy(HandleShareActivity.this)) {
                            return;
                        }
                        dismissProgress();
                        HttpErrorManager.showErrorToast(error);
                    }

                    @Override
                    public Type getTypeToken(int type) {
                        // Tells the HTTP layer to parse the reply as
                        // BaseResponse<ShareMessageRsult>, which the cast in next relies on.
                        return new TypeToken<BaseResponse<ShareMessageRsult>>(){}.getType();
                    }
                });
    }

    /**
     * Click on a search result; position indexes searchConversations.
     */
    @Override
    public void onItemClick(View view, int position) {
        ConversationModel contactModel = searchConversations.get(position);
        showShareDialog(contactModel);
    }

}
