/*
 * Order operations against the web service: listing orders, counting them per state, and
 * cancelling one. Each method builds the full URL through BusinessFunction and hands the caller's
 * parameters to a new DefaultServices. Errors come back to the caller as exceptions.
 */
package com.wj.mckn.services;

import java.util.Map;

public class OrderService {
	
	private static final String GET_ORDER_LIST_URL = "ExpOrder/GetOrderList";
	
	private static final String CANCEL_ORDER_URL = "ExpOrder/CancelOrder";
	
	private static final String GET_ORDER_NUM_URL = "ExpOrder/GetOrderList4Cnt";

	/**<pre>获取我的订单列表</pre>*/
	public static Map<String,Object> GetOrderList(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();
		
		return service.QueryMapString(BusinessFunction.getFullWSUrl(GET_ORDER_LIST_URL), params);
	}
	
	/**<pre>获取我的订单各状态的数量</pre>*/
	public static Map<String,Object> GetOrderNumList(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();
		
		return service.QueryMapString(BusinessFunction.getFullWSUrl(GET_ORDER_NUM_URL), params);
	}
	
	/**<pre>取消订单</pre>*/
	public static Map<String,Object> CancelOrder(Map<String,String> params) throws Exception
	{
		DefaultServices<Map<String,String>> service = new DefaultServices<Map<String,String>>();	
		
		// Uses Execute rather than QueryMapString; this is the one call here that changes an order
		// instead of reading.
		return service.Execute(BusinessFunction.getFullWSUrl(CANCEL_ORDER_URL), params);
	}
}
