/*
 * Fragment that fetches the orders for the state given in its arguments and lists them.
 * onCreateView inflates the layout and starts OrderListTask. On success the "_olst" JSON string is
 * converted to Order objects and handed to MyListAdapter, which fills one row per order.
 */
package com.wj.mckn.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mckn.kndx.R;
import com.wj.mckn.async.OrderListTask;
import com.wj.mckn.entities.Order;
import com.wj.mckn.jsonconverter.OrderJsonConverter;
import com.wj.mckn.services.AbstractAsyncCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个状态(参数"state"，31为全部)的订单列表。
 */
public class StateAllFragment extends Fragment {

	private ListView list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_fragment_state_all, container, false);
		// list is assigned before LoadData runs, so the callback always has a view to fill.
		list = (ListView) v.findViewById(R.id.order_lv);
		// LoadData runs on every view creation, so a fragment whose view is rebuilt fetches its
		// orders again.
		LoadData();
		return v;
	}

	private void LoadData() {
		// The "state" argument must be set by whoever creates this fragment; it is passed to the
		// request unchanged.
		new OrderListTask(getArguments().getString("state"), getActivity(),
				new AbstractAsyncCallBack<Map<String, String>>(getActivity()) {
					@Override
					public void OperatedSuccess(Map<String, String> obj) {
						// 没有订单时JsonToObjList返回null，显示空列表
						List<Order> olst = new OrderJsonConverter().JsonToObjList(obj.get("_olst"));
						list.setAdapter(new MyListAdapter(list.getContext(),
								olst != null ? olst : new ArrayList<Order>()));
					}
				}).execute();
	}

	public class MyListAdapter extends ArrayAdapter<Order> {

		public MyListAdapter(Context context, List<Order> listItems) {
			// Resource id 0 is never used for inflation, because getView inflates order_list_item
			// itself.
			super(context, 0, listItems);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Order order = this.getItem(position);
			// Recycled rows are reused, and all five text fields are overwritten below, so no
			// values from an earlier order remain.
			if (convertView == null)
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.order_list_item, parent, false);

			((TextView) convertView.findViewById(R.id.tv_order_id)).setText("订单号：" + order.OrderId);
			((TextView) convertView.findViewById(R.id.tv_order_time)).setText("下单时间：" + order.OrderTime);
			((TextView) convertView.findViewById(R.id.tv_restaurant)).setText("餐厅：" + order.RestaurantName);
			((TextView) convertView.findViewById(R.id.tv_address)).setText("地址：" + order.Addr);
			((TextView) convertView.findViewById(R.id.tv_money)).setText("金额：￥" + order.TotalMoney);
			return convertView;
		}
	}
}
