/*
 * Thin wrappers that resolve a relative endpoint into a full web-service URL with
 * BusinessFunction. Each one runs it through DefaultServices.QueryMapString with the caller's
 * parameters; any failure comes back to the caller as an exception.
 */
package com.wj.mckn.services;

import java.util.Map;

public class CommissionListService
{
	/**<pre>查看提成列表</pre>*/
	private static final String GET_MONTH_COMMISSION_URL = "ExpCommision/GetMonthList";
	/**
	 * Delivery-reward endpoint, queried the same way as the monthly commission list above.
	 */
	private static final String GET_DELIVERY_REWARD_URL = "ExpOrder/GetOrderDeliveryRewardForDelivery";
	
	public static Map<String,Object> CommissionListDetail(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();
		
		return service.QueryMapString(BusinessFunction.getFullWSUrl(GET_MONTH_COMMISSION_URL), params);
	}
	
	public static Map<String,Object> GetDeliveryRewardList(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();
		
		return service.QueryMapString(BusinessFunction.getFullWSUrl(GET_DELIVERY_REWARD_URL), params);
	}
}
