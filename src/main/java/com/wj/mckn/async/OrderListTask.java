/*
 * Task that passes the state string under the key "state" to OrderService.GetOrderList.
 * StateAllFragment reads the order list from the reply's "_olst" value.
 */
package com.wj.mckn.async;

import android.content.Context;

import com.wj.mckn.services.OrderService;
import com.wj.mckn.services.IAsyncCallBack;

import java.util.Map;

/**
 * 获取某状态(31为全部)的我的订单。
 */
public class OrderListTask extends AbstractServiceTask
{
	public OrderListTask(String state, Context context, IAsyncCallBack<Map<String, String>> callBack)
	{
		super(callBack);
		params.put("state", state);
	}

	@Override
	protected Map<String, Object> CallService(Map<String, String> params) throws Exception
	{
		return OrderService.GetOrderList(params);
	}
}
