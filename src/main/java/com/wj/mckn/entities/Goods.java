/*
 * Serializable line item with an id, a name, a unit price and a quantity, filled by
 * GoodsJsonConverter.
 */
package com.wj.mckn.entities;

import java.io.Serializable;

public class Goods implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String GoodsId = "";				//商品编号

	public String GoodsName = "";			//商品名称

	public double Price = 0;				//单价

	public int Num = 0;						//数量
}
