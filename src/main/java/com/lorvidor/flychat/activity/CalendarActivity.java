/*
 * Lets the user pick a date in a chat's history from a seven-span grid and returns that day's
 * timestamp, date and message id as the activity result. Callers start it through
 * startCalendarActivity. initData reads those extras, builds the grid with CalendarHelper from the
 * first message's time and the chosen date, and shows a loading dialog. A background thread then
 * marks the days that have messages, after which the UI thread swaps in the data, dismisses the
 * dialog and scrolls to the last cell. calendarModelList is shared by the adapter, the span
 * lookup, the selection listener and that thread.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.CalendarDialogAdapter;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.manager.CalendarHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.model.CalendarModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.view.dialog.ChatSearchMsgDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class CalendarActivity extends BaseActivity {
    public static final String ACT_NAME = "CalendarActivity";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    private CalendarDialogAdapter adapter;
    private List<CalendarModel> calendarModelList;

    private int chooseYear;
    private int chooseMonth;
    private int chooseDay;

    private String localId;
    private int isPrivate;
    private int chatType;

    private ChatSearchMsgDialog chatSearchMsgDialog;

    /**
     * Packs the chat identity and the preselected date as extras and starts this page for a result
     * under requestCode. The chooseYear, chooseMonth and chooseDay keys come back in the result,
     * along with timesTamp and msgId.
     */
    public static void startCalendarActivity(Activity context, String localId, int isPrivate, int chatType, int chooseYear, int chooseMonth, int chooseDay, int requestCode) {
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.putExtra("localId", localId);
        intent.putExtra("isPrivate", isPrivate);
        intent.putExtra("chatType", chatType);
        intent.putExtra("chooseYear", chooseYear);
        intent.putExtra("chooseMonth", chooseMonth);
        intent.putExtra("chooseDay", chooseDay);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(this);
        ivLeft.setImageResource(R.drawable.im_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.calendar_title);

        setDampingEffect(smartRefreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog's window is not left on a finishing activity. The field is
        // already null once loading has completed, which skips this step.
        if (chatSearchMsgDialog != null && chatSearchMsgDialog.isShowing())
            chatSearchMsgDialog.dismiss();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initData() {
        // Missing extras leave the ints at 0 and localId at null.
        if (getIntent() != null) {
            localId = getIntent().getStringExtra("localId");
            isPrivate = getIntent().getIntExtra("isPrivate", 0);
            chatType = getIntent().getIntExtra("chatType", 0);
            chooseYear = getIntent().getIntExtra("chooseYear", 0);
            chooseMonth = getIntent().getIntExtra("chooseMonth", 0);
            chooseDay = getIntent().getIntExtra("chooseDay", 0);
        }
        // A chat with no first message, or one whose timestamp is 0, has no range to show, so the
        // page closes before any grid setup.
        MsgTemporaryModel firstMsg = DbHelper.getInstance().getFirstMsg(isPrivate, chatType, localId);
        if ((firstMsg == null || firstMsg.getTimesTamp() == 0)) {
            finish();
            return;
        }

        chatSearchMsgDialog = new ChatSearchMsgDialog(this, getString(R.string.date_search));
        chatSearchMsgDialog.show();

        // Timestamp times 1000L is computed as a long before it is passed on with the chosen date.
        calendarModelList = CalendarHelper.getCalendarModelList(this, firstMsg.getTimesTamp() * 1000L, chooseYear, chooseMonth, chooseDay);
        adapter = new CalendarDialogAdapter(this);

        // Seven spans per row; SpecialSpanSizeLookup lets TOP cells take the whole row.
        MyGridLayoutManager manager = new MyGridLayoutManager(this, 7);
        manager.setOrientation(MyGridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new SpecialSpanSizeLookup());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(calendarModelList);
        adapter.setOnItemSelectedListener(new CalendarDialogAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Only in-range cells with a timestamp above 0 produce a result; other taps do
                // nothing and the page stays open.
                if (calendarModelList.size() > position && calendarModelList.get(position).getTimesTamp() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("timesTamp", calendarModelList.get(position).getTimesTamp());
                    intent.putExtra("chooseYear", calendarModelList.get(position).getYear());
                    intent.putExtra("chooseMonth", calendarModelList.get(position).getMonth());
                    intent.putExtra("chooseDay", calendarModelList.get(position).getDay());
                    intent.putExtra("msgId", calendarModelList.get(position).getMsgId());
                    setResult(RESULT_OK, intent);
                    Utils.finish(CalendarActivity.this);
                }
            }
        });

        // Runs the query and the matching off the main thread. It edits calendarModelList in
        // place, and the adapter only receives the result through replaceData on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<CalendarModel> currentList = DbHelper.getInstance().getCalendarModel(isPrivate, chatType, localId);
                for (CalendarModel msgDayModel : currentList) {
                    int index = 0;
                    for (CalendarModel calendarModel : calendarModelList) {
                        // A cell matches a message day when it is a non-empty CON cell whose year,
                        // month and day equal the message timestamp times 1000L. The matching cell
                        // is replaced at its index by a copy that carries that timestamp and the
                        // message id.
                        if (!calendarModel.isEmpty() && calendarModel.getType() == CalendarModel.CON && CalendarHelper.equalTimesTamp(CalendarActivity.this, calendarModel.getYear(), calendarModel.getMonth(), calendarModel.getDay(), msgDayModel.getTimesTamp() * 1000L)) {
                            CalendarModel newCalendarModel = CalendarHelper.newCalendarModel(calendarModel, msgDayModel.getTimesTamp());
                            newCalendarModel.setMsgId(msgDayModel.getMsgId());
                            ChatHelper.replaceAll(calendarModelList, index, newCalendarModel);
                        }
                        // index counts every cell, matched or not, so it always equals the
                        // position of calendarModel in the list.
                        index++;
                    }
                }
                // The dialog, the adapter and the list's scroll are touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chatSearchMsgDialog.dismiss();
                        // Cleared so onDestroy no longer tries to dismiss it.
                        chatSearchMsgDialog = null;
                        adapter.replaceData(calendarModelList);
                        // Scrolling happens in the callback from
                        // ChatHelper.monitorRecyclerViewInThread, not right away. With 40 items it
                        // goes to position 39, and with none it goes to 0.
                        ChatHelper.monitorRecyclerViewInThread(recyclerView, new CommonCallBack() {
                            @Override
                            public void callback() {
                                manager.scrollToPosition(adapter.getItemCount() == 0 ? 0 : adapter.getItemCount() - 1);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is wired to this listener.
        if (view.getId() == R.id.iv_left) {
            Utils.finish(CalendarActivity.this);
        }
    }

    /**
     * TOP cells fill all 7 spans and every other cell takes 1. With an empty list, any position
     * gets 7.
     */
    class SpecialSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            if (calendarModelList.size() > 0) {
                if (calendarModelList.get(position).getType() == CalendarModel.TOP) {
                    return 7;
                }
                return 1;
            }
            return 7;
        }
    }
}
