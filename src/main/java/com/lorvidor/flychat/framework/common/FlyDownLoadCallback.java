/*
 * Relays download progress, success and failure for a URL to the views held in a
 * FlyDownMediaMsgModel. Each callback looks up the FlyDownLoadCallback registered for that URL in
 * IMDownloadManager.downFileTasks, which need not be this instance, and uses that one's model. UI
 * changes are posted with runOnUiThread to the activity MyActivityManager reports as current, and
 * are skipped when Utils.isDestroy reports it destroyed. Success and error both remove the URL's
 * entry through removeByKey, whether or not an entry or model was found. When the model has a
 * progress bar and the current activity's local class name contains "AppletWebActivity", that
 * activity's matching callback is also called.
 */
package com.lorvidor.flychat.framework.common;

import android.app.Activity;
import android.view.View;

import com.lorvidor.flychat.activity.AppletWebActivity;
import com.lorvidor.flychat.adapter.ChatAdapter;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.FlyDownSameAddressMediaMsgModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class FlyDownLoadCallback implements ProgressCallback {

  /**
   * A weak reference, so holding this callback does not keep the adapter reachable.
   */
  private WeakReference<ChatAdapter> adapter;

  public FlyDownLoadCallback(){
  }

  public FlyDownLoadCallback(ChatAdapter adapter){
    this.adapter = new WeakReference<>(adapter);
  }

  /**
   * Model whose views receive the updates; the callbacks read it through the instance registered
   * for the URL, not through this field.
   */
  private FlyDownMediaMsgModel flyDownMediaMsgModel;

  public FlyDownMediaMsgModel getFlyDownMediaMsgModel() {
    return flyDownMediaMsgModel;
  }

  public void setFlyDownMediaMsgModel(FlyDownMediaMsgModel flyDownMediaMsgModel) {
    this.flyDownMediaMsgModel = flyDownMediaMsgModel;
  }

  @Override
  public void onProgressCallback(final String url, final double progress) {
    ItalkLog.e("down","onProgressCallback progress:"+progress+"%");
    // Only URLs still present in downFileTasks get updates; after success or error has removed the
    // key, later progress calls for it do nothing.
    if(IMDownloadManager.downFileTasks.containsKey(url)) {
      final FlyDownLoadCallback callback = IMDownloadManager.downFileTasks.get(url);
      if (callback != null) {
        final FlyDownMediaMsgModel flyDownMediaMsgModel = callback.getFlyDownMediaMsgModel();
        if (flyDownMediaMsgModel != null) {
          // The model keeps the truncated progress even when no live activity is found, e.g. 42.7
          // is stored as 42.
          flyDownMediaMsgModel.setCurrentProgress((int) progress);
          final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
          // The model and progress are captured as final locals so the runnable uses the values
          // from this call.
          if(!Utils.isDestroy(activity)) {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (flyDownMediaMsgModel != null) {
                  if (flyDownMediaMsgModel.getTv() != null) {
                    // The label shows the raw double, e.g. "42.7%", while the circular view and
                    // dialog get the truncated 42.
                    flyDownMediaMsgModel.getTv().setText(progress+"" + "%");
                    ItalkLog.e("down","setText:"+progress+"%");
                  }
                  if (flyDownMediaMsgModel.getCircularProgressView() != null) {
                    flyDownMediaMsgModel.getCircularProgressView().setProgress((int) progress);
                    ItalkLog.e("down","setProgress:"+progress+"%");
                  }
                  if (flyDownMediaMsgModel.getProgressbar() != null) {
                    // The class-name check guards the cast; any other current activity skips this
                    // call.
                    if(activity.getLocalClassName().contains("AppletWebActivity")) {
                      ((AppletWebActivity) activity).onProgressCallback((int) progress);
                    }
                  }
                  if (flyDownMediaMsgModel.getProgressDialog() != null) {
                    flyDownMediaMsgModel.getProgressDialog().setProgress((int) progress);
                  }
                  // Views of other messages that share the same download address are advanced to
                  // the same truncated progress.
                  List<FlyDownSameAddressMediaMsgModel> sameAddressMediaMsgs = flyDownMediaMsgModel.getSameAddressMediaMsgs();
                  if (sameAddressMediaMsgs != null && sameAddressMediaMsgs.size() > 0) {
                    for (FlyDownSameAddressMediaMsgModel sameAddressMediaMsg : sameAddressMediaMsgs) {
                      if (sameAddressMediaMsg.getCircularProgressView() != null) {
                        sameAddressMediaMsg.getCircularProgressView().setProgress((int) progress);
                      }
                    }
                  }
                }
              }
            });
          }
        }
      }
    }
  }
  @Override
  public void onSuccessCallback(String url, final String filePathName, final String localPath) {
    if(IMDownloadManager.downFileTasks.containsKey(url)) {
      final FlyDownLoadCallback callback = IMDownloadManager.downFileTasks.get(url);
      if (callback != null) {
        final FlyDownMediaMsgModel flyDownMediaMsgModel = callback.getFlyDownMediaMsgModel();
        if (flyDownMediaMsgModel != null) {
          final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
          if(!Utils.isDestroy(activity)) {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // On success the dialog is cancelled, the photo view's round-circle mode is turned
                // off and the progress bar is hidden before the applet activity receives the file
                // name and local path.
                if (flyDownMediaMsgModel.getProgressDialog() != null) {
                  flyDownMediaMsgModel.getProgressDialog().cancel();
                }
                if (flyDownMediaMsgModel.getPhotosView() != null) {
                  flyDownMediaMsgModel.getPhotosView().setRoundCircle(false);
                }
                if (flyDownMediaMsgModel.getProgressbar() != null) {
                  flyDownMediaMsgModel.getProgressbar().setVisibility(View.GONE);
                  if (activity.getLocalClassName().contains("AppletWebActivity")) {
                    ((AppletWebActivity) activity).onSuccessCallback(filePathName, localPath);
                  }
                }
              }
            });
          }
        }
      }
    }
    // Runs on the calling thread right after posting, so the entry is usually gone before the
    // runnable executes; the runnable already holds the model and does not need it.
    IMDownloadManager.getInstance().removeByKey(url);
  }
  @Override
  public void onErrorCallback(String url, String fileName, String msg) {
    if(IMDownloadManager.downFileTasks.containsKey(url)) {
      final FlyDownLoadCallback callback = IMDownloadManager.downFileTasks.get(url);
      if (callback != null) {
        final FlyDownMediaMsgModel flyDownMediaMsgModel = callback.getFlyDownMediaMsgModel();
        if (flyDownMediaMsgModel != null) {
          final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
          if(!Utils.isDestroy(activity)) {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // Error handling resets the same views as success, but the applet activity's error
                // callback receives no details.
                if (flyDownMediaMsgModel.getProgressDialog() != null) {
                  flyDownMediaMsgModel.getProgressDialog().cancel();
                }
                if (flyDownMediaMsgModel.getPhotosView() != null) {
                  flyDownMediaMsgModel.getPhotosView().setRoundCircle(false);
                }
                if (flyDownMediaMsgModel.getProgressbar() != null) {
                  flyDownMediaMsgModel.getProgressbar().setVisibility(View.GONE);
                  if (activity.getLocalClassName().contains("AppletWebActivity")) {
                    ((AppletWebActivity) activity).onErrorCallback();
                  }
                }
              }
            });
          }
        }
      }
    }
    // Removing the entry on error as well means a retried download for this URL needs a fresh
    // registration in downFileTasks.
    IMDownloadManager.getInstance().removeByKey(url);
  }
}
