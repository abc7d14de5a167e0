/*
 * Header cell data for MyTableView; id selects each data row's value, and getTestData fills these
 * fields from a JSON array.
 */
package com.wj.mckn.controls.table;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * MyTableView的表头单元格：文字、对应数据列id、宽度(dp)、类型。
 */
public class TableTitle
{
	public String text;
	public String id;
	public int width;
	public String type;

	/**
	 * 由JSON文本(可用单引号)生成单元格列表。
	 */
	public static List<TableTitle> getTestData(String json)
	{
		return JSON.parseArray(json, TableTitle.class);
	}
}
