/*
 * Fetches the system configuration with one QueryMapString call, so every value in the result is a
 * string.
 */
package com.wj.mckn.services;

import java.util.Map;

public class SystemConfigService
{
	private static final String GET_CONFIG_URL = "SysConfig/GetConfig";

	/**<pre>获取系统配置</pre>*/
	public static Map<String,Object> GetConfig(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();
		
		return service.QueryMapString(BusinessFunction.getFullWSUrl(GET_CONFIG_URL), params);
	}
}
