/*
 * Shows the delete-message dialog and carries out the choice it reports. For a single conversation
 * message, result 1 deletes it remotely and then removes it from the database and the
 * conversation's in-memory list. The remote delete goes through CloudMsgHelper.deleteCloudDisk for
 * conversation type 5 and otherwise posts DeleteOtherMsgParams through HttpUtils. Result 2 removes
 * the message locally, still going through the cloud helper for type 5. showCallDeleteDialog
 * follows the same pattern for a list of message ids, but removes nothing locally and only
 * notifies the caller; in both methods onFail does nothing.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.model.DeleteOtherMsgParams;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.DeleteMsgDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MsgAdapterDialogHelper {

    private static MsgAdapterDialogHelper msgAdapterDialogHelper;

    private MsgAdapterDialogHelper() {

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. There is no
     * lock, unlike MixedModelHelper.getInstance.
     */
    public static MsgAdapterDialogHelper getInstance() {
        if (msgAdapterDialogHelper == null) {
            msgAdapterDialogHelper = new MsgAdapterDialogHelper();
        }
        return msgAdapterDialogHelper;
    }

    /**
     * When called from a ChatActivity, its myInfo group-admin record is passed to the dialog; from
     * any other activity the dialog gets null. The anonymous listeners capture activity,
     * conversation and msgTemporaryModel until the dialog or network reply arrives.
     */
    public void showDeleteDialog(Activity activity, String logActivity, final MsgTemporaryModel msgTemporaryModel, final ConversationModel conversation, final CommonCallBack commonCallBack) {

        GroupAdminModel groupAdminModel = null;
        if (activity instanceof ChatActivity) {
            groupAdminModel = ((ChatActivity) activity).myInfo;
        }

        DeleteMsgDialog deleteMsgDialog = new DeleteMsgDialog(activity, msgTemporaryModel, conversation, groupAdminModel);

        deleteMsgDialog.setmOnResultListener(new DeleteMsgDialog.OnResultListener() {
            @Override
            public void onSuccess(int type) {
                // Type 1 in a type 5 conversation goes through the cloud helper with a one-element
                // list. The local delete happens only inside its callback, whatever type value
                // that callback reports.
                if (type == 1) {
                    if (conversation.getConType() == 5) {

                        List<MsgTemporaryModel> newList = new ArrayList<>();
                        newList.add(msgTemporaryModel);

                        CloudMsgHelper.deleteCloudDisk(activity, logActivity, newList, new CloudMsgHelper.CloudMsgActionCall() {
                            @Override
                            public void cloudActionBack(int type, List<MsgTemporaryModel> msgList) {
                                // The database row is removed first, then the conversation's
                                // cached list entry, so the caller's callback runs only after both
                                // copies are gone.
                                DbHelper.getInstance().deleteMsgByClientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getMsgType(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
                                ChatHelper.deleteMsg(conversation.getMsgTemporaryModels(), msgTemporaryModel);

                                if (commonCallBack != null) {
                                    commonCallBack.callback();
                                }
                            }
                        });

                    } else {
                        // For other conversations this is a server-side delete with delType 1. It
                        // is addressed by the conversation's privacy flag, user id converted with
                        // Long.valueOf, chat type and the current token.
                        DeleteOtherMsgParams deleteOtherMsgParams = new DeleteOtherMsgParams();
                        deleteOtherMsgParams.setDelType(1);
                        deleteOtherMsgParams.setIsPrivate(conversation.getIsPrivate());
                        deleteOtherMsgParams.setRecId(Long.valueOf(conversation.getUserId()));
                        deleteOtherMsgParams.setRecType(conversation.getChatType());
                        deleteOtherMsgParams.setDeleteMsg(msgTemporaryModel);
                        deleteOtherMsgParams.setTokenId(UCManager.getInstance().getTokenId());


                        HttpUtils.doPostFromMapDelOther(activity, logActivity, deleteOtherMsgParams, true, 117, new Response<Object>() {

                            @Override
                            public void next(Object object, int tag) {
                                // Nothing is changed once the activity is destroyed, so a late
                                // reply leaves the local copy in place.
                                if (Utils.isDestroy(activity)) {
                                    return;
                                }
                                // next ignores the parsed object; only the fact of success matters
                                // here.
                                ItalkLog.sysOut("删除成功");

                                DbHelper.getInstance().deleteMsgByClientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getMsgType(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
                                ChatHelper.deleteMsg(conversation.getMsgTemporaryModels(), msgTemporaryModel);

                                if (commonCallBack != null) {
                                    commonCallBack.callback();
                                }

                            }

                            @Override
                            public void error(ResponseErrorException responseErrorException, int tag) {
                                if (Utils.isDestroy(activity)) {
                                    return;
                                }
                                if (responseErrorException != null) {
                                    // Error code 90014 is treated like success: the message is
                                    // removed locally and the callback runs. The error toast below
                                    // still appears for every error that reaches this point,
                                    // including this one.
                                    if (responseErrorException.getErrorCode() == 90014) {
                                        DbHelper.getInstance().deleteMsgByClientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getMsgType(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
                                        ChatHelper.deleteMsg(conversation.getMsgTemporaryModels(), msgTemporaryModel);

                                        if (commonCallBack != null) {
                                            commonCallBack.callback();
                                        }
                                    }
                                }
                                HttpErrorManager.showErrorToast(responseErrorException);
                            }

                            @Override
                            public Type getTypeToken(int tag) {
                                return new TypeToken<BaseResponse<SetProfile>>() {
                                }.getType();
                            }
                        });
                    }
                } else if (type == 2) {
                    // For conversation type 5, result 2 still calls the cloud helper, so it
                    // behaves like result 1. For any other conversation it removes only the local
                    // copies and makes no network call.
                    if (conversation.getConType() == 5) {

                        List<MsgTemporaryModel> newList = new ArrayList<>();
                        newList.add(msgTemporaryModel);
                        CloudMsgHelper.deleteCloudDisk(activity, logActivity, newList, new CloudMsgHelper.CloudMsgActionCall() {
                            @Override
                            public void cloudActionBack(int type, List<MsgTemporaryModel> msgList) {
                                DbHelper.getInstance().deleteMsgByClientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getMsgType(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
                                ChatHelper.deleteMsg(conversation.getMsgTemporaryModels(), msgTemporaryModel);

                                if (commonCallBack != null) {
                                    commonCallBack.callback();
                                }
                            }
                        });
                    } else {
                        DbHelper.getInstance().deleteMsgByClientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getMsgType(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
                        ChatHelper.deleteMsg(conversation.getMsgTemporaryModels(), msgTemporaryModel);

                        if (commonCallBack != null) {
                            commonCallBack.callback();
                        }
                    }
                }
            }

            // Failures from the dialog are ignored, and commonCallBack is not called.
            @Override
            public void onFail() {

            }
        });

        deleteMsgDialog.show();
    }

    /**
     * Handles call records named by msgIds, with the dialog built from position, conType,
     * isPrivate, msgType and padding. Neither result removes anything locally in this method; both
     * only notify commonCallBack.
     */
    public void showCallDeleteDialog(final Context context, final String logActivity, int position, final int conType, final int isPrivate, final int msgType, String padding, final long recId, final int chatType, final List<Long> msgIds, final CommonCallBack commonCallBack) {


        DeleteMsgDialog deleteMsgDialog = new DeleteMsgDialog(context, position, conType, isPrivate, msgType, padding);

        deleteMsgDialog.setmOnResultListener(new DeleteMsgDialog.OnResultListener() {
            @Override
            public void onSuccess(int type) {
                if (type == 1) {


                    // Unlike showDeleteDialog, this request names the messages by an id list
                    // (setDeleteMsgId) and uses recId and chatType exactly as given.
                    DeleteOtherMsgParams deleteOtherMsgParams = new DeleteOtherMsgParams();
                    deleteOtherMsgParams.setDelType(1);
                    deleteOtherMsgParams.setIsPrivate(isPrivate);
                    deleteOtherMsgParams.setRecId(recId);
                    deleteOtherMsgParams.setRecType(chatType);
                    deleteOtherMsgParams.setDeleteMsgId(msgIds);
                    deleteOtherMsgParams.setTokenId(UCManager.getInstance().getTokenId());

                    HttpUtils.doPostFromMapDelOther(context, logActivity, deleteOtherMsgParams, true, 117, new Response<Object>() {

                        @Override
                        public void next(Object object, int tag) {
                            if (Utils.isDestroy(context)) {
                                return;
                            }
                            ItalkLog.sysOut("删除成功");


                            if (commonCallBack != null) {
                                commonCallBack.callback();
                            }

                        }

                        @Override
                        public void error(ResponseErrorException responseErrorException, int tag) {
                            if (Utils.isDestroy(context)) {
                                return;
                            }
                            if (responseErrorException != null) {
                                // As in showDeleteDialog, 90014 also fires the callback, and the
                                // error toast is shown anyway.
                                if (responseErrorException.getErrorCode() == 90014) {

                                    if (commonCallBack != null) {
                                        commonCallBack.callback();
                                    }
                                }
                            }
                            HttpErrorManager.showErrorToast(responseErrorException);

                        }

                        @Override
                        public Type getTypeToken(int tag) {
                            return new TypeToken<BaseResponse<SetProfile>>() {
                            }.getType();
                        }
                    });


                } else if (type == 2) {
                    // Result 2 makes no request and only fires the callback.
                    if (commonCallBack != null) {
                        commonCallBack.callback();
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });

        deleteMsgDialog.show();
    }
}
