/*
 * Shows a bottom dialog that lists the group members who have read a message and those who have
 * not, with one tab for each list. A single GroupReadAdapter serves both lists. change() swaps its
 * data and its last id and recolors the tabs. isShowRread records which list is showing, and the
 * item click uses it to map a position to a member. Tapping a member opens that member's detail
 * page through ChatHelper, using the chat type and private flag from the ChatAdapter, and then
 * closes the dialog.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.adapter.ChatAdapter;
import com.lorvidor.flychat.adapter.GroupReadAdapter;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.italk.R;

import java.util.List;

/**
 * 群阅读人员名单
 */
public class GroupReadDialog extends Dialog {

    private Activity context;
    private RecyclerView recyclerview;
    private GroupReadAdapter adapter;
    private TextView tvRead, tvNoRead;
    /**
     * Both lists are kept by reference and must not be null, because initView reads their sizes to
     * fill the tab labels.
     */
    private List<GroupMemberModel> noReadMembers, readMembers;
    private ChatAdapter chatAdapter;
    private View lineRead, lineNoRead;
    private LinearLayout read, noRead;
    /**
     * True at start because the adapter is first filled with readMembers, and change() keeps the
     * flag in step with the adapter's data.
     */
    private boolean isShowRread = true;
    /**
     * Parsed with Long.valueOf when an item is clicked, so it must hold a decimal number.
     */
    private String localID;

    public GroupReadDialog(Activity context, List<GroupMemberModel> mReadMembers, List<GroupMemberModel> mNoReadMembers,String localID, ChatAdapter chatAdapter) {
        super(context);
        this.context = context;
        this.readMembers = mReadMembers;
        this.noReadMembers = mNoReadMembers;
        this.chatAdapter = chatAdapter;
        this.localID = localID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_read);
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is half of the screen-height value from DensityUtil after conversion by
        // dip2px.
        lp.height = DensityUtil.dip2px(context, DensityUtil.getAndroiodScreenPropertyHight(context)) / 2;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialogAnimation);
        initView();
    }

    private void initView() {
        recyclerview = findViewById(R.id.recyclerview);
        MyLinearLayoutManager linearlayoutmanager = new MyLinearLayoutManager(context);
        linearlayoutmanager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(linearlayoutmanager);
        adapter = new GroupReadAdapter(context, R.layout.group_read_item, readMembers);
        if (readMembers != null && readMembers.size() > 0) {
            // Passes the uid of the last member to the adapter. This is skipped when the list is
            // empty.
            adapter.setLastId(readMembers.get(readMembers.size() - 1).getUid());
        }

        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                long uid = 0;
                // The position i indexes whichever list is showing, so this flag must match the
                // data the adapter currently holds.
                if (isShowRread) {
                    // An empty list returns early, so the detail page is not opened.
                    if (readMembers.size() == 0) {
                        return;
                    }
                    uid = readMembers.get(i).getUid();
                } else {
                    if (noReadMembers.size() == 0) {
                        return;
                    }
                    uid = noReadMembers.get(i).getUid();
                }

                ChatHelper.gotoFriendDetail(context, Long.valueOf(localID), uid, chatAdapter.getChatType(), chatAdapter.getIsPrivate(),-1);
                GroupReadDialog.this.dismiss();
            }
        });
        read = (LinearLayout) findViewById(R.id.read);
        tvRead = (TextView) findViewById(R.id.tv_read);
        lineRead = findViewById(R.id.line_read);

        noRead = (LinearLayout) findViewById(R.id.no_read);
        tvNoRead = (TextView) findViewById(R.id.tv_no_read);
        lineNoRead = findViewById(R.id.line_no_read);

        // The counts are inserted into the labels as text. For example, 3 readers fill the
        // placeholder with "3".
        tvRead.setText(context.getResources().getString(R.string.group_read, "" + readMembers.size()));
        tvNoRead.setText(context.getResources().getString(R.string.group_no_read, "" + noReadMembers.size()));

        read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active does nothing, so change() runs only on a
                // real switch.
                if (isShowRread) {
                    return;
                }
                isShowRread = true;
                change();
            }
        });
        noRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowRread) {
                    return;
                }
                isShowRread = false;
                change();
            }
        });
    }

    /**
     * Highlights the active tab's text and underline in the blue color and grays the other tab,
     * then loads the matching list into the adapter.
     */
    private void change() {
        if (isShowRread) {
            tvRead.setTextColor(ContextCompat.getColor(context, R.color.tint_0088ea));
            lineRead.setBackgroundColor(ContextCompat.getColor(context, R.color.tint_0088ea));
            tvNoRead.setTextColor(ContextCompat.getColor(context, R.color.tint_999999));
            lineNoRead.setBackgroundColor(ContextCompat.getColor(context, R.color.tint_999999));

            if (readMembers != null && readMembers.size() > 0) {
                adapter.setLastId(readMembers.get(readMembers.size() - 1).getUid());
            }
            adapter.setNewData(readMembers);
        } else {
            tvRead.setTextColor(ContextCompat.getColor(context, R.color.tint_999999));
            lineRead.setBackgroundColor(ContextCompat.getColor(context, R.color.tint_999999));
            tvNoRead.setTextColor(ContextCompat.getColor(context, R.color.tint_0088ea));
            lineNoRead.setBackgroundColor(ContextCompat.getColor(context, R.color.tint_0088ea));

            // When the newly shown list is empty, the adapter keeps the last id set for the
            // previous list.
            if (noReadMembers != null && noReadMembers.size() > 0) {
                adapter.setLastId(noReadMembers.get(noReadMembers.size() - 1).getUid());
            }
            adapter.setNewData(noReadMembers);
        }
    }

}
