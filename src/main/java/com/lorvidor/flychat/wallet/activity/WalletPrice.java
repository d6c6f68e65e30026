/*
 * Shows a vertical list of WalletPriceModel rows, titled "price", with a back button. initView
 * builds the header and attaches a WalletPriceAdapter that uses the item_walletprice row layout.
 * initData loads nothing, and onDestroy undoes the page and EventBus registrations made in
 * initView.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.wallet.adapter.WalletPriceAdapter;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletPriceModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WalletPrice extends BaseActivity {
    /**
     * Page key passed to HttpCallCancelHelper, registered in initView and released in onDestroy.
     */
    public static final String ACT_NAME = "WalletPrice";

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<WalletPriceModel> walletPriceModels = new ArrayList<>();
    WalletPriceAdapter adapter;

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_price;
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy, under the same ACT_NAME.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.price);
        ivLeft.setOnClickListener(this);
        setDampingEffect(smartRefreshLayout);
        // The layout manager is set before the adapter is attached, and its orientation is fixed
        // as vertical.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given only the context and the row layout id; no list is passed in here.
        adapter=new WalletPriceAdapter(this,R.layout.item_walletprice);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Empty: this screen does no loading of its own once the views are set up.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Closes any dialog WalletHelper still holds, so it does not outlive this screen.
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has a click listener set here, so other ids fall through without
        // effect.
        int id = v.getId();
        switch (id) {
            case R.id.iv_left:
                Utils.finish(this);
                break;
        }
    }
}
