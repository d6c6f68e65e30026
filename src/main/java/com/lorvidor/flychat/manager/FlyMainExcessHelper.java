package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.ConversationAdapter;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MultiLanguageUtil;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton holding the views of one screen. setData must run first, because
 * several helpers read the activity field it assigns.
 */
public class FlyMainExcessHelper {
    //单例
    private static FlyMainExcessHelper instance;
    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized FlyMainExcessHelper getInstance() {
        if (instance == null) {
            instance = new FlyMainExcessHelper();
        }
        return instance;
    }

    private Activity activity;
    RelativeLayout excess;
    ImageView ivExcessMessage;
    ImageView excessInput,excessPassLock,excessRight,excessSsearchiv;
    TextView tvExcessContact,tvExcessCall,tvExcessApplet,tvExcessMessage,tvExcessWallet,
            excessErrormsg,excessLeft, excessTvnoting,excessTitle,excessSsearch,excessTv,excessUnreadContactNumber,excessUnreadMsgNumber;
    RelativeLayout excessContact,excessCall,excessMessage,excessApplet,excessWallet,excessError;
    LinearLayout excessSsearchBcak,excessTop,excessBottom;
    SwipeRecyclerView excessConversation;//会话列表
    List<ConversationModel> conversationList = new ArrayList<>();

    private FlyMainExcessHelper() {
        //不对外提供此构方法
    }

