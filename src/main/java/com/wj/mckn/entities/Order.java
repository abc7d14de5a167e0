/*
 * Serializable order record whose public fields OrderJsonConverter fills directly from a server
 * map. Text fields start as empty strings and numbers as zero, so an unfilled instance reads as
 * blank. The converter overwrites them with whatever the map holds, which is null when a key is
 * missing.
 */
package com.wj.mckn.entities;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.List;

@SuppressLint("DefaultLocale") 
public class Order implements Serializable
{
	/**
	 *	序列化版本号。
	*/
	private static final long serialVersionUID = -7465837032895572202L;
	
	public String OrderId = "";				//订单号
	
	public String OrderTime ="";			//下单时间
	
	public int PayTypeId = 0;				//支付方式编号
	
	public String PayTypeName ="";			//支付方式名称
	
	public String LatestTime ="";			//最晚送达时间
	
	public int State = 0;					//状态
	
	/**
	 * Unlike the other text fields this one starts as null, so callers must null-check it even on
	 * a fresh instance.
	 */
	public String OperateType;				//操作类型
	
	public String ShopID = "";				//商铺编号
	
	public String ShopName = "";			//商铺名称
	
	public String ShopPhone = "";			//商铺电话
	
	public String Addr = "";				//餐厅地址
	
	public String ExpressPhone = "";		//送货人电话
	
	public int GoodsNum = 0;				//商品数量
	
	public double TotalMoney = 0;			//订单商品金额
	
	public double PayMoney = 0;				//实付金额
	
	/**
	 * Stays null until the converter assigns the list it parses from the nested goods JSON.
	 */
	public List<Goods> GoodsList = null;
	
	public String RestaurantID = "";		//餐厅编号

	public String RestaurantName = "";		//餐厅名称

	public String RestaurantPhone = "";		//餐厅电话
	
	public double ExpressMoney = 0;			//配送费
}
