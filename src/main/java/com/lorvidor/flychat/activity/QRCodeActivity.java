/*
 * Shows a scannable QR code for the signed-in user, or for a group when a "GROUP_ID" extra is
 * given, together with its name and avatar. initView sets the header texts from intent extras and
 * registers for EventBus, then initData calls updateQRCodeBitmap(false). That method first tries
 * the code string cached in SharedPreferences under the user or group id, draws it, and asks
 * QrCodeTimestampManager whether its timestamp still holds, forcing a refresh if not. With no
 * usable cache it fetches a timestamp, encodes and caches a new code, and renders it with
 * generateQRCode. A bottom menu offers scanning, manual refresh and saving the card as an image.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.common.BitMatrix;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.QrCodeTimestampManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CodeTimeModel;
import com.lorvidor.flychat.model.QRCodeModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRCodeActivity extends BaseActivity {
    /**
     * Page tag passed to HttpCallCancelHelper and to every QrCodeTimestampManager request, marked
     * alive in initView and destroyed in onDestroy.
     */
    public final static String ACT_NAME = "QRCodeActivity";
    public static String BASE_SCAN = "/app/download?scanid=";
    public static String BASE_SCAN_NEW = "/app/download?info=";
    public static String WALLET_SCAN = "/app/wallet?info=";
    /**
     * Full URLs are built from AppConfig.DOMAIN when the class loads; updateQRCodeBitmap discards
     * cached codes that begin with BASE_SCAN_URL.
     */
    public static String BASE_SCAN_URL = AppConfig.DOMAIN + BASE_SCAN;
    public static String BASE_SCAN_URL_NEW = AppConfig.DOMAIN + BASE_SCAN_NEW;
    public static String WALLET_SCAN_URL = AppConfig.DOMAIN + WALLET_SCAN;
    @BindView(R.id.header_img)
    ImageView mHeaderImg;
    @BindView(R.id.tv_nick_name)
    TextView mNickName;
    @BindView(R.id.er_wei_ma)
    ImageView mErWeiMa;
    @BindView(R.id.user_info)
    LinearLayout mUserInfo;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.header_img_code)
    ImageView mHeaderImgCode;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Null or empty means personal mode; otherwise the screen shows the group with this id.
     */
    private String mGroupId;
    //个人或群ID
    private String idStr;

    /**
     * Only used to format the member-count line in group mode.
     */
    private String groupNum;

    /**
     * When true, the menu's scan item finishes this activity instead of opening ScanXNewActivity.
     */
    private boolean comeFormCode;

    /**
     * Main-looper handler that delays the save-to-gallery step.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int setContentView() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        setDampingEffect(smartRefreshLayout);
        // Registration is paired with unregister in onDestroy and delivers CommentEvent to
        // handleEvent.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            mGroupId = getIntent().getStringExtra("GROUP_ID");
            groupNum = getIntent().getStringExtra("GROUP_NUM");
        }
        // Personal mode shows the account name prefixed with "@", or hides tvNum when there is no
        // account name.
        if (TextUtils.isEmpty(mGroupId)) {
            getTvTitle().setText(getResources().getString(R.string.qr_code_title));
            tvHint.setText(getResources().getString(R.string.qr_code_scan));
            UserInfoModel info = UCManager.getInstance().getUserInfo();
            if (info != null && !TextUtils.isEmpty(info.getAccountName())) {
                tvNum.setText("@" + info.getAccountName());
            } else {
                tvNum.setVisibility(View.GONE);
            }
        } else {
            getTvTitle().setText(getResources().getString(R.string.qr_code_group_title));
            tvHint.setText(getResources().getString(R.string.qr_code_scan_group));
            // Group mode formats the member-count string with the GROUP_NUM extra.
            tvNum.setText(getString(R.string.group_chat_members, groupNum));
        }

        if (getIntent() != null) {
            comeFormCode = getIntent().getBooleanExtra("come_form_code", false);
        }

    }

    @Override
    protected void initData() {
        updateQRCodeBitmap(false);
    }


    /**
     * isUpdate true always requests a fresh timestamp. false reuses the cached code if it decodes,
     * and fetches only when nothing usable is cached.
     */
    private void updateQRCodeBitmap(boolean isUpdate) {
        String nick = "", avatar = "";
        //无群ID时为个人
        boolean isGroupType = !TextUtils.isEmpty(mGroupId);

        // Personal mode takes the id, display name and avatar from UCManager; with no user info,
        // idStr keeps whatever value it already had.
        if (!isGroupType) {
            UserInfoModel info = UCManager.getInstance().getUserInfo();
            if (info != null) {
                idStr = String.valueOf(info.getUid());
                nick = ShowNameUtils.showName(info);
                avatar = info.getAvatar();
                //头像展示
                MyGlideUtil.setImageByGlide(this, info, mHeaderImg);
                MyGlideUtil.setImageByGlide(this,info,mHeaderImgCode);
            }
        } else {
            // Group mode prefers the local conversation row and falls back to the stored group
            // profile; idStr is the group id either way.
            ConversationModel info = DbHelper.getInstance().getConversationByLocalId(mGroupId,0);
            idStr = mGroupId;
            if (info != null) {
                nick = info.getUsername();
                avatar = info.getImgurl();
            } else {
                GroupProfile pf = DbHelper.getInstance().getGroupProfile(mGroupId);
                if (pf != null) {
                    nick = pf.getName();
                    avatar = pf.getAvatar();
                }
            }
        }
        //展示昵称
        mNickName.setText(nick);
        // The centre avatar stays hidden until a code is drawn; each success path shows it again
        // and each failure path keeps it hidden.
        mHeaderImgCode.setVisibility(View.GONE);
        // Group avatars are reloaded with the circular loader, which also receives the name and
        // id; personal avatars were already set above.
        if(!TextUtils.isEmpty(mGroupId)) {
            MyGlideUtil.setLocalImageByGlideCircle(this, avatar, nick, idStr, mHeaderImg, true);
            MyGlideUtil.setLocalImageByGlideCircle(this, avatar, nick, idStr, mHeaderImgCode, true);
        }
        // For group 123 this gives "group123", for user 123 just "123"; it is only used for the
        // validity check, which strips "group" again.
        String cacheKey = isGroupType ?  "group" + idStr : idStr;
        boolean isRefresh = isUpdate;

        if(isRefresh) {
            // Type 1 means group and 0 means user, the same mapping used by the other timestamp
            // requests below.
            QrCodeTimestampManager.createQrCodeTimestampByType(ACT_NAME, isGroupType?1:0, mGroupId, this, true, new QrCodeTimestampManager.QrTimestampCallBack() {
                @Override
                public void requestResult(CodeTimeModel codeTimeModel) {
                    // Only a positive timestamp counts as success; a null model or a timestamp of
                    // zero or less shows the failure toast.
                    if (codeTimeModel != null && codeTimeModel.getTimestamp() > 0) {
                        // The code string is built from the type, the id and the timestamp, then
                        // stored under idStr so the next non-forced open reuses it.
                        String data = Utils.Base64EncryptionStr(isGroupType ? "group" : "user",idStr, codeTimeModel.getTimestamp() );
                        SharedPreferencesUtils.setParam(QRCodeActivity.this,idStr, data);
                        //生成二维码图片
                        Bitmap bitmap = generateQRCode(data, ChatHelper.isAppNightModel(QRCodeActivity.this));
                        mErWeiMa.setImageBitmap(bitmap);
                        mHeaderImgCode.setVisibility(View.VISIBLE);
                    }else{
                        Utils.showShortToast(QRCodeActivity.this,getResources().getString(R.string.qrcode_refresh_fail));
                        mHeaderImgCode.setVisibility(View.GONE);
                    }
                }
            });


        } else {
            // Any exception from the read or the String cast leaves qrString empty, which leads to
            // a fresh fetch below.
            String qrString = "";
            try {
                qrString = SharedPreferencesUtils.getParam(this,idStr, "") != null ?
                        (String) SharedPreferencesUtils.getParam(this,idStr , "") : "";
            }catch (Exception ex){
                ex.printStackTrace();
            }

            if (TextUtils.isEmpty(qrString)) {
                qrString = "";
            }

            // Codes in the scanid= format are treated as empty, so they fall through to the fetch
            // path.
            String checkResult = qrString.startsWith(BASE_SCAN_URL) ? "" : qrString;
            Log.d("checkResult:", checkResult);
            if(!TextUtils.isEmpty(checkResult)){
                // For "…/download?info=XYZ" the split gives ["…/download?", "XYZ"]; any other part
                // count returns early with no code drawn and no fetch.
                String[] codeArray = checkResult.split("info=");
                if(codeArray == null || codeArray.length != 2) return;
                // The part after "info=" is decoded into a token and then into a QRCodeModel by
                // the Utils helpers.
                String token = Utils.Base64DecryptStr(codeArray[1]);
                QRCodeModel codeModel = Utils.Base64DecryptModel(token);
                if (codeModel!=null) {
                    String type = codeModel.getType();
                    // Only "user" and "group" payloads are drawn; any other type leaves the image
                    // unchanged.
                    switch (type) {
                        case "user":
                        case "group":
                            // The check runs asynchronously, so the cached code is drawn at once
                            // and may be replaced when the check reports it expired.
                            checkCacheTimeMoreThanSeven(isGroupType ? 1 : 0, cacheKey, codeModel.getTimestamp()+"");
                            mHeaderImgCode.setVisibility(View.VISIBLE);
                            Bitmap bitmap = generateQRCode(checkResult, ChatHelper.isAppNightModel(this));
                            mErWeiMa.setImageBitmap(bitmap);
                            break;
                    }
                }
            }else {
                // With no usable cache this uses the get request rather than the create request
                // used by a forced refresh; the result is handled the same way.
                QrCodeTimestampManager.getQrCodeTimestampByType(ACT_NAME, isGroupType?1:0, mGroupId, this, new QrCodeTimestampManager.QrTimestampCallBack() {
                    @Override
                    public void requestResult(CodeTimeModel codeTimeModel) {
                        if (codeTimeModel != null && codeTimeModel.getTimestamp() > 0) {
                            String data = Utils.Base64EncryptionStr(isGroupType ? "group" : "user",idStr, codeTimeModel.getTimestamp() );
                            SharedPreferencesUtils.setParam(QRCodeActivity.this,idStr, data);
                            //生成二维码图片
                            Bitmap bitmap = generateQRCode(data, ChatHelper.isAppNightModel(QRCodeActivity.this));
                            mErWeiMa.setImageBitmap(bitmap);
                            mHeaderImgCode.setVisibility(View.VISIBLE);
                        }else{
                            Utils.showShortToast(QRCodeActivity.this,getResources().getString(R.string.qrcode_refresh_fail));
                            mHeaderImgCode.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }



    }


    /**
     * Builds BASE_SCAN_URL + "t" + time + pre, e.g. time 1700 and pre "group123" gives
     * BASE_SCAN_URL + "t1700group123".
     */
    private String getQRTimeStr(long time,String pre) {
        StringBuffer sb = new StringBuffer(BASE_SCAN_URL);
        sb.append("t"+time);
        sb.append(pre);
        return sb.toString();
    }

    /**
     * Reverses getQRTimeStr: it takes the text after the last "=t" and removes idStr and "group".
     * For "…scanid=t1700group123" with idStr "123" this gives "1700group123", then "1700group",
     * then "1700". Empty input returns "".
     */
    private String getTimestampBycode(String code){
        if(!TextUtils.isEmpty(code)){
            try {
                String[] arr = code.split("=t");
                if(arr!=null && arr.length>0){
                    String str = arr[arr.length-1];
                    if(!TextUtils.isEmpty(str)){
                        str = str.replace(idStr,"");
                        if(str.contains("group")){
                            str = str.replace("group","");
                        }
                        return str;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return "";
    }


    /**
     * Sends the bare id (with "group" stripped from key) and the cached timestamp. Status 1 keeps
     * the current code; any other status forces updateQRCodeBitmap(true), and a null model does
     * nothing.
     */
    private void checkCacheTimeMoreThanSeven(int type,String key,String qrTimestamp){
        try {
            QrCodeTimestampManager.checkQrCodeTimestampByType(ACT_NAME, type, key.replace("group",""), qrTimestamp , this, new QrCodeTimestampManager.QrTimestampCallBack() {
                @Override
                public void requestResult(CodeTimeModel codeTimeModel) {
                    if (codeTimeModel != null) {
                        if (codeTimeModel.getStatus() == 1) {
                            ItalkLog.sysOut("check-code at time");
                        } else {
                            ItalkLog.sysOut("check-code time out");
                            // The forced path never calls this check, so this refresh happens at
                            // most once per check.
                            updateQRCodeBitmap(true);
                        }
                    }
                }
            }, false);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Renders content as a 500×500 QR bitmap with margin 1: black on white by day, gray on
     * rgb(22,22,22) at night. A WriterException is rethrown unchecked, so encoding failures reach
     * the caller.
     */
    public static Bitmap generateQRCode(String content, boolean isNight) {
        // 生成二维码位图对象
        HmsBuildBitmapOption options = null;
        try {
            options = new HmsBuildBitmapOption.Creator()
                    .setBitmapMargin(1)
                    .setBitmapColor(isNight ? Color.GRAY : Color.BLACK)
                    .setBitmapBackgroundColor(isNight ? Color.rgb(22,22,22) : Color.WHITE)
                    .create();
            return ScanUtil.buildBitmap(content, HmsScan.QRCODE_SCAN_TYPE, 500, 500, options);
        } catch (WriterException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same styling as above, but w is passed for both sides, so the bitmap is always w×w and h has
     * no effect.
     */
    public static Bitmap generateQRCode(String content, boolean isNight,int w,int h) {
        // 生成二维码位图对象
        HmsBuildBitmapOption options = null;
        try {
            options = new HmsBuildBitmapOption.Creator()
                    .setBitmapMargin(1)
                    .setBitmapColor(isNight ? Color.GRAY : Color.BLACK)
                    .setBitmapBackgroundColor(isNight ? Color.rgb(22,22,22) : Color.WHITE)
                    .create();
            return ScanUtil.buildBitmap(content, HmsScan.QRCODE_SCAN_TYPE, w, w, options);
        } catch (WriterException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Builds an RGB_565 bitmap from a BitMatrix: set cells are black, unset cells white by day or
     * gray at night. The outer loop variable y walks columns and x walks rows, so
     * matrix.get(column, row) lands at index row*w+column, the row-major layout setPixels reads
     * with stride w.
     */
    public static Bitmap bitMatrix2Bitmap(BitMatrix matrix, boolean isNight) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[h * w];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < h; x++) {
                int color = isNight ? Color.GRAY : Color.WHITE;
                if (matrix.get(y, x)) {
                    color = Color.BLACK;
                }
                pixels[x * w + y] = color;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Opens a three-item bottom menu: scan, refresh code, save image.
     */
    @OnClick({R.id.ivEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivEnd:
                new BottomDialog(this,
                        getResources().getString(R.string.scan_qr_code),
                        getResources().getString(R.string.refresh_qr_code),
                        getResources().getString(R.string.show_big_menu_save),
                        integer -> {
                            if (integer == BottomDialog.COMMON_DIALOG_ONE) {
                                // Coming from the scanner returns to it by finishing. Otherwise a
                                // throttled click opens ScanXNewActivity and passes
                                // "refresh_add_group_2", the message handleEvent listens for.
                                if (comeFormCode) {
                                    Utils.finish(this);
                                } else {
                                    if(!FastClickUtil.noFastClick()){
                                        return;
                                    }
                                    Intent intent = new Intent(this, ScanXNewActivity.class);
                                    intent.putExtra("come_form_capture", true);
                                    intent.putExtra("add_group", "refresh_add_group_2");
                                    startActivity(intent);
                                }
                            } else if (integer == BottomDialog.COMMON_DIALOG_TOW) {
                                //刷新二维码

                                updateQRCodeBitmap(true);

                            } else if (integer == BottomDialog.COMMON_DIALOG_THREE) {
                                //保存图片
                                mUserInfo.setDrawingCacheEnabled(true);
                                mUserInfo.buildDrawingCache();
                                // The drawing cache of the card layout is read half a second later
                                // on the main thread and saved under the current time in
                                // milliseconds.
                                mHandler.postDelayed(() -> {

                                    ImageUtils.saveToGallery(QRCodeActivity.this, mUserInfo.getDrawingCache(), String.valueOf(System.currentTimeMillis()));
                                    Utils.showShortToast(QRCodeActivity.this, getResources().getString(R.string.save_image_success));
                                    //再次使用要destroy才有效
                                    mUserInfo.destroyDrawingCache();
                                }, 500);

                            }

                        }
                ).show();

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with markPageAlive in initView; EventBus is unregistered to match the register
        // call there.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignores null events and empty messages. Only "refresh_add_group_2" reacts, loading group
     * info for the id carried in getParamLong.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CommentEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getMessage())) {
            return;
        }

        if (event.getMessage().equals("refresh_add_group_2")) {
            GroupChangeManager.getGroupInfo(this, ACT_NAME, String.valueOf(event.getParamLong()), false);
        }

    }



}
