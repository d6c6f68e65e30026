/*
 * A full-width action sheet anchored to the bottom of the screen, listing the given strings under
 * an optional title. The last entry is styled grey and only closes the sheet. Every other entry
 * reports its index through IntegerCallBack and then dismisses. The list adapter is a field
 * initializer, so it already exists when initView attaches it during onCreate.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.italk.R;

public class CommonBottomDialog extends Dialog {

    private Context context;
    private IntegerCallBack integerCallBack;
    private String[] itemStrs;
    private ListView lvContent;
    private TextView tvTitle;
    private String title;

    public CommonBottomDialog(Context ctx,String title, String[] strings, IntegerCallBack integerCallBack) {
        super(ctx, R.style.dialog);
        this.context = ctx;
        this.title = title;
        this.itemStrs = strings;
        this.integerCallBack = integerCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bottom_dialog);
        initView();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();  //获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度
        window.setAttributes(lp);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        lvContent = findViewById(R.id.lvContent);
        lvContent.setAdapter(adapter);

        View titleLine = findViewById(R.id.titleLine);
        // A null or empty title hides both the title and its divider, so the list starts at the
        // top of the sheet.
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        }else {
            tvTitle.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // A null array gives zero rows rather than an error.
            return itemStrs == null ? 0 : itemStrs.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View item = View.inflate(context, R.layout.item_bottom_dialog, null);
            TextView tvName = item.findViewById(R.id.tvName);
            View line = item.findViewById(R.id.line);
            View line10 = item.findViewById(R.id.line10);
            tvName.setText(itemStrs[position]);
            // Only the last row is grey and shows the thick separator instead of the thin one. For
            // example, with three strings, positions 0 and 1 are blue with a thin line, and
            // position 2 is grey.
            if (position == itemStrs.length - 1) {
                tvName.setTextColor(context.getColor(R.color.tint_999999));
                line.setVisibility(View.GONE);
                line10.setVisibility(View.VISIBLE);
            } else {
                tvName.setTextColor(context.getColor(R.color.tint_007ce6));
                line.setVisibility(View.VISIBLE);
                line10.setVisibility(View.GONE);
            }
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no callback set, taps do nothing at all, not even dismiss. With a
                    // callback, the last row only dismisses, and any other row reports its
                    // position first.
                    if (integerCallBack != null) {
                        if (position == itemStrs.length - 1) {
                            dismiss();
                            return;
                        }
                        integerCallBack.callback(position);
                        dismiss();
                    }
                }
            });
            return item;
        }
    };
}
