/*
 * Shows a list of complaint reasons loaded from a string array resource. A tap on a reason opens
 * ComplaintActivity with the tapped index plus the respondent id and type that the launcher passed
 * as extras. startComplaintType packs those two extras, and initData reads them back, loads the
 * reasons and refreshes the adapter. initView wires the list, a notice footer that opens
 * ComplaintNoticeActivity, and a static header. The page registers with HttpCallCancelHelper and
 * EventBusHelper in initView and undoes both in onDestroy, so the two calls stay paired.
 */
package com.lorvidor.flychat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ComplaintTypeActivity extends BaseActivity {
	public static final String ACT_NAME = "ComplaintTypeActivity";
	@BindView(R.id.iv_left)
	ImageView ivLeftBar;
	@BindView(R.id.txt_title)
	TextView tvTitleBar;
	@BindView(R.id.lvComplain)
	ListView lvComplain;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	/**
	 * Anonymous adapter that reads complaintDatas directly and keeps no copy, so any change to the
	 * array needs notifyDataSetChanged before it shows.
	 */
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public int getCount() {
			// Reports zero rows while complaintDatas is still null, so getView never indexes the
			// array before initData loads it.
			return complaintDatas == null ? 0 : complaintDatas.length;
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
		public View getView(final int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			// Usual recycling: a row is inflated and its holder stored as the tag only when no
			// recycled view is offered; otherwise the cached holder is reused.
			if (view == null) {
				view = View.inflate(ComplaintTypeActivity.this,
									R.layout.item_complant,
									null);
				holder = new ViewHolder();
				holder.initView(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tvTitle.setText(complaintDatas[i]);
			//如果是第一个
			if (i == 0) {
				// The background depends on position, and the i == 0 test is checked first, so a
				// single reason gets the top selector rather than the bottom one. With five
				// reasons: 0 gets top, 4 gets bottom, and 1 to 3 get centre.
				holder.rtBg.setBackground(ContextCompat.getDrawable(
						ComplaintTypeActivity.this,
						R.drawable.selector_item_top));
			}
			//如果是最后一个
			else if (i == complaintDatas.length - 1) {
				holder.rtBg.setBackground(ContextCompat.getDrawable(
						ComplaintTypeActivity.this,
						R.drawable.selector_item_bottom));
			}
			//中间
			else {
				holder.rtBg.setBackground(ContextCompat.getDrawable(
						ComplaintTypeActivity.this,
						R.drawable.selector_item_centre));
			}
			// The divider is hidden only on the final row and is checked apart from the
			// background, so a one-row list also loses its divider.
			if (complaintDatas != null &&
				complaintDatas.length > 0 &&
				complaintDatas.length - 1 == i) {
				holder.line.setVisibility(View.GONE);
			} else {
				holder.line.setVisibility(View.VISIBLE);
			}
			// A new listener is set on each bind because a recycled view would otherwise keep the
			// listener that captured its old index.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!FastClickUtil.noFastClick()) {
						return;
					}
					// The chosen reason is passed as its index into the complaint_reason array,
					// not as its text.
					ComplaintActivity.startComplaint(ComplaintTypeActivity.this,
													 i,
													 respondentId,
													 respondentType);
				}
			});
			return view;
		}

		class ViewHolder {
			View line;
			TextView tvTitle;
			RelativeLayout rtBg;

			void initView(View view) {
				line = view.findViewById(R.id.line);
				tvTitle = (TextView) view.findViewById(R.id.tvTitle);
				rtBg = (RelativeLayout) view.findViewById(R.id.rt_bg);
			}
		}
	};
	/**
	 * Filled in initData; null until then, which getCount allows for.
	 */
	private String[] complaintDatas;
	TextView tvFoot;
	private long respondentId;
	private int respondentType;

	public static void startComplaintType(Context context,
										  long respondentId,
										  int respondentType) {
		Intent intent = new Intent(context, ComplaintTypeActivity.class);
		intent.putExtra("respondentId",
						respondentId);
		intent.putExtra("respondentType",
						respondentType);
		context.startActivity(intent);
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_complaint_type;
	}

	@Override
	protected void initView() {
		HttpCallCancelHelper.getInstance()
				.markPageAlive(ACT_NAME);
		EventBusHelper.register(this);
		setDampingEffect(smartRefreshLayout);
		ivLeftBar.setVisibility(View.VISIBLE);
		ivLeftBar.setOnClickListener(this);
		tvTitleBar.setText(getString(R.string.yx_complaint_title));
		lvComplain.setAdapter(adapter);
		// The view held in header is added below as the list footer; tvFoot is kept so onClick can
		// recognise taps on it.
		View header = View.inflate(this,
								   R.layout.view_header_footer,
								   null);
		tvFoot = header.findViewById(R.id.tv_footer);
		tvFoot.setText(getString(R.string.yx_complaint_notice));
		tvFoot.setTextColor(getColor(R.color.tint_007ce6));
		tvFoot.setOnClickListener(this);
		lvComplain.addFooterView(header);
		View view = View.inflate(this,
								 R.layout.list_heart_complaint,
								 null);
		// The ListView wraps the adapter once headers and footers are added, so getView positions
		// still count only the reasons.
		lvComplain.addHeaderView(view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HttpCallCancelHelper.getInstance()
				.markPageDestroy(ACT_NAME);
		EventBusHelper.unregister(this);
	}

	@Override
	protected void initData() {
		if (getIntent() != null) {
			// Both id and type fall back to 0 when the extra is missing.
			respondentId = getIntent().getLongExtra("respondentId",
													0);
			respondentType = getIntent().getIntExtra("respondentType",
													  0);
		}
		complaintDatas = getResources().getStringArray(R.array.complaint_reason);
		// Needed because the adapter may already be attached with a zero count.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == ivLeftBar) {
			Utils.finish(this);
		} else if (v == tvFoot) {
			// The tap is dropped when noFastClick returns false, so a quick repeat does not open
			// the notice page again.
			if (!FastClickUtil.noFastClick()) {
				return;
			}
			Utils.startActivity(this,
								ComplaintNoticeActivity.class);
		}
	}
}
