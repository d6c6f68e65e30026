/*
 * Lets the user pick a conversation, contact or search result and forwards a list of chat messages
 * there, either one by one or merged into a single mixed message. The list arrives as a
 * serializable intent extra in initData. initView wires the contact, conversation and
 * horizontal-strip callbacks; each resolves or creates a ConversationModel and calls
 * sendForwardMsgsByType or sendForwardMsgs, and search results come in through onItemClick.
 * One-by-one forwarding rebuilds each message through the static sendForwardMsg on a single
 * scheduled thread, 200 ms apart, while a main-thread timer closes the dialog and the screen.
 * Mixed forwarding flattens the messages into MixMsgModel children with transformMsgToMixed,
 * checks the serialized size, then saves and sends one message; transformLocalMixed and setBuilder
 * turn stored children into protocol builders, recursing into nested mixed messages.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.framework.base.BaseForwardAndShareActivity;
import com.lorvidor.flychat.framework.common.LinkTransportConnector;
import com.lorvidor.flychat.manager.ChatSendMsgHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.CardMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MsgContentModel;
import com.lorvidor.flychat.model.litepalmodel.PositionMsgModel;
import com.lorvidor.flychat.model.litepalmodel.TextMsgModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.ImportantDataDialog;
import com.lorvidor.flychat.view.recycleleftandright.OnItemClickListener;
import com.lorvidor.italk.R;
import com.network.protocol.link.body.SendItalkMessage;
import com.network.utils.ClientTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnItemClickListener so taps on search results reach onItemClick; the fragments,
 * adapters, search box and result lists used below are not declared here and come from
 * BaseForwardAndShareActivity.
 */
public class ForwardMsgsActivity extends BaseForwardAndShareActivity implements OnItemClickListener{
    /**
     * Key under which HttpCallCancelHelper marks this page alive in initView and destroyed in
     * onDestroy.
     */
    public static final String ACT_NAME = "ForwardMsgsActivity";
    /**
     * Intent extra key for the forwarding mode; a missing extra reads as FORWARD_TYPE_ONEBYONE,
     * which is 0.
     */
    public final static String FORWARD_TYPE = "forward_type";
    public final static int FORWARD_TYPE_ONEBYONE = 0;
    /**
     * Any other value, including 0, takes the one-by-one path in sendForwardMsgsByType.
     */
    public final static int FORWARD_TYPE_MIXED = 1;
    /**
     * Upper bound in bytes on the pretty-printed JSON of a merged message, checked by
     * isMaxiLength; 20480 bytes is 20 KiB.
     */
    public final static int MAXI_LENGTH = 20480;

    /**
     * Replaced by the intent extra in initData, so it is null when that extra is absent; the
     * fragment callbacks check for null and empty before sending.
     */
    private List<MsgTemporaryModel> forwardMsgs = new ArrayList<>();

    public boolean isTemporarilyCreateClound() {
        return temporarilyCreateClound;
    }

    public void setTemporarilyCreateClound(boolean temporarilyCreateClound) {
        this.temporarilyCreateClound = temporarilyCreateClound;
    }

    /**
     * True while a self conversation made by initView exists only for this screen; onDestroy
     * deletes it while the flag is still set, and sendForwardMsgs may clear it.
     */
    private boolean temporarilyCreateClound = false;

    /**
     * Read from the FORWARD_TYPE extra; the fragment callbacks use it to choose between
     * sendMixedMsg and sendForwardMsgs.
     */
    private int forwardType;
    /**
     * Progress dialog shown by sendForwardMsgs; dismissed and set to null by the delayed finish
     * step or by onDestroy.
     */
    ImportantDataDialog importantDataDialog;
    /**
     * The list is cast to Serializable and packed as an extra, so the list and its elements must
     * be serializable; the new activity reads it back with getSerializableExtra.
     */
    public static void startForwardActivity(Context context, int type, List<MsgTemporaryModel> msgs) {
        Intent intent = new Intent(context, ForwardMsgsActivity.class);
        intent.putExtra("FORWARDMSGS", (Serializable) msgs);
        intent.putExtra(FORWARD_TYPE, type);
        context.startActivity(intent);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Reassigning the parameter makes super.onSaveInstanceState write into a fresh local
        // Bundle, so the Bundle supplied by the framework receives nothing from this call.
        outState = new Bundle();
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with markPageAlive in initView under the same ACT_NAME key.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        hiddenKeyboard(etSearch);
        // Removes the temporary self conversation and its messages, keyed by the current user's
        // id, only while the flag is still set.
        if(isTemporarilyCreateClound())
            DbHelper.getInstance().deleteConversationAndMsgs(UCManager.getInstance().getUserId()+"",0,1);


        // Drops the selection callback so the fragment no longer holds a lambda that refers to
        // this activity.
        if(conversationFragment!=null)
            conversationFragment.setSelectConversationCall(null);

        // Covers the case where the screen is destroyed before the delayed finish step has
        // dismissed the dialog.
        if (importantDataDialog!=null){
            importantDataDialog.dismiss();
            importantDataDialog=null;
        }

        // Balances the EventBusHelper.register call at the start of initView.
        EventBusHelper.unregister(this);
    }


