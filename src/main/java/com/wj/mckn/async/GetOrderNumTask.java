/*
 * Task that asks OrderService.GetOrderNumList for the order count of each state, sending no
 * parameters, and routes the reply through AbstractServiceTask's code check.
 */
package com.wj.mckn.async;

import android.content.Context;

import com.wj.mckn.services.OrderService;
import com.wj.mckn.services.IAsyncCallBack;

import java.util.Map;

/**
 * 获取我的订单各状态的数量。
 */
public class GetOrderNumTask extends AbstractServiceTask
{
	public GetOrderNumTask(Context context, IAsyncCallBack<Map<String, String>> callBack)
	{
		super(callBack);
	}

	@Override
	protected Map<String, Object> CallService(Map<String, String> params) throws Exception
	{
		return OrderService.GetOrderNumList(params);
	}
}
