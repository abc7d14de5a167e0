/*
 * Fetches one order's detail by sending the caller's parameters to the order-detail web-service
 * endpoint through DefaultServices.QueryMapString, returning its result map.
 */
package com.wj.mckn.services;

import java.util.Map;

public class OrderDetailService 
{
	private static final String GET_ORDER_DETAIL_URL = "ExpOrder/GetOrderDetail";
	
	/**<pre>获取订单详情</pre>*/
	public static Map<String,Object> GetOrderDetail(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();
		
		return service.QueryMapString(BusinessFunction.getFullWSUrl(GET_ORDER_DETAIL_URL), params);
	}
}
