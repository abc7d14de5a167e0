/*
 * Task that fetches deposit records from DepositListService with an empty parameter map and passes
 * the string-valued reply to the callback.
 */
package com.wj.mckn.async;

import android.content.Context;

import com.wj.mckn.services.DepositListService;
import com.wj.mckn.services.IAsyncCallBack;

import java.util.Map;

/**
 * 获取押金明细。
 */
public class DepositListTask extends AbstractServiceTask
{
	public DepositListTask(Context context, IAsyncCallBack<Map<String, String>> callBack)
	{
		super(callBack);
	}

	@Override
	protected Map<String, Object> CallService(Map<String, String> params) throws Exception
	{
		return DepositListService.GetDepositList(params);
	}
}
