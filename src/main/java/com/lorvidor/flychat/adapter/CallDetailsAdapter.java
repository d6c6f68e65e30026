/*
 * Binds the call-history rows of one conversation. A date header appears only on the first row.
 * The divider is hidden on the row whose msgId equals lastMsgId. Each row shows the time followed
 * by a localized description, colored by call type. The description comes from matching the stored
 * text against StringHelper markers in a fixed order. The first four markers keep the text after a
 * split character, the rest map to a string resource, and unmatched text is shown as it is.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvidor.flychat.manager.StringHelper;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.italk.R;

public class CallDetailsAdapter extends BaseQuickAdapter<CallMsgModel, BaseViewHolder> {
    private Context context;
    /**
     * Must be set before binding. The row with this message id hides its divider.
     */
    private long lastMsgId;

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public CallDetailsAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CallMsgModel item) {
        TextView yyMMdd = helper.getView(R.id.tvYYdd);
        TextView hhMM = helper.getView(R.id.tvHHmm);
        View line = helper.getView(R.id.line);

        if (item.getMsgId() == lastMsgId) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // Only the first bound position shows the date. Timestamps are stored in seconds and
        // multiplied to milliseconds, so 1,700,000,000 becomes 1,700,000,000,000.
        yyMMdd.setVisibility(helper.getBindingAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        yyMMdd.setText(DateUtils.timestampToYYMMdd(item.getTimesTamp() * 1000L));

        // A null text becomes an empty string so the contains checks below cannot fail.
        String text = item.getText() == null ? "" : item.getText();
        String  msg;
        if (text.contains(StringHelper.TYPE_CONNECT_SEND_END_CALL)) {
            // head is the text before the first "l", and tail is everything after that character.
            // For example, "abclxyz" gives head "abc" and tail "xyz", and the tail is appended to
            // the localized message.
            String head = text.substring(0,text.indexOf("l"));
            String tail =  text.substring(head.length()+1, text.length());
            msg =  context.getString(R.string.type_connect_send_end_call) + tail;
        }else if (text.contains(StringHelper.TYPE_CONNECT_RECEIVE_END_CALL)) {
            String head = text.substring(0,text.indexOf("l"));
            String tail =  text.substring(head.length()+1, text.length());
            msg =  context.getString(R.string.type_connect_receive_end_call) + tail;
        }else if (text.contains(StringHelper.NETWORK_EXCEPTIONS)) {
            // Same split as above, but on the first "s".
            String head = text.substring(0,text.indexOf("s"));
            String tail =  text.substring(head.length()+1, text.length());
            msg =  context.getString(R.string.type_connect_send_end_call2) + tail;
        }else if (text.contains(StringHelper.NETWORK_OTHER_EXCEPTIONS)) {
            String head = text.substring(0,text.indexOf("s"));
            String tail =  text.substring(head.length()+1, text.length());
            msg =  mContext.getString(R.string.type_connect_send_end_call3) + tail;
        }
        else {
            // The first matching marker wins, so text that contains two markers gets the message
            // of the one checked earlier.
            if (text.contains(StringHelper.TYPE_CONNECT_SEND_REJECT)) {
                msg =  context.getString(R.string.type_connect_send_reject);
            } else if (text.contains(StringHelper.TYPE_CONNECT_RECEIVE_REJECT)) {
                msg =  context.getString(R.string.type_connect_receive_reject);
            } else if (text.contains(StringHelper.TYPE_CONNECT_SEND_NO_ANSWER)) {
                msg =  context.getString(R.string.type_connect_send_no_answer);
            } else if (text.contains(StringHelper.TYPE_CONNECT_RECEIVE_NO_ANSWER)) {
                msg =  context.getString(R.string.type_connect_receive_no_answer);
            } else if (text.contains(StringHelper.TYPE_CONNECT_SEND_CANCEL)) {
                msg = context.getString(R.string.type_connect_send_cancel);
            } else if (text.contains(StringHelper.TYPE_CONNECT_RECEIVE_CANCEL)) {
                msg =  context.getString(R.string.type_connect_receive_cancel);
            } else if (text.contains(StringHelper.TYPE_CONNECT_SEND_BUSY)) {
                msg =  context.getString(R.string.type_connect_send_busy);
            } else if (text.contains(StringHelper.LINK_USER_OFFLINE)) {
                msg =  context.getString(R.string.link_user_offline);
            } else if (text.contains(StringHelper.TYPE_CONNECT_OTHER_REJECT)) {
                msg = context.getString(R.string.type_connect_other_reject);
            } else if (text.contains(StringHelper.TYPE_CONNECT_OTHER_ANSWER)) {
                msg =  context.getString(R.string.type_connect_other_answer);
            } else if (text.contains(StringHelper.TYPE_CONNECT_OTHER_DEFAULT)) {
                msg =  context.getString(R.string.type_connect_other_default);
            } else if (text.contains(StringHelper.TYPE_CONNECT_OTHER_CALL)) {
                msg =  context.getString(R.string.type_connect_other_call);
            } else if (text.contains(StringHelper.TYPE_CONNECT_SEND_FAIL)) {
                msg =  context.getString(R.string.type_connect_send_fail);
            }else if (text.contains(StringHelper.CHAT_CREATION_FAILED)){
                msg =  context.getString(R.string.type_connect_send_reject);
            }else if (text.contains(StringHelper.TYPE_CONNECT_NETWORK_EXCEPTION)){
                msg =  context.getString(R.string.audio_connect_timeout);
            }else if (text.contains(StringHelper.TYPE_ABNORMAL_OPENING_OF_CAMERA)){
                msg =  context.getString(R.string.reportError2);
            }else {
                // With no known marker, the stored text is shown as it is.
                msg =  text;
            }
        }

        // The time and the message are separated by three spaces.
        hhMM.setText(DateUtils.timestampToHHmm(item.getTimesTamp() * 1000L)+"   "+msg);

        // call types 101 and 102 are shown in black, all others in red
        if (item.getCallType() == 101 || item.getCallType() == 102){
            hhMM.setTextColor(mContext.getColor(R.color.black));
        }else {
            hhMM.setTextColor(mContext.getColor(R.color.red));
        }

    }
}
