package com.wj.mckn.jsonconverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.wj.mckn.entities.CommissionMonth;
import com.wj.mckn.utils.TypeUtil;

import java.util.Map;

public class CommissionListJsonConverter extends AbstractJsonConverter<CommissionMonth>
{
	@Override
	public CommissionMonth JsonToObj(String json) {
		CommissionMonth item = null;
		
		Map<String,String> result = JSON.parseObject(json, new TypeReference<Map<String,String>>(){});
		// An empty object gives null, which JsonToObjList then drops from the list.
		if(result!=null && result.size()>0)
		{
			item = new CommissionMonth();
			// A missing "date" key sets Date to null, replacing the field's initial value.
			item.Date = result.get("date");
			item.PayCommission = TypeUtil.toDouble(result.get("paycmi"));
			item.NoPayCommission = TypeUtil.toDouble(result.get("nopaycmi"));
			item.SubsidyCommission = TypeUtil.toDouble(result.get("subcmi"));
			item.TotalCommission = TypeUtil.toDouble(result.get("totcmi"));
		}
		
		return item;
	}
}
