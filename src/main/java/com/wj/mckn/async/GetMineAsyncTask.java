/*
 * Task that calls UserService.GetMine with no parameters; the callback receives the reply as
 * strings once AbstractServiceTask's code check passes.
 */
package com.wj.mckn.async;

import android.content.Context;

import com.wj.mckn.services.UserService;
import com.wj.mckn.services.IAsyncCallBack;

import java.util.Map;

/**
 * 获取我的信息：头像、昵称、佣金、押金、信用。
 */
public class GetMineAsyncTask extends AbstractServiceTask
{
	public GetMineAsyncTask(Context context, IAsyncCallBack<Map<String, String>> callBack)
	{
		super(callBack);
	}

	@Override
	protected Map<String, Object> CallService(Map<String, String> params) throws Exception
	{
		return UserService.GetMine(params);
	}
}
