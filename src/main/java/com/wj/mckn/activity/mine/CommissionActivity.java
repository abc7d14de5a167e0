/*
 * Shows a list of monthly commission records with four summed totals above it. onCreate binds the
 * views and starts one CommissionListTask. The task's success callback converts the "_cmilst" JSON
 * string into CommissionMonth objects and passes them to showData, which fills the list, and to
 * show, which fills the totals. The list data is kept in commissionMonthList, so onCreate must
 * create that list before LoadData runs. Rows are drawn by the inner MyListAdapter, which caches
 * each row's child views in a ViewHolder.
 */
package com.wj.mckn.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mckn.kndx.R;
import com.wj.mckn.abstracts.BaseActivity;
import com.wj.mckn.async.CommissionListTask;
import com.wj.mckn.controls.topnav.AbstractNavLMR;
import com.wj.mckn.entities.CommissionMonth;
import com.wj.mckn.jsonconverter.CommissionListJsonConverter;
import com.wj.mckn.services.AbstractAsyncCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommissionActivity extends BaseActivity {

	private TextView tv_pay_total;
	private TextView tv_no_pay_total;
	private TextView tv_subsidy_total;
	private TextView tv_total_pay;
	private ListView list;
	protected List<CommissionMonth> commissionMonthList = null;// 列表数据
	protected ArrayAdapter<CommissionMonth> dataAdapter = null; // 列表适配器

	private AbstractNavLMR nav = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_commission);

		nav = (AbstractNavLMR) this.findViewById(R.id.top_nav);
		nav.setOnLeftClickListener(new AbstractNavLMR.OnNavClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_pay_total = (TextView) findViewById(R.id.tv_pay_total);
		tv_no_pay_total = (TextView) findViewById(R.id.tv_no_pay_total);
		tv_subsidy_total = (TextView) findViewById(R.id.tv_subsidy_total);
		tv_total_pay = (TextView) findViewById(R.id.tv_total_pay);

		list = (ListView) findViewById(R.id.commission_lv);
		commissionMonthList = new ArrayList<CommissionMonth>();
		// Runs after commissionMonthList is created, because the task's callback appends into it.
		LoadData();
	}

	private void LoadData() {
		new CommissionListTask(CommissionActivity.this,
				new AbstractAsyncCallBack<Map<String, String>>(
						CommissionActivity.this) {
					@Override
					public void OperatedSuccess(Map<String, String> obj) {
						// The months arrive as a JSON string under the "_cmilst" key of the task's
						// result map, and the converter turns that string into CommissionMonth
						// objects.
						List<CommissionMonth> clst = new CommissionListJsonConverter()
								.JsonToObjList(obj.get("_cmilst"));
						showData(clst);// 显示数据
						show(clst);
					}
				}).execute();
	}

	// 佣金信息
	private void show(List<CommissionMonth> clst) {
		// Adds each of the four commission fields across all months as doubles and prints the sums
		// with String.valueOf. For example, months paying 10.5 and 4 make tv_pay_total show
		// "14.5", and an empty list shows "0.0" in every total.
		double paytotal = 0;
		double nopaytotal = 0;
		double subsidytotal = 0;
		double totalpay = 0;
		for (int i = 0; i < clst.size(); i++) {
			paytotal += clst.get(i).PayCommission;
			nopaytotal += clst.get(i).NoPayCommission;
			subsidytotal += clst.get(i).SubsidyCommission;
			totalpay += clst.get(i).TotalCommission;
		}
		tv_pay_total.setText(String.valueOf(paytotal));
		tv_no_pay_total.setText(String.valueOf(nopaytotal));
		tv_subsidy_total.setText(String.valueOf(subsidytotal));
		tv_total_pay.setText(String.valueOf(totalpay));

	}

	// 展示数据
	private void showData(List<CommissionMonth> clst) {
		// A null list adds nothing, but an adapter is still set over whatever commissionMonthList
		// already holds.
		if (clst != null)
			commissionMonthList.addAll(clst);

		// A new adapter is built over commissionMonthList on every call instead of the old one
		// being notified.
		dataAdapter = new MyListAdapter(CommissionActivity.this,
				commissionMonthList);
		// setup custom adapter

		list.setAdapter(dataAdapter);
	}

	/**
	 * Holds one row's child views so a recycled row can be refilled without looking them up again.
	 * It travels with the row as the row's view tag.
	 */
	public final class ViewHolder {
		private TextView tv_date;
		private TextView tv_pay;
		private TextView tv_no_pay;
		private TextView tv_subsidy;
		private TextView tv_total;
	}

	public class MyListAdapter extends ArrayAdapter<CommissionMonth> {

		private LayoutInflater inflater = null;
		private Activity activity;

		public MyListAdapter(Activity activity, List<CommissionMonth> listItems) {
			// Resource id 0 is passed because getView inflates commission_list_menu itself instead
			// of using a default layout from the base adapter.
			super(activity, 0, listItems);
			this.activity = activity;
			this.inflater = LayoutInflater.from(this.activity);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommissionMonth commissionMonth = this.getItem(position);
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls to findViewById() on each row.
			ViewHolder holder;
			// When convertView is not null, we can reuse it directly;
			// otherwise, we create one.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.commission_list_menu, null);
				holder.tv_date = (TextView) convertView.findViewById(
						R.id.tv_date);
				holder.tv_pay = (TextView) convertView
						.findViewById(R.id.tv_pay);
				holder.tv_no_pay = (TextView) convertView
						.findViewById(R.id.tv_no_pay);
				holder.tv_subsidy = (TextView) convertView
						.findViewById(R.id.tv_subsidy);
				holder.tv_total = (TextView) convertView
						.findViewById(R.id.tv_total);
				// Storing the holder as the tag is what lets the else branch get it back when this
				// row view is handed in again for reuse.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every field is set on every call, whether the row is new or reused, so no value from
			// the row's previous item remains.
			holder.tv_date.setText(commissionMonth.Date);
			holder.tv_pay.setText(String.valueOf(commissionMonth.PayCommission));
			holder.tv_no_pay.setText(String.valueOf(commissionMonth.NoPayCommission));
			holder.tv_subsidy.setText(String.valueOf(commissionMonth.SubsidyCommission));
			holder.tv_total.setText(String.valueOf(commissionMonth.TotalCommission));

			return convertView;
		}
	}

}
