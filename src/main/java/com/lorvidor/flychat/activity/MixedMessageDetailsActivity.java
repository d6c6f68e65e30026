/*
 * Shows the child items of a mixed message: it reads the launch extras, loads the children from
 * the database by parent client message id, and fills in missing local thumbnail and file paths
 * from other stored messages, saving only the rows it changed. The resulting list goes to both
 * MixedModelHelper and the adapter, and taps on items are routed by message type. Events arriving
 * on the main thread patch the same list and, when the helper reports a change, refresh the
 * adapter after 300 ms. Registration with the event bus and the call-cancel helper happens in
 * onCreate and is undone in onDestroy, so those calls must stay paired.
 */
package com.lorvidor.flychat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.browser.FlyBrowserDownActivity;
import com.lorvidor.flychat.adapter.MixedMessageDetailsAdapter;
import com.lorvidor.flychat.event.MixedEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.DetailsActivityDialogHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.MixedModelHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MixedMessageDetailsActivity extends BaseActivity {




    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.lvMixed)
    RecyclerView lvMixed;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Phone number that other code stores through setAutoLinkNum; it is dialed only when the
     * request 106 permission result reports a grant.
     */
    private String autoLinkNum;


    private MixedMessageDetailsAdapter adapter;
    /**
     * Replaced by the database list in initData; adapter positions index into it, and event
     * handlers mutate it in place, so it must stay the list the adapter was last given.
     */
    private List<MixMsgModel> mixedModels=new ArrayList<>();
    private String titleMixed;
    private long parentClientMsgId;
    private int isPrivate;
    private int chatChatType;
    private int chatType;
    private long localId;
    private int rights;
    private int chatisPrivate;

    public static final String ACT_NAME = "MixedMessageDetailsActivity";


    /**
     * Extra keys here must match the ones initData reads; values missing from the intent fall back
     * to 0 or null there.
     */
    public static void startMixedDetailActivity(Context context, String mixedTitle, long parentClientMsgId, int isPrivate, int chatType,long localId,int rights,int chatisprivate,int chatChatType) {
        Intent intent = new Intent(context, MixedMessageDetailsActivity.class);
        intent.putExtra("mixed_title", mixedTitle);
        intent.putExtra("parentClientMsgId", parentClientMsgId);
        intent.putExtra("isPrivate", isPrivate);
        intent.putExtra("chatType", chatType);
        intent.putExtra("localId", localId);
        intent.putExtra("rights", rights);
        intent.putExtra("chatisPrivate", chatisprivate);
        intent.putExtra("chatChatType", chatChatType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this page under ACT_NAME, the same name given to the adapter and the file
        // opener; onDestroy marks that name destroyed.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);

        // Needed for updateMixedMsg to receive MixedEvent; onDestroy unregisters to balance it.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);

        EventBusHelper.unregister(this);
    }

    @Override
    protected int setContentView() {

        return R.layout.activity_mixed_message_detaile;
    }

    @Override
    protected void initView() {
        setDampingEffect(smartRefreshLayout);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        // The activity is the listener; onClick reacts only when the view is ivLeft.
        ivLeft.setOnClickListener(this);
        MyLinearLayoutManager linearLayoutManager=new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        lvMixed.setLayoutManager(linearLayoutManager);
        adapter = new MixedMessageDetailsAdapter(this,ACT_NAME);
        lvMixed.setAdapter(adapter);
        // The position is used directly as an index into mixedModels, so it is valid only while
        // the adapter shows that same list in the same order.
        adapter.setOnItemMediaClickListener(new MixedMessageDetailsAdapter.OnItemMediaClickListener() {
            @Override
            public void onItemClick(int position) {
                MixMsgModel mixMsgModel = mixedModels.get(position);
                int msgType=mixMsgModel.getMsgType();
                // 19: nested mixed message, 6: file, 2/3: image/video, 1: location
                if (msgType == 19) {
                    // Opens another copy of this screen for the nested item, with the child's own
                    // title, id, privacy and chat type, while passing on the outer chat's localId,
                    // rights, chatisPrivate and chatChatType unchanged.
                    MixedMessageDetailsActivity.startMixedDetailActivity(MixedMessageDetailsActivity.this, mixMsgModel.getTitle(), mixMsgModel.getClientMsgId(), mixMsgModel.getIsPrivate(),mixMsgModel.getChatType(),localId,rights,chatisPrivate,chatChatType);
                }else if(msgType == 6){
                    MixedModelHelper.getInstance().openFile(MixedMessageDetailsActivity.this,ACT_NAME,mixMsgModel);
                }else if(msgType == 2||msgType == 3){
                    // Builds a gallery of only the image and video items, in list order;
                    // currentItem is the tapped item's index within that filtered list. Example:
                    // types [1,2,6,3,2] with the last item tapped gives three gallery entries and
                    // currentItem 2. Matching is by clientMsgId, so if the id repeats, the last
                    // match wins.
                    List<MixMsgModel> mixMsgModels = new ArrayList<>();
                    int currentItem=0;
                    for (MixMsgModel model : mixedModels) {
                        if (model.getMsgType() == 2||model.getMsgType() == 3) {
                            if (model.getClientMsgId() == mixMsgModel.getClientMsgId()) {
                                currentItem = mixMsgModels.size();
                            }
                            mixMsgModels.add(model);
                        }
                    }
                    // The localId passed is taken from the first child of the list, not from the
                    // tapped item.
                    FlyBrowserDownActivity.startFlyBrowserDownActivity(MixedMessageDetailsActivity.this, mixMsgModels, String.valueOf(mixedModels.get(0).getLocalId()), currentItem);
                }else if(msgType == 1){
                    // A location missing either coordinate shows a toast and opens nothing.
                    if (TextUtils.isEmpty(mixMsgModel.getLatitude()) || TextUtils.isEmpty(mixMsgModel.getLongitude())) {
                        Utils.showShortToast(MixedMessageDetailsActivity.this, getResources().getString(R.string.invalid_coordinates));
                        return;
                    }
                    ShowMapActivity.startShowMap(MixedMessageDetailsActivity.this, mixMsgModel.getAddress(), mixMsgModel.getLatitude(), mixMsgModel.getLongitude());
                }

            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            titleMixed = getIntent().getStringExtra("mixed_title");
            // Each numeric extra defaults to 0 when absent.
            parentClientMsgId = getIntent().getLongExtra("parentClientMsgId", 0);
            isPrivate = getIntent().getIntExtra("isPrivate", 0);
            chatType = getIntent().getIntExtra("chatType", 0);
            chatChatType = getIntent().getIntExtra("chatChatType", 0);
            chatisPrivate = getIntent().getIntExtra("chatisPrivate", 0);
            localId = getIntent().getLongExtra("localId", 0);
            rights = getIntent().getIntExtra("rights", 0);
            tvTitle.setText(titleMixed);
            List<MixMsgModel> models = DbHelper.getInstance().getMixMsgByPClinetId(parentClientMsgId, isPrivate, chatType);
            mixedModels=models;
            // A null or empty result closes the screen and returns before the adapter or the
            // helper receives any data.
            if(models==null||models.size()==0){
                finish();
                return;
            }



            // fill in local paths already known from other messages
            for(MixMsgModel mixMsgModel:mixedModels){
                // Set only when a path was actually filled in, so unchanged rows are not written
                // back.
                boolean needUpdateDb=false;
                if(mixMsgModel.getMsgType()==2){
                    // The local copy is looked up by remote path only when a remote path exists
                    // and no local path is set yet.
                    if (!TextUtils.isEmpty(mixMsgModel.getThumbRemotePath()) && TextUtils.isEmpty(mixMsgModel.getLocalThumbPath())) {
                        String thumbRemotePath = mixMsgModel.getThumbRemotePath();
                        String localThumbPathByThumbRemotePath = DbHelper.getInstance().getLocalThumbPathByThumbRemotePath(thumbRemotePath);
                        if (!TextUtils.isEmpty(localThumbPathByThumbRemotePath)){
                            mixMsgModel.setLocalThumbPath(localThumbPathByThumbRemotePath);
                            needUpdateDb= true;
                        }
                    }
                    if (!TextUtils.isEmpty(mixMsgModel.getRawRemotePath()) && TextUtils.isEmpty(mixMsgModel.getLocalpath())) {
                        String rawRemotePath = mixMsgModel.getRawRemotePath();
                        String localPathByRawRemotePath = DbHelper.getInstance().getLocalPathByRawRemotePath(rawRemotePath);
                        if (!TextUtils.isEmpty(localPathByRawRemotePath)){
                            // For images, a found original file also serves as the thumbnail if
                            // none is set yet. This check runs after the thumbnail lookup, so a
                            // thumbnail found there is kept.
                            if (TextUtils.isEmpty(mixMsgModel.getLocalThumbPath())) {
                                mixMsgModel.setLocalThumbPath(localPathByRawRemotePath);
                            }
                            mixMsgModel.setLocalpath(localPathByRawRemotePath);
                            needUpdateDb= true;
                        }
                    }
                }

                // Videos follow the same lookups as images, except that the original video file is
                // never used as the thumbnail.
                if(mixMsgModel.getMsgType()==3){
                    if (!TextUtils.isEmpty(mixMsgModel.getThumbRemotePath()) && TextUtils.isEmpty(mixMsgModel.getLocalThumbPath())) {
                        String thumbRemotePath = mixMsgModel.getThumbRemotePath();
                        String localThumbPathByThumbRemotePath = DbHelper.getInstance().getLocalThumbPathByThumbRemotePath(thumbRemotePath);
                        if (!TextUtils.isEmpty(localThumbPathByThumbRemotePath)){
                            mixMsgModel.setLocalThumbPath(localThumbPathByThumbRemotePath);
                            needUpdateDb= true;
                        }
                    }
                    if (!TextUtils.isEmpty(mixMsgModel.getRawRemotePath()) && TextUtils.isEmpty(mixMsgModel.getLocalpath())) {
                        String rawRemotePath = mixMsgModel.getRawRemotePath();
                        String localPathByRawRemotePath = DbHelper.getInstance().getLocalPathByRawRemotePath(rawRemotePath);
                        if (!TextUtils.isEmpty(localPathByRawRemotePath)){
                            mixMsgModel.setLocalpath(localPathByRawRemotePath);
                            needUpdateDb= true;
                        }
                    }
                }

                if(mixMsgModel.getMsgType()==6){
                    // Files take their key from getRemotepath but use the same raw-path lookup as
                    // media.
                    if(!TextUtils.isEmpty(mixMsgModel.getRemotepath())&&TextUtils.isEmpty(mixMsgModel.getLocalpath())){
                        String remotepath = mixMsgModel.getRemotepath();
                        String localPathByRawRemotePath = DbHelper.getInstance().getLocalPathByRawRemotePath(remotepath);
                        if (!TextUtils.isEmpty(localPathByRawRemotePath)){
                            mixMsgModel.setLocalpath(localPathByRawRemotePath);
                            needUpdateDb= true;
                        }
                    }
                }

                if(needUpdateDb){
                    DbHelper.getInstance().updateMixMsg(mixMsgModel);
                }
            }




            // The helper receives the list that the click handler and the event handlers also use.
            MixedModelHelper.getInstance().setData(mixedModels);
            // The adapter receives the outer chat context before replaceData renders the rows.
            // initView must therefore have created the adapter before this runs.
            adapter.setData(localId,chatChatType,chatisPrivate,rights);
            adapter.replaceData(mixedModels);
        }
    }




    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back arrow is handled here; other clicks are left to the base class.
        if (v == ivLeft) {
            Utils.finish(this);
        }
    }

    /**
     * Main-thread delivery lets the handler touch the adapter and create a Handler on the UI
     * looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMixedMsg(MixedEvent event) {
        if (event == null)
            return;
        MixMsgModel mixedModel = event.getMixedModel();

        if(mixedModel!=null){
            // Thumbnail events go through updataMixMsg whatever their type. Other events are
            // routed by message type, and the adapter is refreshed only when the helper returns
            // true.
            if(event.isThumb()){
                if(MixedModelHelper.getInstance().updataMixMsg(mixedModels,mixedModel)){
                    // The refresh is posted 300 ms later rather than run immediately.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.replaceData(mixedModels);
                        }
                    }, 300);
                }
            }else {
                if(mixedModel.getMsgType()==6){
                    if(MixedModelHelper.getInstance().updataFile(mixedModels,mixedModel)){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.replaceData(mixedModels);
                            }
                        }, 300);
                    }
                }else if(mixedModel.getMsgType()==2||mixedModel.getMsgType()==3){
                    // Image and video path updates patch the list without scheduling an adapter
                    // refresh.
                    MixedModelHelper.getInstance().updataLocalPath(mixedModels,mixedModel,false);
                }
            }


        }


    }




    public void setAutoLinkNum(String autoLinkNum) {
        this.autoLinkNum = autoLinkNum;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null permissions array skips all handling.
        if (permissions == null)
            return;
        switch (requestCode) {
            // phone call permission
            case 106:
                // phoneCall runs once for each granted entry, so an empty result array dials
                // nothing.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        DetailsActivityDialogHelper.phoneCall(this, autoLinkNum);
                    }
                }
                break;
            // location permission
            case PictureSelectorHelper.REQUEST_PERMISSION_TAKELOCAL:
                // Anything other than exactly one granted result shows a dialog asking the user to
                // enable location manually.
                if (grantResults.length != 1 || grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                    popuPermissionDialog(MixedMessageDetailsActivity.this,getResources().getString(R.string.please_open_the_location_permission_manually),1);
                }
                break;
        }

    }
}
