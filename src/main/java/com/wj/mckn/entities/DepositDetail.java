/*
 * Serializable record of one deposit entry, built by DepositListJsonConverter from the date, odid,
 * deptp and depm fields.
 */
package com.wj.mckn.entities;

import java.io.Serializable;

public class DepositDetail implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String Date = "";				//日期

	public String OrderID = "";				//订单号

	public String DepositType = "";			//押金类型

	public double DepositPrice = 0;			//押金金额
}