    /**
     * Matches by substring of the local class name, so any activity whose name contains
     * "FlyMainExcessActivity" counts. A null or empty list gives false.
     */
    public boolean hsaFlyMainExcessActivity(){
        List<Activity> activityList= MyActivityManager.getInstance().getActivities();
        if(activityList!=null&&activityList.size()>0){
            for (Activity activity : activityList) {
                if(activity!=null&&activity.getLocalClassName().contains("FlyMainExcessActivity")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Binds all views, then applies tab visibility, the conversation list, theme colors and texts
     * in that order. A height of -2 hides the applet and wallet tabs whatever the stored settings
     * say.
     */
    public void setData(Activity activity,
                        RelativeLayout excess,LinearLayout bottom, RelativeLayout excessContact, RelativeLayout excessCall, RelativeLayout excessMessage,RelativeLayout excessApplet,
                        RelativeLayout excessWallet,LinearLayout excessTop, TextView excessLeft, ImageView excessRight, ImageView excessPassLock, ImageView excessSsearchiv,
                        TextView excessTitle, TextView excessSsearch, TextView excessTv, ImageView excessInput, TextView tvExcessContact, TextView tvExcessCall,
                        TextView tvExcessApplet, TextView tvExcessMessage, TextView tvExcessWallet,ImageView ivExcessMessage, LinearLayout excessSsearchBcak, RelativeLayout error,
                        TextView errormsg,SwipeRecyclerView excessConversation, TextView excessTvnoting,TextView excessUnreadContactNumber,TextView excessUnreadMsgNumber, int height){
        this.activity=activity;
        this.excess = excess;
        this.excessBottom=bottom;
        this.excessContact = excessContact;
        this.excessCall = excessCall;
        this.excessMessage=excessMessage;
        this.excessApplet=excessApplet;
        this.excessWallet=excessWallet;

        this.excessTop=excessTop;
        this.excessLeft=excessLeft;
        this.excessRight = excessRight;
        this.excessPassLock=excessPassLock;
        this.excessSsearchiv=excessSsearchiv;
        this.excessTitle=excessTitle;
        this.excessSsearch = excessSsearch;//搜索
        this.excessTv = excessTv;
        this.excessInput = excessInput;

        this.tvExcessContact=tvExcessContact;
        this.tvExcessCall = tvExcessCall;
        this.tvExcessApplet = tvExcessApplet;//娱乐
        this.tvExcessMessage = tvExcessMessage;//消息
        this.tvExcessWallet = tvExcessWallet;//钱包
        this.ivExcessMessage=ivExcessMessage;
        this.excessSsearchBcak=excessSsearchBcak;
        this.excessError=error;
        this.excessErrormsg=errormsg;

        this.excessConversation=excessConversation;
        this.excessTvnoting=excessTvnoting;
        this.excessUnreadContactNumber=excessUnreadContactNumber;
        this.excessUnreadMsgNumber=excessUnreadMsgNumber;
        // A new list on every call, so rebinding does not append conversations to those of an
        // earlier bind.
        conversationList=new ArrayList<>();
        // applyContactBadger reads excessUnreadMsgNumber and activity, so it must stay after both
        // fields are assigned.
        applyContactBadger(DbHelper.getInstance().getUnreadMsgCount());
        // The flag must be set before setData; a later change takes effect only on the next
        // setData call.
        if(showNnreadContactNumber){
            excessUnreadContactNumber.setVisibility(View.VISIBLE);
        }else{
            excessUnreadContactNumber.setVisibility(View.GONE);
        }

        // The panel is shown only when the stored value is exactly true; a null or false value
        // hides it.
        if(((Boolean) SharedPreferencesUtils.getParam(activity, "Show_Call_Panel",  false))!=null?((Boolean) SharedPreferencesUtils.getParam(activity, "Show_Call_Panel",  false))!=true:true){
            excessCall.setVisibility(View.GONE);
        }else{
            excessCall.setVisibility(View.VISIBLE);
        }
        if(((Boolean) SharedPreferencesUtils.getParam(activity, "Show_Applet_Panel",  false))!=null?((Boolean) SharedPreferencesUtils.getParam(activity, "Show_Applet_Panel",  false))!=true:true){
            excessApplet.setVisibility(View.GONE);
        }else{
            excessApplet.setVisibility(View.VISIBLE);
        }
        if(!WalletHelper.getInstance().isWalletOpen(activity)){//未开通钱包
            excessWallet.setVisibility(View.GONE);
        }else{
            excessWallet.setVisibility(View.VISIBLE);
        }
        // Placed after the preference and wallet checks so that it overrides both.
        if(height==-2){
            excessApplet.setVisibility(View.GONE);
            excessWallet.setVisibility(View.GONE);
        }

        excess.setVisibility(View.VISIBLE);

        // excessInput must hold an AnimationDrawable, otherwise the cast inside throws.
        animationDrawable(excessInput);
        if(NetUtils.checkNoNet(activity, false)) {//网络不可用
            error.setVisibility(View.VISIBLE);
        }else{
            error.setVisibility(View.GONE);
        }
        //会话列表
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        excessConversation.setLayoutManager(layoutManager);
        View footerView = View.inflate(activity, R.layout.view_header_footer, null);
        TextView tv_footer = footerView.findViewById(R.id.tv_footer);
        // The cast requires tv_footer's parent in view_header_footer to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_footer.getLayoutParams();
        // The footer spans the full screen width in pixels and is 50dp high.
        params.width = DensityUtil.getScreenRelatedInformation(activity).widthPixels;
        params.height = DensityUtil.dip2px(activity, 50);
        params.gravity = Gravity.CENTER;
        tv_footer.setLayoutParams(params);
        // Only entries whose type equals CON_TYPE are kept; the footer count shows the size of
        // this filtered list.
        if (ConversationAdapterHelper.getInstance().getLocalConversationList() != null) {
            for (ConversationModel model : ConversationAdapterHelper.getInstance().getLocalConversationList()) {
                if (model.getType() == ConversationAdapterHelper.CON_TYPE) {
                    conversationList.add(model);
                }
            }
        }
        excessConversation.addFooterView(footerView);
        excessConversation.setAdapter(new ConversationAdapter(activity,false,true, conversationList));
        // The empty-state text depends on getConsNum, not on list size, so a non-empty list can
        // still show it. conversationList is never null here because it was assigned above.
        if(conversationList != null && ConversationAdapterHelper.getConsNum(conversationList) != 0){
            if(excessTvnoting!=null){
                excessTvnoting.setVisibility(View.GONE);
            }
            tv_footer.setVisibility(View.VISIBLE);
        } else{
            if(excessTvnoting!=null){
                excessTvnoting.setVisibility(View.VISIBLE);
            }
            tv_footer.setVisibility(View.GONE);
        }
        // Night and day themes also differ in the scan icon tint: tint_007ce6 at night,
        // tint_999999_ by day.
        if (ChatHelper.isAppNightModel(activity)) {
            setViewBackColor(activity,excess, R.color.chat_input_bg_night);
            setViewBackColor(activity,excessBottom, R.color.chat_input_bg_night);
            excessSsearchBcak.setBackground(ContextCompat.getDrawable(activity, R.drawable.search_bar_bg_222222));
            setTextViewColor(excessLeft,R.color.white_);
            setTextViewColor(excessTitle,R.color.white_);
            setTextViewColor(excessSsearch,R.color.white_);
            setTextViewColor(excessTvnoting,R.color.white_);
            setTextViewColor(tv_footer,R.color.white_);
            setImageViewColor(activity,excessPassLock,R.color.white_,R.drawable.private_lock2);
            setImageViewColor(activity,excessRight,R.color.white_,R.drawable.im_main_more2);
            setImageViewColor(activity,excessSsearchiv, R.color.tint_007ce6,R.drawable.icon_maintop_scan);
        }else{
            setViewBackColor(activity,excess, R.color.back_bg2);
            setViewBackColor(activity,excessBottom, R.color.white_);
            excessSsearchBcak.setBackground(ContextCompat.getDrawable(activity, R.drawable.search_bar_bg_f7f7f7));
            setImageViewColor(activity,excessRight,R.color.tint_007ce6,R.drawable.im_main_more2);
            setImageViewColor(activity,excessSsearchiv, R.color.tint_999999_,R.drawable.icon_maintop_scan);
            setTextViewColor(excessLeft,R.color.tint_333333_);
            setTextViewColor(excessTitle,R.color.tint_333333_);
            setTextViewColor(excessSsearch,R.color.tint_999999_);
            setTextViewColor(excessTvnoting,R.color.tint_999999_);
            setTextViewColor(tv_footer,R.color.tint_333333_);
            setImageViewColor(activity,excessPassLock,R.color.tint_007ce6,R.drawable.private_lock2);
        }
        //多语言
        int langType=MultiLanguageUtil.getInstance().getLanguageType();
        // A langType of 0 or any unknown value uses string resources. Types 1 to 4 use fixed text
        // and join the count directly, so 3 conversations in English shows "3chats".
        if(langType==0){
            setTextViewText(excessTv,activity.getString(R.string.data_loading));
            setTextViewText(excessLeft,activity.getString(R.string.btg_tag_menu_edit));
            // The first text is shown while offline and the second while online, checked at the
            // time of the call.
            setTextViewTextByNetwork(excessTitle,activity.getString(R.string.network_status_connecting), activity.getString(R.string.link_status_connecting));
            setTextViewText(excessSsearch,activity.getString(R.string.search_msg_con_hint));
            setTextViewText(tvExcessContact,activity.getString(R.string.contacts));
            setTextViewText(tvExcessCall,activity.getString(R.string.mycall));
            setTextViewText(tvExcessMessage,activity.getString(R.string.msg));
            setTextViewText(tvExcessApplet,activity.getString(R.string.recreation));
            setTextViewText(tvExcessWallet,activity.getString(R.string.wallet));
            setTextViewText(errormsg,activity.getString(R.string.net_work_none));
            setTextViewText(excessTvnoting,activity.getString(R.string.noconcersation));
            tv_footer.setText(activity.getResources().getString(R.string.conversation_count, String.valueOf(conversationList.size())));
        }else if(langType==3){//繁体zh-rTW
            setTextViewText(excessTv,"數據加載中");
            setTextViewText(excessLeft,"編輯");
            setTextViewTextByNetwork(excessTitle,"網絡連接中...","連接中...");
            setTextViewText(excessSsearch,"搜索消息和會話");
            setTextViewText(tvExcessContact,"聯系人");
            setTextViewText(tvExcessCall,"通話");
            setTextViewText(tvExcessMessage,"聊天");
            setTextViewText(tvExcessApplet,"娛樂");
            setTextViewText(tvExcessWallet,"錢包");
            setTextViewText(errormsg,"當前網絡不可用，請檢查網絡配置");
            setTextViewText(excessTvnoting,"暫無聊天會話");
            tv_footer.setText( conversationList.size() + "個會話");
        }else if(langType==1){//英文en
            setTextViewText(excessTv,"Data loading");
            setTextViewText(excessLeft,"Edit");
            setTextViewTextByNetwork(excessTitle,"Network Connecting...","Connecting...");
            setTextViewText(excessSsearch,"Search for messages and conversations");
            setTextViewText(tvExcessContact,"Contacts");
            setTextViewText(tvExcessCall,"Calls");
            setTextViewText(tvExcessMessage,"Chats");
            setTextViewText(tvExcessApplet,"Disport");
            setTextViewText(tvExcessWallet,"Wallet");
            setTextViewText(errormsg,"The current network is unavailable, please check the network configuration");
            setTextViewText(excessTvnoting,"No chat session");
            tv_footer.setText(conversationList.size()+"chats");
        }else if(langType==2){//简体 zh-rCN
            setTextViewText(excessTv,"数据加载中");
            setTextViewText(excessLeft,"编辑");
            setTextViewTextByNetwork(excessTitle,"网络连接中...","连接中...");
            setTextViewText(excessSsearch,"搜索消息和会话");
            setTextViewText(tvExcessContact,"联系人");
            setTextViewText(tvExcessCall,"通话");
            setTextViewText(tvExcessMessage,"聊天");
            setTextViewText(tvExcessApplet,"娱乐");
            setTextViewText(tvExcessWallet,"钱包");
            setTextViewText(errormsg,"当前网络不可用，请检查网络配置");
            setTextViewText(excessTvnoting,"暂无聊天会话");
            tv_footer.setText(conversationList.size()+"个会话");
        }else if(langType==4){//ti vn
            setTextViewText(excessTv,"Nạp dữ liệu");
            setTextViewText(excessLeft,"Soạn thảo");
            setTextViewTextByNetwork(excessTitle,"Kết nối mạng...","Kết nối...");
            setTextViewText(excessSsearch,"Tìm kiếm tin nhắn và cuộc hội thoại");
            setTextViewText(tvExcessContact,"Danh bạ");
            setTextViewText(tvExcessCall,"Gọi");
            setTextViewText(tvExcessMessage,"Chat");
            setTextViewText(tvExcessApplet,"Giải trí");
            setTextViewText(tvExcessWallet,"Ví tiền");
            setTextViewText(errormsg,"Mạng hiện tại không khả dụng, vui lòng kiểm tra cấu hình mạng");
            setTextViewText(excessTvnoting,"Không có phiên trò chuyện");
            tv_footer.setText(conversationList.size()+"cuộc hội thoại");
        }else{
            setTextViewText(excessTv,activity.getString(R.string.data_loading));
            setTextViewText(excessLeft,activity.getString(R.string.btg_tag_menu_edit));
            setTextViewTextByNetwork(excessTitle,activity.getString(R.string.network_status_connecting), activity.getString(R.string.link_status_connecting));
            setTextViewText(excessSsearch,activity.getString(R.string.search_msg_con_hint));
            setTextViewText(tvExcessContact,activity.getString(R.string.contacts));
            setTextViewText(tvExcessCall,activity.getString(R.string.mycall));
            setTextViewText(tvExcessMessage,activity.getString(R.string.msg));
            setTextViewText(tvExcessApplet,activity.getString(R.string.recreation));
            setTextViewText(tvExcessWallet,activity.getString(R.string.wallet));
            setTextViewText(errormsg,activity.getString(R.string.net_work_none));
            setTextViewText(excessTvnoting,activity.getString(R.string.noconcersation));
            tv_footer.setText(activity.getResources().getString(R.string.conversation_count, String.valueOf(conversationList.size())));
        }
    }
    /**
     * Defaults to false, so the contact badge stays hidden unless showNnreadContactNumber(true) is
     * called before setData.
     */
    boolean showNnreadContactNumber;//在联系人上显示未读消息数目

    /**
     * Only stores the flag; visibility is applied the next time setData runs.
     */
    public void showNnreadContactNumber(boolean showNnreadContactNumber){
        this.showNnreadContactNumber=showNnreadContactNumber;
    }
    /**
     * 角标
     */
    private void applyContactBadger(int number) {
        // Zero or negative counts hide the badge. Counts above 99 are capped: 150 shows "99+",
        // while 42 shows "42".
        if (number > 0) {
            excessUnreadMsgNumber.setVisibility(View.VISIBLE);
            String unReadAllCountStr = "";
            if(number > 99){
                unReadAllCountStr = "99+";
            }else{
                unReadAllCountStr = String.valueOf(number);
            }
            excessUnreadMsgNumber.setText(unReadAllCountStr);
        } else {
            excessUnreadMsgNumber.setVisibility(View.GONE);
        }
        // Runs on every badge update, including when the badge is hidden.
        UnreadNotificationHelper.sync(activity);
    }
    //动画线性图片
    public void animationDrawable(ImageView linearLayout) {
        // Throws if the drawable is not an AnimationDrawable; a null drawable fails on start.
        AnimationDrawable animationDrawable= (AnimationDrawable) linearLayout.getDrawable();
        animationDrawable.start();
    }
    public void setViewBackColor(Activity activity,View con,int color){
        con.setBackgroundColor(ContextCompat.getColor(activity,color));
    }
    public void setTextViewText(TextView con,String text){
        con.setText(text);
    }
    /**
     * sstext is the offline text and text the online one; the network is checked each time this is
     * called.
     */
    public void setTextViewTextByNetwork(TextView con,String sstext,String text){
        if(NetUtils.checkNoNet(activity, false)) {//网络不可用
            con.setText(sstext);
        }else {
            con.setText(text);
        }
    }
    /**
     * Uses the activity field rather than a parameter, so it is valid only after setData.
     */
    public void setTextViewColor(TextView con,int color){
        con.setTextColor(ContextCompat.getColor(activity, color));
    }
    /**
     * 修改控件颜色
     */
    public void setImageViewColor(Activity con, ImageView unreadleft, int unreadright, int unreadleft2){
        unreadleft.setImageDrawable(ImageUtils.getDrawable(con,unreadright,unreadleft2));

    }

}
