/*
 * Lists the user's deposit records. onCreate binds the back arrow and the list, creates
 * depositDetailList and then starts one DepositListTask. The task's success callback converts the
 * "_deplst" JSON string into DepositDetail objects and passes them to showData. showData appends
 * them to depositDetailList and sets a new MyListAdapter on the list, whose getView fills each row
 * from one record through a cached ViewHolder.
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
import com.wj.mckn.async.DepositListTask;
import com.wj.mckn.controls.topnav.AbstractNavLMR;
import com.wj.mckn.entities.DepositDetail;
import com.wj.mckn.jsonconverter.DepositListJsonConverter;
import com.wj.mckn.services.AbstractAsyncCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DepositActivity extends BaseActivity {

	private ListView list;
	private AbstractNavLMR nav = null;
	private List<DepositDetail> depositDetailList = null;// 列表数据
	protected ArrayAdapter<DepositDetail> dataAdapter = null; // 列表适配器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_deposit);

		nav = (AbstractNavLMR) this.findViewById(R.id.top_nav);
		nav.setOnLeftClickListener(new AbstractNavLMR.OnNavClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		list = (ListView) findViewById(R.id.deposit_lv);

		depositDetailList = new ArrayList<DepositDetail>();
		// Must come after depositDetailList is created, because showData appends into it.
		LoadData();
	}

	private void LoadData() {
		new DepositListTask(DepositActivity.this,
				new AbstractAsyncCallBack<Map<String, String>>(
						DepositActivity.this) {
					@Override
					public void OperatedSuccess(Map<String, String> obj) {
						// The records are read from the "_deplst" key of the task's result map.
						List<DepositDetail> depositDetail = new DepositListJsonConverter()
								.JsonToObjList(obj.get("_deplst"));
						showData(depositDetail);// 显示数据
					}
				}).execute();
	}

	// 展示数据
	private void showData(List<DepositDetail> depositDetail) {
		// A null result skips the append, but an adapter is still set over the existing list.
		if (depositDetail != null)
			depositDetailList.addAll(depositDetail);

		dataAdapter = new MyListAdapter(DepositActivity.this,
				depositDetailList);
		// setup custom adapter

		list.setAdapter(dataAdapter);
	}

	/**
	 * Caches the four text views of one row. It is stored as the row view's tag so a reused row
	 * can skip the lookups.
	 */
	public final class ViewHolder {
		private TextView tv_date;
		private TextView tv_order;
		private TextView tv_deposit_type;
		private TextView tv_price;
	}

	public class MyListAdapter extends ArrayAdapter<DepositDetail> {

		private LayoutInflater inflater = null;
		private Activity activity;

		public MyListAdapter(Activity activity, List<DepositDetail> listItems) {
			// Layout id 0 goes to the base class because getView inflates deposit_list_menu
			// itself.
			super(activity, 0, listItems);
			this.activity = activity;
			this.inflater = LayoutInflater.from(this.activity);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DepositDetail depositDetail = this.getItem(position);
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls to findViewById() on each row.
			ViewHolder holder;
			// When convertView is not null, we can reuse it directly;
			// otherwise, we create one.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.deposit_list_menu, null);
				holder.tv_date = (TextView) convertView
						.findViewById(R.id.tv_date);
				holder.tv_order = (TextView) convertView
						.findViewById(R.id.tv_order);
				holder.tv_deposit_type = (TextView) convertView
						.findViewById(R.id.tv_deposit_type);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				// The else branch relies on this tag to get the holder back when the row is
				// recycled.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// All four fields are rewritten each time, so a reused row shows only the current
			// record. Only DepositPrice goes through String.valueOf; the other fields are set
			// directly.
			holder.tv_date.setText(depositDetail.Date);
			holder.tv_order.setText(depositDetail.OrderID);
			holder.tv_deposit_type.setText(depositDetail.DepositType);
			holder.tv_price.setText(String.valueOf(depositDetail.DepositPrice));

			return convertView;
		}
	}
}
