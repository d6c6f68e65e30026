/*
 * Lets the user choose between two group types. Checking rb_public shows the text field and the
 * public tip and hides the private block. Checking rb_private does the reverse and lets a tap on
 * tvLink copy its text to the system clipboard. Taps on each row are forwarded to its radio
 * button, so the group listeners do all the view switching. The page marks itself alive with
 * HttpCallCancelHelper in initView and destroyed in onDestroy, and it stays registered with
 * EventBusHelper from onCreate until onDestroy.
 */
package com.lorvidor.flychat.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.MyRadioGroup;
import com.lorvidor.italk.R;

public class GroupTypeActivity extends BaseActivity {
    /**
     * Key under which this page is marked alive and destroyed with HttpCallCancelHelper; both
     * calls must use the same value so the helper can match them.
     */
    public static final String ACT_NAME = "GroupTypeActivity";

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_bg)
    ImageView ivLeftBg;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.txt_right)
    TextView tvRight;
    @BindView(R.id.radio_group)
    MyRadioGroup myRadioGroup;
    @BindView(R.id.rb_public)
    RadioButton rbPublic;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;
    @BindView(R.id.rb_private)
    RadioButton rbPrivate;
    @BindView(R.id.ll_private)
    LinearLayout llPrivate;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.et_public_input)
    EditText etPublicInput;
    @BindView(R.id.tv_input_tip)
    TextView tvInputTip;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_private_view)
    LinearLayout llPrivateView;
    @BindView(R.id.sub_radio_group)
    MyRadioGroup myRadioGroupSub;
    @BindView(R.id.rb_show)
    RadioButton rbShow;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.rb_hide)
    RadioButton rbHide;
    @BindView(R.id.ll_hide)
    LinearLayout llHide;
    private Unbinder unbinder;
    // 系统剪贴板
    private ClipboardManager clipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any @BindView field is read; the returned Unbinder is kept in
        // unbinder.
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // 隐藏键盘
        hiddenKeyboard(etPublicInput);
        // Undoes the EventBusHelper.register call from onCreate, keeping the registration paired
        // over the activity's life.
        EventBusHelper.unregister(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_group_type;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(
                R.string.group_type_title));
        tvRight.setText(R.string.fly_btn_complete);
        tvRight.setVisibility(View.VISIBLE);

        // Switches layout on the top-level choice: rb_public calls changePrivateView, which shows
        // the input field, and rb_private calls changePublicView, which shows the private block;
        // any other id is ignored.
        myRadioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_public:
                        changePrivateView();
                        break;
                    case R.id.rb_private:
                        changePublicView();
                        break;
                }
            }
        });
        // Tapping the whole row clicks its radio button, which fires the group listener above just
        // as a direct tap on the button would.
        llPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbPublic.performClick();
            }
        });
        llPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbPrivate.performClick();
            }
        });

        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying works only while the private type is checked; in the public state a tap
                // on the link does nothing.
                if (rbPrivate.isChecked()) {
                    // 数据放入剪切板
                    ClipData clipData = null;
                    // The clip has no label and holds exactly the link text currently shown in
                    // tvLink.
                    clipData = ClipData.newPlainText(null, tvLink.getText());
                    clipboard.setPrimaryClip(clipData);
                    Utils.showShortToast(GroupTypeActivity.this, getResources().getString(
                            R.string.group_type_link_has_copy));
                }
            }
        });

        etPublicInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the error tip for fewer than 5 characters, e.g. "abcd" (length 4), and
                // hides it again once the input reaches 5 characters.
                if (s.toString().length() < 5) {
                    tvInputTip.setVisibility(View.VISIBLE);
                    tvInputTip.setText(getResources().getString(R.string.group_type_link_tip_error));
                } else {
                    tvInputTip.setVisibility(View.GONE);
                }
            }
        });

        myRadioGroupSub.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
            }
        });
        // These rows forward taps to their buttons in the same way, but the sub group's listener
        // is empty, so choosing show or hide only changes which button is checked.
        llShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbShow.performClick();
            }
        });
        llHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbHide.performClick();
            }
        });
    }

    /**
     * Fills the clipboard field that tvLink's click handler dereferences; that field stays null
     * until this method runs.
     */
    @Override
    protected void initData() {
        // 获取系统剪贴板
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

    }

    /**
     * Runs when rb_private is checked: it reveals the private block, hides both the input and its
     * error tip, and swaps tvTips to the private wording.
     */
    private void changePublicView() {
        llPrivateView.setVisibility(View.VISIBLE);
        etPublicInput.setVisibility(View.GONE);
        tvInputTip.setVisibility(View.GONE);
        tvTips.setText(getResources().getString(R.string.group_type_tip_private));
    }

    /**
     * Runs when rb_public is checked. tvInputTip's visibility is not touched here, so after
     * switching back it stays as changePublicView left it (GONE) until the text changes again and
     * the watcher re-evaluates it.
     */
    public void changePrivateView() {
        llPrivateView.setVisibility(View.GONE);
        etPublicInput.setVisibility(View.VISIBLE);
        tvTips.setText(getResources().getString(R.string.group_type_tip_public));
    }

    /**
     * Only iv_left reaches this handler, through the debounced listener set by the binding class,
     * and it closes the page with Utils.finish.
     */
    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Utils.finish(this);
                break;
        }
    }
}
