/*
 * Task that requests monthly commission data from CommissionListService with no parameters; the
 * reply goes to the callback under AbstractServiceTask's code rules.
 */
package com.wj.mckn.async;

import android.content.Context;

import com.wj.mckn.services.CommissionListService;
import com.wj.mckn.services.IAsyncCallBack;

import java.util.Map;

/**
 * 获取每月佣金。
 */
public class CommissionListTask extends AbstractServiceTask
{
	public CommissionListTask(Context context, IAsyncCallBack<Map<String, String>> callBack)
	{
		super(callBack);
	}

	@Override
	protected Map<String, Object> CallService(Map<String, String> params) throws Exception
	{
		return CommissionListService.CommissionListDetail(params);
	}
}
