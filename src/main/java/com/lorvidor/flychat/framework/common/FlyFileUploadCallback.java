/*
 * Callback contract for a file upload keyed by URL, reporting success with file info and an index,
 * failure, and progress as total and current counts.
 */
package com.lorvidor.flychat.framework.common;

import com.lorvidor.flychat.entity.MindFileInfo;

public interface FlyFileUploadCallback {
  void onSuccess(String url,MindFileInfo fileInfo,int index);
  void onFailure(String url);
  void onLoading(String url,long total,long current);

}
