/*
 * Shows an authorization screen for the mini program passed in the launching intent and, on the
 * user's tap, asks the server to authorize that program id. A reply with a matching program id, an
 * access key and an open id is copied into the local model with a timestamp in seconds, saved to
 * the database, and then AppletWebActivity is opened with the same model and event string while
 * this screen closes. Any other reply, or a request error, shows a dialog whose confirm button
 * closes the screen. The page name is marked alive in initView and destroyed in onDestroy, and
 * EventBus registration is paired the same way.
 */
package com.lorvidor.flychat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.model.MiniAuthModel;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Type;

public class AppletWebMiniAuthActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.btn_auth)
    LinearLayout btnAuth;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page key passed to HttpCallCancelHelper and as the tag of the auth request, so requests made
     * here are tied to this page's alive or destroyed state.
     */
    public static final String ACT_NAME = "AppletWebMiniAuthActivity";
    /**
     * Starts empty but is overwritten by the intent extra, which is null when the caller put none;
     * it is handed on unchanged to AppletWebActivity.
     */
    private String appletEvent = "";
    private MiniLocalModel miniLocalModel;

    public static void startAppletWebActivity(Context context, MiniLocalModel miniModel, String appletEvent) {
        Intent intent = new Intent(context, AppletWebMiniAuthActivity.class);
        intent.putExtra("appletEvent", appletEvent);
        // Read back in initData with getSerializableExtra, so the model travels as a Serializable
        // extra.
        intent.putExtra("miniLocalModel", miniModel);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_applet_web_miniauth;
    }

    @Override
    protected void initView() {
        // Must run before any request made with ACT_NAME; markPageDestroy in onDestroy is its
        // counterpart.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageDrawable(ImageUtils.getDrawable(this, R.color.tint_333333, R.drawable.icon_xx));
        tvTitle.setVisibility(View.VISIBLE);
        // The right-hand icon acts as a close button.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(AppletWebMiniAuthActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        miniLocalModel = (MiniLocalModel) getIntent().getSerializableExtra("miniLocalModel");
        // The screen cannot work without a model, a URL and a non-zero program id, so it closes at
        // once; the return keeps the rest of setup from touching a null model.
        if (miniLocalModel == null || miniLocalModel.getUrl() == null || miniLocalModel.getProgramId() == 0) {
            AppletWebMiniAuthActivity.this.finish();
            return;
        }
        if (getIntent() != null) {
            appletEvent = getIntent().getStringExtra("appletEvent");
        }
        // A missing program name falls back to the generic applet string.
        tvTitle.setText(miniLocalModel.getProgramName() == null ? getString(R.string.applet) : miniLocalModel.getProgramName());
        MyGlideUtil.miniGlide(AppletWebMiniAuthActivity.this, miniLocalModel.getIcon(), ivHeart, miniLocalModel);
        btnAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The program id is read from the field at click time, and each tap sends a new
                // request.
                miniAuth(miniLocalModel.getProgramId());
            }
        });
    }

    private void miniAuth(final long programId) {
        HttpUtils.doPostMiniAuth(this, ACT_NAME, programId, true, 1, new Response<Object>() {
            @Override
            public void next(Object data, int what) throws IOException {
                // Replies can arrive after the activity is gone; returning early avoids touching
                // views or starting activities from a dead page.
                if (Utils.isDestroy(AppletWebMiniAuthActivity.this)) return;
                MiniAuthModel miniAuthModel = (MiniAuthModel) data;
                // The id check means a reply for a different program is treated as a failure, just
                // like an empty key or open id.
                if (miniAuthModel != null && miniAuthModel.getProgramId() == programId && !TextUtils.isEmpty(miniAuthModel.getAccessKey()) && !TextUtils.isEmpty(miniAuthModel.getOpenId())) {
                    miniLocalModel.setOpenId(miniAuthModel.getOpenId());
                    miniLocalModel.setAccessKey(miniAuthModel.getAccessKey());
                    // Stored in seconds: a clock of 12,345,678 ms becomes 12,345.
                    miniLocalModel.setTimesTamp(System.currentTimeMillis() / 1000);
                    // Saved before the next screen starts, so the stored key and open id are
                    // already in the database when it opens.
                    DbHelper.getInstance().saveOrUpdateMini(miniLocalModel);
                    AppletWebActivity.startAppletWebActivity(AppletWebMiniAuthActivity.this, miniLocalModel, appletEvent);
                    AppletWebMiniAuthActivity.this.finish();
                } else {
                    showMiniAuthFailDialog();
                }
            }

            @Override
            public void error(ResponseErrorException throwable, int what) {
                if (Utils.isDestroy(AppletWebMiniAuthActivity.this)) return;
                showMiniAuthFailDialog();
            }

            @Override
            public Type getTypeToken(int what) {
                return new TypeToken<BaseResponse<MiniAuthModel>>() {
                }.getType();
            }
        });
    }

    private void showMiniAuthFailDialog() {
        // The message fills mini_hint with the program name, and the first two buttons use the
        // i_know and cancel strings.
        new CommonDialog(AppletWebMiniAuthActivity.this, getResources().getString(R.string.commondialog_title),
                getResources().getString(R.string.mini_hint, miniLocalModel.getProgramName()), getResources().getString(R.string.i_know),
                getResources().getString(R.string.commondialog_btn_cancel),
                true, false, false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int TYPE) {
                // Only the confirm choice closes the screen; any other choice leaves the user on
                // the authorization page to try again.
                if (TYPE == CommonDialog.COMMON_DIALOG_SURE) {
                    AppletWebMiniAuthActivity.this.finish();
                }

            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

}