    @Override
    protected void initView() {
        // Page-alive marking and event registration happen before any callback below is wired.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
        if (userInfoModel != null) {
            // If the signed-in user has no conversation under their own uid, one is created so it
            // can serve as a forwarding target, and the flag records that it must be removed again
            // on destroy.
            if (DbHelper.getInstance().getConversationByLocalId(userInfoModel.getUid() + "",0) == null) {
                temporarilyCreateClound = true;
                DbHelper.getInstance().foundCloundConversation(this, userInfoModel.getUid()+"", userInfoModel.getAvatar());
            }
        }
        initFragment();

        // Picking a contact finds the conversation keyed by the contact's uid or creates one with
        // the shown name, avatar and star, then forwards with the mode from the intent.
        contactFragment.setContactCallback(m -> {
            String name = ShowNameUtils.showName(m);
            ConversationModel c = DbHelper.getInstance().getConversationByLocalId(m.getUid()+"",0);
            if(c == null)
                c = DbHelper.getInstance().foundFriendsConversation(m.getUid()+"", 0,name,m.getAvatar(),m.getStar(),true);

            // Forwarding into the conversation the first message came from passes isJumpActivity
            // false, so no chat screen is opened and each sent copy is posted as an update event
            // instead; any other target opens the chat. Example: first message localId 42 and
            // target localId "42" gives false.
            if(forwardMsgs!=null&&!forwardMsgs.isEmpty()){
                if(String.valueOf(forwardMsgs.get(0).getLocalId()).equals(c.getLocalId())) {
                    sendForwardMsgsByType(forwardMsgs, c,  forwardType,false);
                }else{
                    sendForwardMsgsByType(forwardMsgs, c,  forwardType, true);
                }
            }
        });

        // Same decision as the contact callback, for a conversation picked from the recent list,
        // which already exists so nothing is created.
        conversationFragment.setSelectConversationCall(c -> {
            if(forwardMsgs!=null&&!forwardMsgs.isEmpty()){
                if(String.valueOf(forwardMsgs.get(0).getLocalId()).equals(c.getLocalId())) {
                    sendForwardMsgsByType(forwardMsgs, c, forwardType,false);
                }else{
                   sendForwardMsgsByType(forwardMsgs, c, forwardType, true);

                }
            }
        });
        getTvTitle().setText(R.string.forward_to);
        initSearchContent();
        initViewAndClickListener();
        // Tapping an item in the horizontal contact strip always forwards one by one and opens the
        // chat, whatever forwardType holds, then closes the search view.
        adapterHorizontal.setOnItemClickListener((adapter, view, position) -> {
            convertClick(contactModelList.get(position));
            changeSearch(false);
        });
    }

    @Override
    protected void initData() {
        // An absent FORWARDMSGS extra leaves forwardMsgs null; an absent FORWARD_TYPE extra gives
        // 0, the one-by-one mode.
        if(getIntent() != null) {
            forwardMsgs = (List<MsgTemporaryModel>) getIntent().getSerializableExtra("FORWARDMSGS");
            forwardType = getIntent().getIntExtra(FORWARD_TYPE, 0);
        }
    }

