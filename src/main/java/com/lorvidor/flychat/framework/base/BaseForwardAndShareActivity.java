/*
 * Base screen for picking a forward or share target. A contacts tab and a conversations tab are
 * held as fragments in one container, with a search mode that hides them. Subclasses are expected
 * to call initViewAndClickListener, then initFragment, then initSearchContent. The last one
 * refreshes the conversation fragment created by initFragment, and all three rely on the bound
 * views. Typing runs doSearch against the stored conversations, and changeSearch swaps between the
 * search panels and the tab panels.
 */
package com.lorvidor.flychat.framework.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.ContactAdapterHorizontal;
import com.lorvidor.flychat.adapter.ConversationAdapter;
import com.lorvidor.flychat.fragment.ContactFragment;
import com.lorvidor.flychat.fragment.ConversationFragment;
import com.lorvidor.flychat.manager.ConversationAdapterHelper;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.SoftKeyboardUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.WithBackgroundTextView;
import com.lorvidor.flychat.view.recycleleftandright.OnItemClickListener;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.flychat.view.recycleleftandright.widget.DefaultItemDecoration;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseForwardAndShareActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.tv_title2)
    public TextView tvTitle2;
    @BindView(R.id.lv_search)
    public SwipeRecyclerView lvSearch;
    @BindView(R.id.ll_search_horiziontal)
    public LinearLayout llSearchHorizontal;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.rlSearch)
    public RelativeLayout rlSearch;
    @BindView(R.id.tv_title3)
    public TextView tvTitle3;
    @BindView(R.id.ivCancel)
    public ImageView ivCancel;
    @BindView(R.id.fragment_container)
    public FrameLayout fragmentContainer;
    @BindView(R.id.tvSwitchLeft)
    public WithBackgroundTextView tvSwitchLeft;
    @BindView(R.id.tvSwitchRight)
    public WithBackgroundTextView tvSwitchRight;
    @BindView(R.id.rlBottom)
    public RelativeLayout rlBottom;

    public List<ConversationModel> searchConversations = new ArrayList<>();
    /**
     * Loaded from the database when the activity object is constructed, before onCreate, and shown
     * unchanged in the five-column contact grid.
     */
    public List<ContactModel> contactModelList = DbHelper.getInstance().getFriendContacts();
    public ContactAdapterHorizontal adapterHorizontal;
    public ConversationAdapter searchAdapter;
    public ConversationFragment conversationFragment;
    public ContactFragment contactFragment;
    /**
     * Index 0 is the contact fragment and index 1 the conversation fragment, matching the left and
     * right switch buttons.
     */
    public Fragment[] fragments;

    /**
     * Returns the runtime subclass's simple name, which is passed to both fragments as "actName".
     */
    public String getActivityName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The end icon from getIvEnd opens search mode and ivCancel closes it; the two switch
        // buttons pick tab 0 or 1.
        if (v == ivCancel) {
            changeSearch(false);
        } else if (v == getIvEnd()) {
            changeSearch(true);
        }else if (v == tvSwitchLeft){
            updateTab(0);
        }else if (v == tvSwitchRight){
            updateTab(1);
        }
    }

    public void initViewAndClickListener() {
        tvSwitchLeft.setText(R.string.yx_forward_contact);
        tvSwitchRight.setText(R.string.yx_forward_conversation);

        tvTitle2.setText(R.string.yx_forward_contact);
        getIvEnd().setOnClickListener(this);
        tvSwitchLeft.setOnClickListener(this);
        tvSwitchRight.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
    }

    /**
     * Both fragments get the same bundle with sorting hidden. Only the conversation fragment is
     * put in forward mode. Both are added at once and the contact tab starts visible, so later tab
     * changes only toggle hide and show.
     */
    public void initFragment() {
        //添加Fragment
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowSoryBy", false);
        bundle.putString("actName", getActivityName());
        conversationFragment = new ConversationFragment();
        conversationFragment.setForwardData(true);
        conversationFragment.setArguments(bundle);
        contactFragment = new ContactFragment();
        contactFragment.setArguments(bundle);

        fragments = new Fragment[]{contactFragment,conversationFragment};
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, contactFragment)
                .add(R.id.fragment_container, conversationFragment)
                .hide(conversationFragment).show(contactFragment).commit();
    }

    public void initSearchContent(){
        adapterHorizontal=new ContactAdapterHorizontal(this,R.layout.contact_item_horizontal,contactModelList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapterHorizontal);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        lvSearch.setLayoutManager(layoutManager);
        lvSearch.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.color_transparent), 0, 0));
        lvSearch.setHasFixedSize(true);
        searchAdapter = new ConversationAdapter(this, false);
        lvSearch.setOnItemClickListener(this);
        lvSearch.setAdapter(searchAdapter);
        // Requires initFragment to have run first, or conversationFragment is still null here.
        conversationFragment.refresh(1);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                doSearch(s.toString());
            }
        });
    }

    /**
     * Matches conversations whose username contains the text, ignoring case; conversations with an
     * empty username never match. For example, "al" finds "Alice" and "SALLY". Empty text clears
     * the results without querying the database and leaves the count title unchanged.
     */
    private void doSearch(String text) {
        searchConversations = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            llSearchHorizontal.setVisibility(View.VISIBLE);
            searchAdapter.replaceData(searchConversations);
            return;
        }

        List<ConversationModel> conversations = DbHelper.getInstance().getConversations();
        if (conversations != null){
            for (int i =0; i < conversations.size(); i++){
                ConversationModel model = conversations.get(i);
                String chatName = "";

                if (!TextUtils.isEmpty(model.getUsername())){
                    chatName = model.getUsername();
                }

                if (!TextUtils.isEmpty(chatName)){
                    if (chatName.toLowerCase().contains(text.toLowerCase())){
                        searchConversations.add(model);
                    }
                }
            }
        }

        // The count is set before sorting; sorting by last chat time changes only the order the
        // adapter shows.
        tvTitle3.setText(getResources().getString(R.string.conversation_count,String.valueOf(searchConversations.size())));
        //把消息列表按最后会话时间排序
        ConversationAdapterHelper.sortConversationByLastChatTime(searchConversations);
        searchAdapter.replaceData(searchConversations);
    }

    /**
     * True shows the search panels and hides the tabs, the bottom bar and the fragment container;
     * false does the reverse. Clearing the text fires the watcher when initSearchContent has added
     * it, which empties the result list before the keyboard is hidden.
     */
    public void changeSearch(boolean isShow) {
        if (isShow) {
            llSearchHorizontal.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            tvTitle2.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);

            // Shows the count from the last search, which is 0 until anything has been typed.
            tvTitle3.setText(getResources().getString(R.string.conversation_count,String.valueOf(searchConversations.size())));

            return;
        }

        llSearchHorizontal.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        tvTitle2.setVisibility(View.GONE);

        etSearch.setText("");
        llSearch.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        SoftKeyboardUtil.hideSoftKeyboard(BaseForwardAndShareActivity.this, etSearch);

    }

    @Override
    public int setContentView() {
        return R.layout.activity_forward_msgs;
    }

    /**
     * Hides the other fragment and shows the chosen one; only positions 0 and 1 have fragments.
     * commitAllowingStateLoss lets the switch go through even after the state has been saved. The
     * chosen button gets the focus colour and the other gets 0.
     */
    public void updateTab(int position){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragments[position == 0 ? 1 : 0]);
        ft.show(fragments[position]).commitAllowingStateLoss();

        if (position == 0){
            tvSwitchLeft.setWithBackgroundColor(ContextCompat.getColor(this,R.color.color_switch_focus));
            tvSwitchRight.setWithBackgroundColor(0);
        }else if (position == 1){
            tvSwitchLeft.setWithBackgroundColor(0);
            tvSwitchRight.setWithBackgroundColor(ContextCompat.getColor(this,R.color.color_switch_focus));
        }
    }
}
