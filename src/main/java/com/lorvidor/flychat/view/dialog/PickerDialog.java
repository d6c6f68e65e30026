/*
 * Dialog with a wheel picker over the destroy_time string array that returns the chosen index on
 * confirm. The starting index comes from the constructor, is shown in onCreate and is replaced
 * each time a scroll settles. The confirm text sends the current index, while touching outside or
 * any other dismissal sends nothing.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.view.EasyPickerView;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerDialog extends Dialog implements View.OnClickListener {

    private Activity      context;
    private EasyPickerView pickerView;
    private List<String>  dataList = new ArrayList<>();
    private DataCallback  callBack;
    /**
     * Index into dataList; its first value comes from the caller, and after that it changes only
     * in onScrollFinished.
     */
    private int curSelect;

    private TextView      tvSure;

    public PickerDialog(Activity context, int curSelect, DataCallback callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
        this.context = context;
        this.curSelect = curSelect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_picker_chat);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is four fifths of the screen: 1080 px gives 1080*4/5 = 864. Multiplying before
        // dividing leaves integer truncation to the final step.
        layoutParams.width = DensityUtil.getScreenWidth(context) * 4 / 5;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);

        pickerView = findViewById(R.id.picker_view);
        tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);

        String[] mTmps = context.getResources().getStringArray(R.array.destroy_time);
        // Arrays.asList gives a fixed-size list backed by the resource array, replacing the empty
        // list set at construction.
        dataList = Arrays.asList(mTmps);
        pickerView.setRecycleMode(false);
        pickerView.setDataList(dataList,curSelect);
        pickerView.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {

            }

            @Override
            public void onScrollFinished(int curIndex) {
              // Only a finished scroll updates the choice, so confirming mid-scroll sends the last
              // settled index.
              curSelect = curIndex;
            }
        });


    }


    @Override
    public void onClick(View v) {
        if (v == tvSure){
            if (callBack !=null){
                callBack.callback(curSelect);
            }
        }
        dismiss();
    }

    /**
     * 定位到某项
     *
     * @param pos
     */
    public void moveIndex(int pos) {
        // Ignored before onCreate, while pickerView is null, and for positions at or past the list
        // size.
        if (pickerView == null || pos >= dataList.size()) {
            return;
        }
        pickerView.moveTo(pos);
    }
}
