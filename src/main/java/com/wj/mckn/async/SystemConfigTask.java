/*
 * Task that sends the city under the key "city" to SystemConfigService.GetConfig. The
 * string-valued configuration map reaches the callback when the code is "0".
 */
package com.wj.mckn.async;

import android.content.Context;

import com.wj.mckn.services.SystemConfigService;
import com.wj.mckn.services.IAsyncCallBack;

import java.util.Map;

/**
 * 获取系统配置。
 */
public class SystemConfigTask extends AbstractServiceTask
{
	public SystemConfigTask(String city, Context context, IAsyncCallBack<Map<String, String>> callBack)
	{
		super(callBack);
		params.put("city", city);
	}

	@Override
	protected Map<String, Object> CallService(Map<String, String> params) throws Exception
	{
		return SystemConfigService.GetConfig(params);
	}
}
