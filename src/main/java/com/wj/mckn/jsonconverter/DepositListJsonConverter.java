package com.wj.mckn.jsonconverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.wj.mckn.entities.DepositDetail;
import com.wj.mckn.utils.TypeUtil;

import java.util.Map;

public class DepositListJsonConverter extends AbstractJsonConverter<DepositDetail>
{
	@Override
	public DepositDetail JsonToObj(String json) {
		DepositDetail item = null;
		
		Map<String,String> result = JSON.parseObject(json, new TypeReference<Map<String,String>>(){});
		// A null or empty parse gives a null item, and missing keys leave the text fields null.
		if(result!=null && result.size()>0)
		{
			item = new DepositDetail();
			item.Date = result.get("date");
			item.OrderID = result.get("odid");
			item.DepositType = result.get("deptp");
			item.DepositPrice = TypeUtil.toDouble(result.get("depm"));
		}
		
		return item;
	}
}