    /**
     * Resolves or creates the contact's conversation like the contact callback, then calls the
     * two-argument sendForwardMsgs, so the chat screen is always opened.
     */
    private void convertClick(ContactModel m){
        String uid = m.getUid()+"";
        String name = ShowNameUtils.showName(m);
        ConversationModel  c = DbHelper.getInstance().getConversationByLocalId(uid,0);
        if(c == null)
            c = DbHelper.getInstance().foundFriendsConversation(uid, 0, name,m.getAvatar(),m.getStar(),true);
        sendForwardMsgs(forwardMsgs, c);
    }
    /**
     * FORWARD_TYPE_MIXED merges everything into one message; every other value forwards each
     * message separately.
     */
    public void sendForwardMsgsByType(List<MsgTemporaryModel> msgs, ConversationModel conversation,int type,boolean isJumpActivity) {
        if(type==FORWARD_TYPE_MIXED) {
            sendMixedMsg(msgs, conversation,isJumpActivity);
        }else{
            sendForwardMsgs(msgs, conversation,isJumpActivity);
        }
    }
    /**
     * Overload that always opens the target chat after sending.
     */
    public void sendForwardMsgs(List<MsgTemporaryModel> msgs, ConversationModel conversation) {
        sendForwardMsgs(msgs, conversation,true);
    }
    public void sendForwardMsgs(List<MsgTemporaryModel> msgs, ConversationModel conversation,boolean isJumpActivity) {
        // The current foreground activity, not necessarily this instance, hosts the dialog, the
        // toast and the chat launch.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        // Only when this screen is in front is the flag touched: it stays set only if a temporary
        // self conversation exists and the target is some other conversation; a null or empty
        // target localId is compared as "".
        if(MyActivityManager.getInstance().getCurrentActivity() instanceof  ForwardMsgsActivity){
            ForwardMsgsActivity ForwardMsgsActivity = (ForwardMsgsActivity) MyActivityManager.getInstance().getCurrentActivity();
             String uid = TextUtils.isEmpty(conversation.getLocalId()) ? "" : conversation.getLocalId();
            // Keep the temporary self conversation when forwarding into it
            if(!ForwardMsgsActivity.isTemporarilyCreateClound() || uid.equals(UCManager.getInstance().getUserId() + "")){
                ForwardMsgsActivity.setTemporarilyCreateClound(false);
            }
        }
        // Sorts the caller's list in place by timestamp, oldest first, so copies go out in their
        // original order; the comparator returns 0 if reading a timestamp throws.
        Collections.sort(msgs, new Comparator<MsgTemporaryModel>() {
            @Override
            public int compare(MsgTemporaryModel o1, MsgTemporaryModel o2) {
                try {
                    return Long.compare(o1.getTimesTamp(), o2.getTimesTamp());
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });

        // Stays up until the delayed step below, which runs after every scheduled send has had its
        // slot.
        importantDataDialog=new ImportantDataDialog(activity,getResources().getString(R.string.forward_title_ing));
        importantDataDialog.show();

        // A one-element array lets the lambdas share a counter; each copy gets the next whole
        // second after now. Example: now 1000 s and three messages give timestamps 1001, 1002 and
        // 1003.
        final long[] curSecond = {System.currentTimeMillis() / 1000};
        // A single worker thread runs the sends one at a time, so the counter is incremented in
        // scheduling order without concurrent access.
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        for(int i = 0; i < msgs.size(); i++) {
            MsgTemporaryModel msg = msgs.get(i);
            // Message i is sent i*200 ms from now, so 0, 200 and 400 ms for three messages; a
            // Throwable from one send is printed and the later sends still run.
            scheduledExecutorService.schedule(() -> {
                try {
                    sendForwardMsg(msg, ++curSecond[0], conversation,isJumpActivity);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }, i * 200, TimeUnit.MILLISECONDS);
        }
        // shutdown refuses new tasks, but with the default policy of ScheduledThreadPoolExecutor
        // the delayed sends already queued still run, and the thread ends after the last one.
        scheduledExecutorService.shutdown();

        Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the main thread msgs.size()*200 ms later, e.g. 600 ms for three messages, 200 ms
        // after the last send's slot; the success toast does not depend on the outcome of the
        // sends.
        handler.postDelayed(() -> {
            Utils.showShortToast(activity, activity.getString(R.string.toast_forward_success));
            // The dialog is touched only while the activity it was created on is still alive.
            if (!Utils.isDestroy(activity)) {
                importantDataDialog.dismiss();
                importantDataDialog = null;
            }
            if(isJumpActivity) {
                ChatExcessActivity.startChatExcess(activity, conversation.getLocalId(), conversation.getIsPrivate(), conversation.getChatType());
            }
            // Closes this screen on both paths, jump or not.
            Utils.finish(ForwardMsgsActivity.this);
            }, msgs.size() * 200);
    }

    /**
     * Builds a new outgoing copy of one message for the target conversation, saves it locally and
     * hands it to LinkTransportConnector. It is static and works only from its arguments and
     * singletons, so the scheduled lambdas can call it off the main thread; curSecond becomes the
     * copy's timestamp, and with isJumpActivity false an event_update_chat event carries the copy.
     */
    public static void sendForwardMsg(MsgTemporaryModel msg, final long curSecond, ConversationModel conversation,boolean isJumpActivity){
        // The source message's client id, later used to look up the stored children of a mixed
        // message.
        long pmsgId = msg.getClientMsgId();
        long milSecond = ChatSendMsgHelper.getSendId();
        String localId = conversation.getLocalId();
        int isPrivate = conversation.getIsPrivate();
        int chatType = conversation.getChatType();
        // One fresh id serves as both message id and client message id of the copy and of every
        // child model built below.
        long clientMsgId = ClientTools.getId();
        String text = "";
        // Edited content with non-empty textContent wins over the stored text; the same rule picks
        // captions for images, videos and photo sets.
        if(msg.isEditStatus()&&!TextUtils.isEmpty(msg.getTextContent()))
            text = msg.getTextContent();
        else
            text = msg.getText();
        // conversation.getLocalId() must parse as a long, or a NumberFormatException ends this
        // send.
        MsgTemporaryModel newMsg = MsgHelper.newSendTemporaryMsg(Long.parseLong(localId),isPrivate,chatType,0,clientMsgId,clientMsgId,0,milSecond,curSecond);

        newMsg.setMsgReadStatus(0);
        // The copy keeps the original author: for a received message with direct type 1 it is the
        // sender uid in chat type 2 and the conversation id otherwise; for any other direct type
        // it is the current user. Example: received in chat type 2 from uid 7 gives fromId 7.
        long fromId = 0;
        if(msg.getDirectType() == 1){
            if(msg.getChatType() == 2){
                fromId = msg.getSendUid();
            }else{
                fromId = msg.getLocalId();
            }
        }else {
            fromId = UCManager.getInstance().getUserId();
        }
        newMsg.setFromId(fromId);
        // Only in conversations of type 5 can the copy appear as received, when its author is not
        // the current user; in every other conversation it appears as sent.
        if(conversation.getConType() == 5){
            if(fromId != UCManager.getInstance().getUserId()){
                newMsg.setDirectType(1);
            }else{
                newMsg.setDirectType(0);
            }
        }else{
            newMsg.setDirectType(0);
        }
        newMsg.setMsgType(msg.getMsgType());
        switch (newMsg.getMsgType()){
            case 0:
            case 18:
            case 21:
                // text-like messages are resent as text; type 18 becomes plain text
                newMsg.setText(text);
                // A text model with the copy's ids carries the chosen text; types 0 and 21 keep
                // their type.
                TextMsgModel textMsgModel = MsgHelper.newTextMsgModel(clientMsgId,clientMsgId,Long.parseLong(localId),isPrivate,chatType);
                MsgHelper.newTextMsg(textMsgModel,text);
                newMsg.setTextMsgModel(textMsgModel);
                newMsg.setMsgType(newMsg.getMsgType() == 18 ? 0 : newMsg.getMsgType());
                break;
            case 2: // image
                // Null paths become "" so the emptiness check below treats them as missing.
                String imageLocal = msg.getMediaMsgModel().getLocalPath() == null ? "" : msg.getMediaMsgModel().getLocalPath();
                String imageLocalThumppath =  msg.getMediaMsgModel().getLocalThumbPath() == null ? "" : msg.getMediaMsgModel().getLocalThumbPath();
                MediaMsgModel imageMsg = MsgHelper.newMediaMsgModel(clientMsgId,clientMsgId,Long.parseLong(localId),isPrivate,chatType,2, milSecond,curSecond,0);
                MsgHelper.newSendImageMsg(imageMsg,imageLocal,imageLocalThumppath,msg.getMediaMsgModel().getWidth(),msg.getMediaMsgModel().getHeight());
                imageMsg.setRawRemotePath(msg.getMediaMsgModel().getRawRemotePath());
                imageMsg.setThumbRemotePath(msg.getMediaMsgModel().getThumbRemotePath());
                if(msg.isEditStatus()&&!TextUtils.isEmpty(msg.getTextContent()))
                    newMsg.setCaption(msg.getTextContent());
                else
                    newMsg.setCaption(msg.getCaption());
                newMsg.setMediaMsgModel(imageMsg);

                // Without both a local image and a local thumbnail the copy is saved with status 6
                // and send-fail type 0 before it reaches the transport.
                if (TextUtils.isEmpty(imageLocal) || TextUtils.isEmpty(imageLocalThumppath)) {
                    newMsg.setStatus(6);
                    newMsg.setSendFailType(0);
                }
                break;
            case 3: // video
                String videoLocal = msg.getMediaMsgModel().getLocalPath() != null ? msg.getMediaMsgModel().getLocalPath() : "";
                MediaMsgModel videoMsg = MsgHelper.newMediaMsgModel(clientMsgId,clientMsgId,Long.parseLong(localId),isPrivate,chatType,3, milSecond,curSecond,0);
                // Width and height are passed as 0 for videos; the duration comes from the
                // original.
                MsgHelper.newSendVideoMsg(videoMsg,videoLocal,msg.getMediaMsgModel().getLocalThumbPath(),0,0, msg.getMediaMsgModel().getDuration());
                videoMsg.setRawRemotePath(msg.getMediaMsgModel().getRawRemotePath());
                videoMsg.setThumbRemotePath(msg.getMediaMsgModel().getThumbRemotePath());
                if(msg.isEditStatus()&&!TextUtils.isEmpty(msg.getTextContent()))
                    newMsg.setCaption(msg.getTextContent());
                else
                    newMsg.setCaption(msg.getCaption());
                newMsg.setMediaMsgModel(videoMsg);
                // Only the local video file is checked; a missing thumbnail path does not change
                // the status.
                if(TextUtils.isEmpty(videoLocal)){
                    newMsg.setStatus(6);
                    newMsg.setSendFailType(0);
                }
                break;
            case 6: // file
                String fileLocal = msg.getMediaMsgModel().getLocalPath() != null ? msg.getMediaMsgModel().getLocalPath() : "";
                MediaMsgModel fileMsg = MsgHelper.newMediaMsgModel(clientMsgId,clientMsgId,Long.parseLong(localId),isPrivate,chatType,6, milSecond,curSecond,0);
                // The original's duration field is passed on here; transformMsgToMixed reads the
                // same field as the file size.
                MsgHelper.newSendFileMsg(fileMsg,fileLocal, msg.getMediaMsgModel().getDuration(), msg.getMediaMsgModel().getFileName());
                fileMsg.setRawRemotePath(msg.getMediaMsgModel().getRawRemotePath());
                // Unlike images and videos, the download-failure flag is copied as well.
                fileMsg.setDownFail(msg.getMediaMsgModel().getDownFail());
                newMsg.setMediaMsgModel(fileMsg);
                if(TextUtils.isEmpty(fileLocal)){
                    newMsg.setStatus(6);
                    newMsg.setSendFailType(0);
                }
                break;
            case 1: // position
                // Position copies take address and coordinates, so getPositionMsgModel must not be
                // null for this type.
                PositionMsgModel positionMsgModel = MsgHelper.newPositionMsgModel(clientMsgId,clientMsgId,Long.parseLong(localId),isPrivate,chatType);
                MsgHelper.newPositionMsg(positionMsgModel,msg.getPositionMsgModel().getAddress(),msg.getPositionMsgModel().getLatitude(),msg.getPositionMsgModel().getLongitude());
                newMsg.setPositionMsgModel(positionMsgModel);
                break;
            case 45: // card
                CardMsgModel cadeMsgModel = MsgHelper.newCadeMsgModel(clientMsgId,clientMsgId,Long.parseLong(localId),isPrivate,chatType);
                MsgHelper.newCadeMsg(cadeMsgModel,msg.getCadeMsgModel().getCardType(),msg.getCadeMsgModel().getCardId(),msg.getCadeMsgModel().getAvatar(),msg.getCadeMsgModel().getCardName());
                newMsg.setCadeMsgModel(cadeMsgModel);
                break;
            case 67: // mini program
                // Falls back to the stored mini-program row matching the source client id; if
                // neither exists the copy goes out with no mini-program model attached.
                MiniProgramModel miniProgramModel = msg.getMiniProgramModel();
                if (miniProgramModel == null) {
                    miniProgramModel = DbHelper.getInstance().getMiniMsgByClientId(msg.getClientMsgId(), msg.getIsPrivate(), msg.getChatType());
                }
                if (miniProgramModel != null) {
                    MiniProgramModel localMiniProgram = MsgHelper.newMiniProgramMsgModel(clientMsgId, clientMsgId, Long.parseLong(localId), isPrivate, chatType);
                    MsgHelper.newMiniProgramMsg(localMiniProgram, miniProgramModel.getProgramLogo(), miniProgramModel.getProgramName(),
                            miniProgramModel.getProgramUrl(), miniProgramModel.getCategory(),miniProgramModel.getProgramId());
                    newMsg.setMiniProgramModel(localMiniProgram);
                }
                break;
            case 60: // multiple photos / videos
                // Each item of the set gets its own model with the shared new ids and is inserted
                // at the index given by its position.
                List<MediaMsgModel> photos = new ArrayList<>();
                List<MediaMsgModel> msgPhotos = msg.getPhotos();
                for(MediaMsgModel m:msgPhotos) {
                    MediaMsgModel imageModel = MsgHelper.newMediaMsgModel(clientMsgId, clientMsgId, Long.parseLong(localId), isPrivate, chatType, 60, milSecond, curSecond, 0);
                    // Items with video type 3 are rebuilt as videos with thumbnail and duration,
                    // all others as images with width and height; remote paths, status and caption
                    // are copied either way.
                    if (m.getVideoType() == 3){
                        imageModel = MsgHelper.newSendPhonosVideo(imageModel, m.getLocalPath(), m.getLocalThumbPath(), m.getDuration(), m.getPosition());
                        imageModel.setRawRemotePath(m.getRawRemotePath());
                        imageModel.setThumbRemotePath(m.getThumbRemotePath());
                        imageModel.setStatus(m.getStatus());
                        imageModel.setCaption(m.getCaption());
                        if(imageModel!=null) {
                            // add(index, …) needs each position to be no larger than the number of
                            // items already added; positions 0, 1, 2 in that order work, while a
                            // first item with position 1 throws IndexOutOfBoundsException.
                            photos.add(m.getPosition(), imageModel);
                        }
                    }else{
                        imageModel = MsgHelper.newSendPhonosImage(imageModel, m.getLocalPath(),m.getWidth(),m.getHeight(),m.getPosition());
                        imageModel.setRawRemotePath(m.getRawRemotePath());
                        imageModel.setThumbRemotePath(m.getThumbRemotePath());
                        imageModel.setStatus(m.getStatus());
                        imageModel.setCaption(m.getCaption());
                        if(imageModel!=null) {
                            photos.add(m.getPosition(), imageModel);
                        }
                    }
                }
                if(msg.isEditStatus()&&!TextUtils.isEmpty(msg.getTextContent()))
                    newMsg.setCaption(msg.getTextContent());
                else
                    newMsg.setCaption(msg.getCaption());
                newMsg.setPhotos(photos);
                // An empty set counts as complete, since hasPhotosLocalPath returns true for an
                // empty list.
                boolean hasLocalPath = hasPhotosLocalPath(photos);
                if (!hasLocalPath) {
                    newMsg.setStatus(6);
                    newMsg.setSendFailType(0);
                }
                break;
            case 19: // mixed (merged) message
                msg.setTextContent(msg.getTextContent());
                // A mixed message that already carries its content object is sent unchanged;
                // otherwise the content is rebuilt from the children stored under the source
                // client id.
                if (msg.getMsgContent() == null) {
                    MsgContentModel msgContent = new MsgContentModel();
                    Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                    // A blank title falls back to the default mixed-message title, read through
                    // the current activity.
                    String title = TextUtils.isEmpty(msg.getTitle()) ? activity.getString(R.string.mixedmsg_title_default) : msg.getTitle();
                    msgContent.setTitle(title);
                    msgContent.setTextContent(msg.getTextContent());
                    List<MixMsgModel> mixMsgModels = new ArrayList<>();
                    List<MixMsgModel> listMixMsgs = DbHelper.getInstance().getMixMsgByPClinetId(pmsgId,0,msg.getChatType());
                    // One name, that of the source message's sender, is computed once and written
                    // into every child.
                    String  sendName = null;
                    UserInfoModel saveUserInfoModel = UCManager.getInstance().getUserInfo();
                    // Without signed-in user info no content is attached and the copy goes out
                    // with no children.
                    if (saveUserInfoModel != null) {
                        if(msg.getChatType() == 2){
                            sendName = ShowNameUtils.showName(DbHelper.getInstance().getMemberByGidByUid(msg.getLocalId(),msg.getSendUid()));
                        }else if (msg.getSendUid() == saveUserInfoModel.getUid()) {
                            sendName = ShowNameUtils.showName(saveUserInfoModel);
                        } else {
                            ContactModel contactModel = DbHelper.getInstance().getContactById(msg.getLocalId() + "");
                            sendName = ShowNameUtils.showName(contactModel);
                        }
                        for(MixMsgModel mixMsgModel:listMixMsgs){
                            MixMsgModel model = new MixMsgModel();
                            model.setSendUid(mixMsgModel.getSendUid());
                            model.setSendName(sendName);
                            model.setMsgType(mixMsgModel.getMsgType());
                            model.setTimestamp(mixMsgModel.getTimestamp());
                            model.setMsgId(mixMsgModel.getMsgId());
                            model.setClientMsgId(mixMsgModel.getClientMsgId());
                            // Each child is re-parented to the copy's client id and saved, so it
                            // can be found under the copy.
                            model.setParentClientMsgId(newMsg.getClientMsgId());
                            // Copies only the fields of each child type; types outside the listed
                            // cases keep just the header fields.
                            switch (mixMsgModel.getMsgType()){
                                case 0:
                                    model.setTextBody(mixMsgModel.getTextBody());
                                    break;
                                case 2:
                                    model.setThumbRemotePath(mixMsgModel.getThumbRemotePath());
                                    model.setRawRemotePath(mixMsgModel.getRawRemotePath());
                                    model.setWidth(mixMsgModel.getWidth());
                                    model.setHeight(mixMsgModel.getHeight());
                                    model.setFilename(mixMsgModel.getFilename());
                                    break;
                                case 3:
                                    model.setDuration(mixMsgModel.getDuration());
                                    model.setThumbRemotePath(mixMsgModel.getThumbRemotePath());
                                    model.setRawRemotePath(mixMsgModel.getRawRemotePath());
                                    model.setWidth(mixMsgModel.getWidth());
                                    model.setHeight(mixMsgModel.getHeight());
                                    model.setFilename(mixMsgModel.getFilename());
                                    break;
                                case 1:
                                    model.setAddress(mixMsgModel.getAddress());
                                    model.setLatitude(mixMsgModel.getLatitude());
                                    model.setLongitude(mixMsgModel.getLongitude());
                                    break;
                                case 6:
                                    model.setRemotepath(mixMsgModel.getRemotepath());
                                    model.setFilename(mixMsgModel.getFilename());
                                    model.setSize(mixMsgModel.getSize());
                                    break;
                                case 19:
                                    model.setTitle(mixMsgModel.getTitle());
                                    model.setMsgList(mixMsgModel.getMsgList());
                                    break;
                                case 21:
                                    model.setTextBody(mixMsgModel.getTextBody());
                                    break;
                            }
                            model.save();
                            mixMsgModels.add(model);
                        }
                        msgContent.setMsgList(mixMsgModels);
                        newMsg.setMsgContent(msgContent);
                    }
                    // Applies the same author rule as the top of the method to the rebuilt mixed
                    // message.
                    newMsg.setFromId(msg.getDirectType()  == 1 ? (msg.getChatType() == 2 ? msg.getSendUid() : msg.getLocalId()) : UCManager.getInstance().getUserId());
                }
                break;
        }
        // The self-destruct time comes from the target conversation, not the source message.
        newMsg.setDestroySeconds(conversation.getDestroyTime());
        // The copy is stored before LinkTransportConnector sends it, and the event below carries
        // the same object.
        MsgHelper.saveMsgItem(newMsg,false,true);
        LinkTransportConnector.getInstance().sendMsgItem(newMsg);
        // Only the stay-in-place path posts the copy as an event_update_chat event.
        if(!isJumpActivity) {
            EventBus.getDefault().post(new FlyMsgEvent("event_update_chat", newMsg));
        }
    }

    /**
     * Returns false at the first item missing a required local file: video type 2 needs both
     * thumbnail and file, every other type only the file. Example: an image with a path followed
     * by a video type 2 without thumbnail gives false; an empty list gives true.
     */
    public static boolean hasPhotosLocalPath(List<MediaMsgModel> photos) {
        boolean hasPath = true;
        for (MediaMsgModel model : photos) {
            if (model.getVideoType() == 2) {
                if (TextUtils.isEmpty(model.getLocalThumbPath()) ||  TextUtils.isEmpty(model.getLocalPath())) {
                    hasPath = false;
                    break;
                }
            } else if (TextUtils.isEmpty(model.getLocalPath())) {
                hasPath = false;
                break;
            }
        }
        return hasPath;
    }

    /**
     * Finishes a merged message for the target and saves it, returning false without saving when a
     * type-19 message exceeds MAXI_LENGTH. It overwrites any ids and timestamps set earlier with a
     * new id and the current second.
     */
    public  static boolean sendMsgCommnConfig(MsgTemporaryModel msg,ConversationModel conversation) {
        // With isPrivate 1 the message is addressed by the conversation's userId, otherwise by its
        // localId; either must parse as a long.
        if(conversation.getIsPrivate() == 1){
            msg.setLocalId(Long.parseLong(conversation.getUserId()));
        }else{
            msg.setLocalId(Long.parseLong(conversation.getLocalId()));
        }
        msg.setIsPrivate(conversation.getIsPrivate());
        msg.setDestroySeconds(conversation.getDestroyTime());

        msg.setChatType(conversation.getChatType());
        long clientMsgId = ClientTools.getId();
        msg.setMsgId(clientMsgId);
        msg.setClientMsgId(clientMsgId);
        long curSecond = System.currentTimeMillis() / 1000;
        // Destroy time and timestamp share the same current second.
        msg.setDestroyTime(curSecond);
        msg.setTimesTamp(curSecond);
        // Every type other than 0 is given status 6 here.
        if(msg.getMsgType() != 0){
            msg.setStatus(6);
        }
        msg.setChatType(conversation.getChatType());
        // Outside conversations of type 5 the direction is forced to 0; in type 5 the existing
        // direction is kept.
        if(conversation.getConType() != 5){
            msg.setDirectType(0);
        }
        msg.setSendUid(UCManager.getInstance().getUserId());
        msg.setUnread(false);
        // The size check runs after every field is set, so the measured JSON matches what would be
        // saved.
        if (msg.getMsgType() == 19) {
            if (!isMaxiLength(msg)) {
                return false;
            }
        }
        MsgHelper.saveMsgItem(msg,false,true);
        return true;
    }

    public static boolean isMaxiLength(MsgTemporaryModel msg) {
        // Measures the pretty-printed Gson JSON in the platform default charset, so whitespace and
        // multi-byte characters count. Example: 20480 bytes passes; 20481 shows the mixed_max_hint
        // toast and returns false.
        String messStr = ForwardMsgsActivity.toJson(msg);
        int length = messStr.getBytes().length;
        if (length > MAXI_LENGTH) {
            Utils.showShortToastAtCurActivity(R.string.mixed_max_hint);
            return false;
        } else {
            Log.d("forward_mixed", "mixedMessage lenght:" + length);
            return true;
        }
    }


    /**
     * Overload that opens the target chat after sending.
     */
    public void sendMixedMsg(List<MsgTemporaryModel> msgs, ConversationModel conversation) {
        sendMixedMsg(msgs, conversation, true);
    }

    /**
     * Merges the supported messages into one type-19 message with a title and child list, saves it
     * through sendMsgCommnConfig, posts an update event, sends it and closes the screen. Unlike
     * sendForwardMsgs it shows no progress dialog and sends at once on the calling thread.
     */
    public void sendMixedMsg(List<MsgTemporaryModel> msgs,
                             final ConversationModel conversation,boolean isJumpActivity) {
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        // Same in-place, oldest-first sort as sendForwardMsgs, so the child list keeps chat order.
        Collections.sort(msgs, new Comparator<MsgTemporaryModel>() {
            @Override
            public int compare(MsgTemporaryModel o1, MsgTemporaryModel o2) {
                try {
                    return Long.compare(o1.getTimesTamp(), o2.getTimesTamp());
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });

        // only text, position, image, video, file and mixed messages can be merged
        List<MsgTemporaryModel> stragyMsgs = new ArrayList<>();
        // Unsupported messages are dropped without notice as long as at least one supported
        // message remains.
        for (MsgTemporaryModel msg : msgs) {
            int msgType = msg.getMsgType();
            if (msgType == 0|| msgType == 2 || msgType == 3
                    || msgType == 1|| msgType == 6|| msgType == 19) {
                stragyMsgs.add(msg);
            }
        }
        // If nothing is left, a toast is shown and nothing is saved, sent or closed.
        if (stragyMsgs.isEmpty()) {
            Utils.showShortToast(App.getContext(), MyActivityManager.getInstance().getCurrentActivity().getString(R.string.mixed_type_not_support));
            return;
        }
        long milSecond = ChatSendMsgHelper.getSendId();
        int isPrivate = conversation.getIsPrivate();
        int chatType = conversation.getChatType();
        long clientMsgId = ClientTools.getId();
        long curSecond = System.currentTimeMillis() / 1000;
        // The ids and time set here are replaced later in sendMsgCommnConfig.
        MsgTemporaryModel newMsg = MsgHelper.newSendTemporaryMsg(Long.parseLong(conversation.getLocalId()), isPrivate, chatType, 0, clientMsgId, clientMsgId, 0, milSecond, curSecond);
        newMsg.setDirectType(0);
        newMsg.setMsgType(19);

        MsgContentModel msgContent = new MsgContentModel();
        // The title is derived from the first supported message only.
        MsgTemporaryModel m = stragyMsgs.get(0);
        String localId = "" + m.getLocalId();
        String  title = "";

        UserInfoModel saveUserInfoModel = UCManager.getInstance().getUserInfo();
        // Chat type 2 builds the title from the group_chats string; other chats need both the
        // user's own name and the contact's name without remark for mixedmsg_title_chat, and
        // otherwise fall back to the default title.
        if(m.getChatType() == 2){
            title = activity.getString(R.string.mixedmsg_title,activity.getString(R.string.group_chats));
        }else{
            String selfName = ShowNameUtils.showName(saveUserInfoModel);
            ContactModel contactInfoModel = DbHelper.getInstance().getContactById(localId);
            String showName = "";
            if(contactInfoModel!=null){
                showName = ShowNameUtils.showNameNoRemark(contactInfoModel);
            }
            if(!TextUtils.isEmpty(selfName)&&!TextUtils.isEmpty(showName)) {
                title = activity.getString(R.string.mixedmsg_title_chat, selfName, showName);
            }else{
                title = activity.getString(R.string.mixedmsg_title_default);
            }
        }

        newMsg.setTitle(title);
        msgContent.setTitle(title);
        List<MixMsgModel> mixMsgModels = new ArrayList<>();
        List<MixMsgModel> msgList = transformMsgToMixed(stragyMsgs);
        mixMsgModels.addAll(msgList);
        msgContent.setMsgList(mixMsgModels);
        // The same list object is stored on the message and on its content.
        newMsg.setMsgList(mixMsgModels);

        newMsg.setMsgContent(msgContent);

        // A false return means the merged message was too large; the toast was already shown, and
        // the screen stays open.
        if (!sendMsgCommnConfig(newMsg,conversation)) {
            return;
        }
        // The event carries isPrivate and is posted before the transport send.
        FlyMsgEvent event = new FlyMsgEvent("event_update_chat",newMsg);
        event.setIsPrivate(newMsg.getIsPrivate());
        EventBus.getDefault().post(event);
        LinkTransportConnector.getInstance().sendMsgItem(newMsg);
        if (isJumpActivity) {
            ChatExcessActivity.startChatExcess(activity, conversation.getLocalId(), conversation.getIsPrivate(),conversation.getChatType());
        }
        Utils.finish(ForwardMsgsActivity.this);
    }


    /**
     * Pretty printing adds whitespace; isMaxiLength and the length logs all measure this form.
     */
    public static String toJson(Object mixMsg) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        return gson.toJson(mixMsg);
    }


    /**
     * Flattens messages into MixMsgModel children, copying the header fields and the body for each
     * type. msgs must be non-empty, because the first message's conversation id is used for the
     * sender-name lookups of all of them.
     */
    public static List<MixMsgModel> transformMsgToMixed(List<MsgTemporaryModel> msgs) {
        MsgTemporaryModel m = msgs.get(0);
        String localId = "" + m.getLocalId();

        String sendName = null;
        List<MixMsgModel> mixMsgs = new ArrayList<>();


        for (MsgTemporaryModel msg : msgs) {
            // Chat type 2 looks the sender up as a member by conversation and sender uid, the
            // current user uses their own info, and anyone else uses the contact stored under the
            // conversation id.
            if(msg.getChatType() == 2){
                sendName = ShowNameUtils.showName(DbHelper.getInstance().getMemberByGidByUid(Long.parseLong(localId),msg.getSendUid()));
            }else if (msg.getSendUid() == UCManager.getInstance().getUserId()) {
                sendName = ShowNameUtils.showName(UCManager.getInstance().getUserInfo());
            } else {
                ContactModel contactModel = DbHelper.getInstance().getContactById(localId);
                sendName = ShowNameUtils.showName(contactModel);
            }
            MixMsgModel model = new MixMsgModel();
            model.setSendUid(msg.getSendUid());
            model.setSendName(sendName);
            model.setMsgType(msg.getMsgType());
            model.setTimestamp(msg.getTimesTamp());
            model.setMsgId(msg.getMsgId());
            model.setClientMsgId(msg.getClientMsgId());
            switch (msg.getMsgType()) {
                case 0:
                    // Edited text uses textContent; otherwise the text model is read, which must
                    // exist for type 0.
                    if(msg.isEditStatus()){
                        model.setTextBody(msg.getTextContent());
                    }else{
                        model.setTextBody(msg.getTextMsgModel().getText());
                    }
                    break;
                case 2:
                    model.setThumbRemotePath(msg.getMediaMsgModel().getThumbRemotePath());
                    model.setRawRemotePath(msg.getMediaMsgModel().getRawRemotePath());
                    model.setWidth(msg.getMediaMsgModel().getWidth());
                    model.setHeight(msg.getMediaMsgModel().getHeight());
                    model.setFilename(msg.getMediaMsgModel().getFileName());
                    break;
                case 3:
                    model.setDuration(msg.getMediaMsgModel().getDuration());
                    model.setThumbRemotePath(msg.getMediaMsgModel().getThumbRemotePath());
                    model.setRawRemotePath(msg.getMediaMsgModel().getRawRemotePath());
                    model.setWidth(msg.getMediaMsgModel().getWidth());
                    model.setHeight(msg.getMediaMsgModel().getHeight());
                    model.setFilename(msg.getMediaMsgModel().getFileName());
                    break;
                case 1:
                    model.setAddress(msg.getPositionMsgModel().getAddress());
                    model.setLatitude(msg.getPositionMsgModel().getLatitude());
                    model.setLongitude(msg.getPositionMsgModel().getLongitude());
                    break;
                case 6:
                    model.setRemotepath(msg.getMediaMsgModel().getRawRemotePath());
                    model.setFilename(msg.getMediaMsgModel().getFileName());
                    // The file size comes from the media model's duration field, the same field
                    // sendForwardMsg passes for files.
                    model.setSize(msg.getMediaMsgModel().getDuration());
                    break;
                case 19:
                    model.setTitle(msg.getTitle());
                    // Nested mixed messages keep their own child list by reference instead of
                    // being flattened.
                    model.setMsgList(msg.getMsgList());
                    break;
                case 21:
                    model.setTextBody(msg.getTextContent());
                    break;

            }
            mixMsgs.add(model);
        }
        // Logs the pretty-printed size of the child list alone, which is smaller than the whole
        // message measured by isMaxiLength.
        ItalkLog.d("forward_mixed1", "mixedMessage length:" +toJson(mixMsgs).getBytes().length);
        return mixMsgs;
    }

    /**
     * Converts the stored children of a mixed message into protocol MixedMessage objects; a null
     * child list gives an empty result. Nested type-19 children recurse through setBuilder, which
     * loads the nested message and calls this method again.
     */
    public static List<SendItalkMessage.MixedMessage> transformLocalMixed(MsgTemporaryModel msg) {
        List<MixMsgModel> msgs = msg.getMsgList();

        List<SendItalkMessage.MixedMessage> mixedMessageMsgs = new ArrayList<>();
        if (msgs != null) {
            for (MixMsgModel msgBody : msgs) {
                SendItalkMessage.MixedMessage.Builder mixedMessage = SendItalkMessage.MixedMessage.newBuilder();
                // Header fields are set for every child; sender uid and client id are sent as
                // strings.
                mixedMessage.setSendUid(String.valueOf(msgBody.getSendUid()))
                        .setSendName(msgBody.getSendName())
                        .setMsgType(msgBody.getMsgType())
                        .setTimestamp(msgBody.getTimestamp())
                        .setMsgId(msgBody.getMsgId())
                        .setClientMsgId(String.valueOf(msgBody.getClientMsgId()));
                switch (msgBody.getMsgType()) {
                    case 0:
                        mixedMessage.setTextBody(msgBody.getTextBody());
                        break;
                    case 2:
                        // Null strings become "" because generated protobuf setters reject null
                        // values.
                        mixedMessage.setThumbRemotePath(msgBody.getThumbRemotePath() == null ? "" : msgBody.getThumbRemotePath())
                                .setRawRemotePath(msgBody.getRawRemotePath() == null ? "" : msgBody.getRawRemotePath())
                                .setWidth(msgBody.getWidth())
                                .setHeight(msgBody.getHeight())
                                .setFilename(msgBody.getFilename() == null ? "" : msgBody.getFilename());
                        break;
                    case 3:
                        mixedMessage.setDuration(msgBody.getDuration())
                                .setThumbRemotePath(msgBody.getThumbRemotePath() == null ? "" : msgBody.getThumbRemotePath())
                                .setRawRemotePath(msgBody.getRawRemotePath() == null ? "" : msgBody.getRawRemotePath())
                                .setWidth(msgBody.getWidth())
                                .setHeight(msgBody.getHeight())
                                .setFilename(msgBody.getFilename() == null ? "" : msgBody.getFilename());
                        break;
                    case 1:
                        mixedMessage.setAddress(msgBody.getAddress())
                                .setLatitude(msgBody.getLatitude())
                                .setLongitude(msgBody.getLongitude());
                        break;
                    case 6:
                        mixedMessage.setRemotepath(msgBody.getRemotepath())
                                .setFilename(msgBody.getFilename())
                                .setSize(msgBody.getSize());
                        break;
                    case 19:
                        // The nested message is carried as a full SendMixedMessage builder.
                        mixedMessage.setMixMsg(setBuilder(msgBody));
                        break;
                    case 21:
                        mixedMessage.setTextBody(msgBody.getTextBody());
                        break;
                }
                mixedMessageMsgs.add(mixedMessage.build());
            }
        }
        Log.d("forward_mixed2", "mixedMessage length:" + toJson(mixedMessageMsgs).getBytes().length);
        return mixedMessageMsgs;
    }


    /**
     * Builds the protocol form of a nested mixed message from the database: the message is loaded
     * by msgId, its children by the child's client id, and those go through transformLocalMixed,
     * so recursion depth follows the nesting depth. getMsgByMsgId must find the row, since its
     * result is dereferenced at once.
     */
    private static SendItalkMessage.SendMixedMessage.Builder setBuilder(MixMsgModel msgBody) {
        List<MsgTemporaryModel> list = new ArrayList<>();

        MsgTemporaryModel m = DbHelper.getInstance().getMsgByMsgId(msgBody.getMsgId(),msgBody.getIsPrivate(),msgBody.getChatType());
        m.setMsgList(DbHelper.getInstance().getMixMsgByPClinetId(msgBody.getClientMsgId(),0,msgBody.getChatType()));
        List<SendItalkMessage.MixedMessage> msg = transformLocalMixed(m);
        int chatType = m.getChatType();
        long localId = m.getLocalId();
        String title = m.getTitle();
        long fromId = m.getFromId();

        SendItalkMessage.SendMixedMessage.Builder builder = SendItalkMessage.SendMixedMessage.newBuilder();
        builder.setRecType(chatType);
        builder.setRecId(String.valueOf(localId));
        builder.setTitle(title);
        builder.addAllMsg(msg);
        // A fromId of zero or less leaves the field unset.
        if (fromId > 0)
            builder.setFromId(String.valueOf(fromId));
        return builder;
    }

    @Override
    public void onItemClick(View view, int position) {

        // A tapped search result is used directly as the target; the two-argument sendForwardMsgs
        // always forwards one by one and opens the chat, whatever forwardType holds.
        ConversationModel conversationModel = searchConversations.get(position);
        sendForwardMsgs(forwardMsgs, conversationModel);//发送消息
        changeSearch(false);
    }

}
