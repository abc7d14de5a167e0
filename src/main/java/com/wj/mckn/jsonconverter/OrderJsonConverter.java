/*
 * Turns server JSON into Order objects. The JSON is parsed into a flat string map, or a list of
 * such maps. MapToSingle copies each key into the matching Order field and hands the nested goods
 * JSON to GoodsJsonConverter.
 */
package com.wj.mckn.jsonconverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.wj.mckn.entities.Order;
import com.wj.mckn.utils.TypeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderJsonConverter extends AbstractJsonConverter<Order>
{
	@Override
	public String ObjToJson(Order obj) {
		return null;
	}

	@Override
	public Order JsonToObj(String json) {
		Order order = null;
		
		Map<String,String> result = JSON.parseObject(json, new TypeReference<Map<String,String>>(){});
		// An empty or null parse result gives null instead of an Order.
		if(result!=null && result.size()>0)
			order = MapToSingle(result); 
			
		return order;
	}
	
	private Order MapToSingle(Map<String,String> result)
	{
		Order order = null;
		if(result!=null && result.size()>0)
		{
			order = new Order();
			order.OrderId = result.get("odid");
			order.OrderTime = result.get("odt");
			// Only the total passes an explicit default of 0; the other numbers use TypeUtil's
			// single-argument overloads.
			order.TotalMoney = TypeUtil.toDouble(result.get("tolm"),0);
			order.PayMoney = TypeUtil.toDouble(result.get("paym"));
			order.ExpressMoney = TypeUtil.toDouble(result.get("coms"));
			order.GoodsNum = TypeUtil.toInt(result.get("toln"));
			order.State = TypeUtil.toInt(result.get("state"));
			order.PayTypeId = TypeUtil.toInt(result.get("paytp"));
			order.PayTypeName = result.get("paytpn");
			order.LatestTime = result.get("arvtime");
			order.OperateType = result.get("opsts");
			order.ShopID = result.get("spid");
			order.ShopName = result.get("spn");
			order.Addr = result.get("buyaddr");
			order.ShopPhone = result.get("sptel");
			order.ExpressPhone = result.get("distel");
			
			// The buy-prefixed keys fill the Restaurant fields, while buyaddr above fills Addr.
			order.RestaurantID = result.get("buyid");
			order.RestaurantName = result.get("buyn");
			order.RestaurantPhone = result.get("buytel");
			
			// A separate GoodsJsonConverter parses the _gdlst value, so the goods list follows
			// that converter's rules, not this one's.
			order.GoodsList = new GoodsJsonConverter().JsonToObjList(result.get("_gdlst"));
		}
		
		return order;
	}

	@Override
	public List<Order> JsonToObjList(String json) {
		List<Order> returnValue = null;
		
		List<Map<String,String>> result = JSON.parseObject(json, new TypeReference<List<Map<String,String>>>(){});
		// An empty array gives null, not an empty list. Entries for which MapToSingle returns
		// null, meaning null or empty maps, are skipped.
		if(result!=null && result.size()>0)
		{
			returnValue = new ArrayList<Order>();
			for(Map<String,String> r : result)
			{
				Order item = MapToSingle(r);
				if(item!=null)
				{
					returnValue.add(item);
				}
			}
		}
		
		return returnValue;
	}

	@Override
	public String ObjListToJson(List<Order> objList) {
		return null;
	}
}
