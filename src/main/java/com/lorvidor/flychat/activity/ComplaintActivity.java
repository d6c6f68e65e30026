/*
 * Screen where the user writes a complaint about a target, given by id and type, can attach one
 * picture, and submits both. startComplaint passes a reason index, the target id and the target
 * type as extras. initData reads them back and titles the screen with the matching entry of the
 * complaint_reason array. A chosen picture arrives as a PictureSelectorEvent, which stores
 * complaintPath and swaps the add button for a preview. On submit, a picture that is present is
 * compressed to WebP when WebPUtil allows it, then uploaded, and its returned URL goes to feedBack
 * with the text; with no picture, feedBack runs with an empty URL list.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.event.PictureSelectorEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.RetrofitCallback;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.AvatarRootModel;
import com.lorvidor.flychat.model.FeedBackFileInfo;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SoftKeyboardUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.WebPUtil;
import com.lorvidor.flychat.view.dialog.GetRequestProgress;
import com.lorvidor.flychat.view.headerChange.PictureSelectorActivity;
import com.lorvidor.italk.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ComplaintActivity extends PictureSelectorActivity {
    /**
     * Key that tags this page's HTTP calls with the call-cancel helper and is matched against the
     * activity name carried by picture-selector events.
     */
    public static final String ACT_NAME = "ComplaintActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeftBar;
    @BindView(R.id.txt_title)
    TextView tvTitleBar;
    @BindView(R.id.txt_right)
    TextView tvRightBar;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.rlComplaint)
    RelativeLayout rlComplaint;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.etComplaint)
    EditText etComplaint;
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * Replaced by a new dialog object on every showProgress call, so dismissProgress always acts
     * on the most recent one.
     */
    GetRequestProgress getRequestProgress;

    /**
     * Index into the complaint_reason string array; it picks both the screen title and the
     * category sent with the complaint.
     */
    private int position;
    private long respondentId;
    private int respondentType;
    /**
     * Used only as the limit shown in the counter; the truncation in the text watcher uses the
     * literal 200.
     */
    private int maxSize = 200;
    /**
     * Local path of the chosen picture, set in pictureSelectorEvent. Closing the preview keeps
     * this path but shows ivAdd again, and that visible button is what makes submit skip the
     * upload.
     */
    private String complaintPath;
    private final String COMPLAINT_PRE = "complaint-";

    /**
     * The extra keys must match those read in initData. position must be a valid index into
     * complaint_reason, because initData and feedBack both index that array with it.
     */
    public static void startComplaint(Context context, int position, long respondentId, int respondentType) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("respondentId", respondentId);
        intent.putExtra("respondentType", respondentType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initData() {
        // Extras that are missing fall back to 0, so the first reason is selected and target id 0
        // is sent.
        if (null != getIntent()) {
            position = getIntent().getIntExtra("position", 0);
            respondentId = getIntent().getLongExtra("respondentId", 0);
            respondentType = getIntent().getIntExtra("respondentType", 0);
        }
        String[] complaintReasons = getResources().getStringArray(R.array.complaint_reason);
        tvTitleBar.setText(complaintReasons[position]);
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy; ACT_NAME is the tag passed with the upload and
        // feedback calls.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Needed so pictureSelectorEvent receives picture results; it is undone in onDestroy.
        EventBusHelper.register(this);
        ivLeftBar.setVisibility(View.VISIBLE);
        ivLeftBar.setOnClickListener(this);
        tvRightBar.setText(getString(R.string.fly_btn_complete));
        tvRightBar.setTextColor(getColor(R.color.tint_007ce6));
        tvRightBar.setVisibility(View.VISIBLE);
        tvRightBar.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        etComplaint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below re-enters this watcher. The second pass sees exactly 200
                // characters and takes the else branch, so truncation runs only once. The counter
                // shows characters typed: 30 typed gives "30/200".
                String content = etComplaint.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    tvCount.setText("0/200");
                } else {
                    if (content.length() > 200) {
                        String subString = content.substring(0, 200);
                        etComplaint.setText(subString);
                        tvCount.setText("200/200");
                    } else {
                        tvCount.setText((content).length() + "/" + maxSize);
                    }
                }
            }
        });
        // While a finger is on the text box, the parent is asked not to intercept touches, so the
        // box can scroll its own text; on ACTION_UP the parent may intercept again. Returning
        // false leaves the EditText's normal touch handling in place.
        etComplaint.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etComplaint) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK strips the pointer-index bits, so the action
                    // compares correctly during multi-touch.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        // onClick has no branch for this view, so a tap on it is handled only by super.onClick.
        rlComplaint.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivLeftBar) {
            Utils.finish(ComplaintActivity.this);
        } else if (v == tvRightBar) {
            // The text is trimmed first, so text made only of whitespace counts as empty and shows
            // the hint toast instead of sending.
            String strContent = etComplaint.getText().toString().trim();
            if (TextUtils.isEmpty(strContent)) {
                Utils.showShortToast(this, getResources().getString(R.string.yx_complaint_ethint));
                return;
            }
            // The picture is uploaded only when the preview is showing (ivAdd hidden) and a path
            // was received. After ivClose, ivAdd is visible again, so the stored path is ignored
            // and the complaint is sent with no image.
            if (ivAdd.getVisibility() == View.GONE && complaintPath != null) {
                addFeedbackByLocalUrl(this, strContent, complaintPath);
            } else {
                List<String> imageUrl = new ArrayList<>();
                feedBack(strContent, imageUrl);
            }
        } else if (v == ivAdd) {
            // The type "str" and ACT_NAME tag this request, and pictureSelectorEvent accepts only
            // events whose type is "str" and whose activity name contains ACT_NAME.
            PictureSelectorHelper.getInstance().setType("str");
            setActivityName(this);
            PictureSelectorHelper.getInstance().setCorpPic(false);
            PictureSelectorHelper.getInstance().setUserHeadImageDialog(this, ACT_NAME, false, null);
        } else if (v == ivClose) {
            rlComplaint.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the file no longer exists, nothing happens: no toast and no request. Files that WebPUtil
     * accepts are compressed first and the callback uploads the WebP result; other files are
     * uploaded as they are.
     */
    private void addFeedbackByLocalUrl(final Activity context, final String strContent, final String path) {
        final File file = new File(path);
        if (file.exists()) {
            if(WebPUtil.isCanCompressToWebP(file.getPath())){
                WebPUtil.compress(file.getPath(), new WebPUtil.WebpCompassCall() {
                    @Override
                    public void compassBack(String webpPath) {
                        // An empty path means compression failed, and a returned path whose file
                        // is missing is reported as an upload error; in both cases feedBack is not
                        // called.
                        if(TextUtils.isEmpty(webpPath)){
                            Utils.showShortToast(context, context.getString(R.string.image_compress_error));
                            return;
                        }
                        File webpFile = new File(webpPath);
                        if(!webpFile.exists()){
                            Utils.showShortToast(context, context.getString(R.string.file_upload_error));
                            return;
                        }
                        uploadFeedBackFile(context, strContent, webpFile);
                    }
                });
            }else {
                uploadFeedBackFile(context, strContent, file);
            }
        }
    }

    /**
     * The dialog object is built before the guard. Showing is skipped when the activity is
     * destroyed, when the dialog has no inner mDialog, or when it is already showing.
     */
    private void showProgress() {
        getRequestProgress = new GetRequestProgress(this, true, false);
        if (Utils.isDestroy(this) ||
                getRequestProgress.mDialog == null ||
                getRequestProgress.mDialog.isShowing()) {
            return;
        }
        getRequestProgress.mDialog.show();
    }

    /**
     * Returns early when the activity is gone or nothing is showing, so a call before
     * showProgress, or a second call, does nothing.
     */
    private void dismissProgress() {
        if (Utils.isDestroy(this) ||
                getRequestProgress == null ||
                getRequestProgress.mDialog == null ||
                !getRequestProgress.mDialog.isShowing()) {
            return;
        }
        getRequestProgress.mDialog.dismiss();
    }

    /**
     * Shows progress, uploads the file with ACT_NAME and the user token, and passes the returned
     * URL to feedBack. The dialog is dismissed on both success and failure before anything else
     * runs.
     */
    private void uploadFeedBackFile(final Activity context, final String strContent, File file) {
        showProgress();
        FileTransferManager.getInstance().uploadFeedBackFile(ACT_NAME, file, UCManager.getInstance().getTokenId(), new RetrofitCallback<okhttp3.ResponseBody>() {
            @Override
            public void onSuccess(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                dismissProgress();
                try {
                    // A null parse result, or any exception while reading or parsing the body,
                    // ends the flow with no toast and no feedBack call.
                    FeedBackFileInfo fileInfo = FeedBackFileInfo.jsonToFile(response.body().string());
                    if (fileInfo != null) {
                        ItalkLog.sysOut("upload FeedBack success:" + fileInfo.getFeedbackUrl());
                        List<String> imageUrl = new ArrayList<>();
                        imageUrl.add(fileInfo.getFeedbackUrl());
                        feedBack(strContent, imageUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading(long total, long progress) {

            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable throwable) {
                dismissProgress();
                // A failure whose message the cancel helper recognises as a cancelled call is
                // dropped silently; every other failure shows the upload error toast.
                if (throwable != null &&
                        HttpCallCancelHelper.getInstance().callCancelString(throwable.getMessage())) {
                    return;
                }
                Utils.showShortToast(context, context.getString(R.string.file_upload_error));
            }
        });
    }

    /**
     * Sends userName (empty when no user info is loaded), the reason text, targetType, targetId
     * and the category string chosen by position. The image URL list holds one entry after an
     * upload and none otherwise.
     */
    private void feedBack(String reason, List<String> imageUrl) {
        String username = "";
        if (UCManager.getInstance().getUserInfo() != null) {
            username = UCManager.getInstance().getUserInfo().getUsername();
        }
        String[] complaintReasons = getResources().getStringArray(R.array.complaint_reason);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userName", username);
        hashMap.put("reason", reason);
        hashMap.put("targetType", respondentType + "");
        hashMap.put("targetId", String.valueOf(respondentId));
        hashMap.put("category", complaintReasons[position]);
        HttpUtils.dopostFeedBack(this, ACT_NAME, UCManager.getInstance().getTokenId(), hashMap, imageUrl, true, 1, new com.lorvidor.flychat.https.http.Response<Object>() {
            @Override
            public void next(Object data, int comm) throws IOException {
                // The reply can arrive after the page has been destroyed; in that case no view is
                // touched.
                if (Utils.isDestroy(ComplaintActivity.this)) {
                    return;
                }
                SoftKeyboardUtil.hideSoftKeyboard(ComplaintActivity.this, etComplaint);
                Utils.showShortToast(ComplaintActivity.this, getString(R.string.yx_complaint_success));
                // Clearing the text re-enters the text watcher, which resets the counter to 0/200
                // before the page closes.
                etComplaint.setText("");
                Utils.finish(ComplaintActivity.this);
            }

            @Override
            public void error(ResponseErrorException e, int comm) {
                // The page stays open with the text kept, so the user can submit again.
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int categoryKey) {
                return new TypeToken<BaseResponse<AvatarRootModel>>() {
                }.getType();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on the current looper from onResume, so it runs on the main thread; focus and the
        // keyboard are requested 100 ms after resume.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            public void run() {
                etComplaint.setFocusable(true);
                etComplaint.setFocusableInTouchMode(true);
                etComplaint.requestFocus();
                showKeyboard(etComplaint);
            }
        }, 100);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden in onPause, onStop and onDestroy, so leaving the page by any
        // route closes it.
        hiddenKeyboard(etComplaint);
    }

    @Override
    public void onPause() {
        super.onPause();
        hiddenKeyboard(etComplaint);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
        hiddenKeyboard(etComplaint);
    }

    /**
     * Delivered on the main thread, so the views can be updated directly. Null events, events with
     * an empty type and events with another type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pictureSelectorEvent(PictureSelectorEvent event) {
        if (null == event)
            return;
        if (TextUtils.isEmpty(event.getType()))
            return;
        if (!event.getType().equals("str"))
            return;
        if (event.getActivityName().contains(ACT_NAME)) {
            complaintPath = event.getPath();
            ivAdd.setVisibility(View.GONE);
            rlComplaint.setVisibility(View.VISIBLE);
            File file = new File(complaintPath);
            // The preview is shown and the path stored even when the file is missing; only the
            // bitmap is skipped. addFeedbackByLocalUrl later does nothing for such a path.
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(complaintPath);
                ivComplaint.setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        }
    }
}
