/*
 * Wraps the deposit-list endpoint. getFullWSUrl makes the path absolute and QueryMapString sends
 * it, so the list comes back as JSON text.
 */
package com.wj.mckn.services;

import java.util.Map;

public class DepositListService
{
	private static final String GET_DEPOSIT_LIST_URL = "ExpDeposit/GetDepositList";

	/**<pre>查看押金列表</pre>*/
	public static Map<String,Object> GetDepositList(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();
		
		return service.QueryMapString(BusinessFunction.getFullWSUrl(GET_DEPOSIT_LIST_URL), params);
	}
}
