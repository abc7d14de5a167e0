/*
 * Base class for entity converters. Subclasses parse one JSON object in JsonToObj, and the list
 * method and the serialization methods build on it with fastjson.
 */
package com.wj.mckn.jsonconverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体与服务器JSON之间的转换。
 */
public abstract class AbstractJsonConverter<T>
{
	public String ObjToJson(T obj)
	{
		return JSON.toJSONString(obj);
	}

	public abstract T JsonToObj(String json);

	/**
	 * JSON数组逐项用JsonToObj转换；为空时返回null。
	 */
	public List<T> JsonToObjList(String json)
	{
		List<T> returnValue = null;
		JSONArray result = JSON.parseArray(json);
		if(result!=null && result.size()>0)
		{
			returnValue = new ArrayList<T>();
			for(Object r : result)
			{
				// Each element is turned back into text for JsonToObj, and null results are
				// dropped; if every item is dropped, an empty list is returned rather than null.
				T item = JsonToObj(JSON.toJSONString(r));
				if(item!=null)
				{
					returnValue.add(item);
				}
			}
		}
		
		return returnValue;
	}

	public String ObjListToJson(List<T> objList)
	{
		return JSON.toJSONString(objList);
	}
}
