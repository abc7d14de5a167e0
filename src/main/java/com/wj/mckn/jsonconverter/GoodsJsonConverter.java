package com.wj.mckn.jsonconverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.wj.mckn.entities.Goods;
import com.wj.mckn.utils.TypeUtil;

import java.util.Map;

public class GoodsJsonConverter extends AbstractJsonConverter<Goods>
{
	@Override
	public Goods JsonToObj(String json) {
		Goods item = null;
		
		Map<String,String> result = JSON.parseObject(json, new TypeReference<Map<String,String>>(){});
		// An empty object returns null, so JsonToObjList skips it.
		if(result!=null && result.size()>0)
		{
			item = new Goods();
			item.GoodsId = result.get("gdid");
			item.GoodsName = result.get("gdn");
			item.Price = TypeUtil.toDouble(result.get("price"));
			item.Num = TypeUtil.toInt(result.get("num"));
		}
		
		return item;
	}
}
