/*
 * Serializable record of one month's commission figures, filled from server JSON by
 * CommissionListJsonConverter.
 */
package com.wj.mckn.entities;

import java.io.Serializable;

public class CommissionMonth implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String Date = "";					//月份

	public double PayCommission = 0;			//已结算佣金

	public double NoPayCommission = 0;			//未结算佣金

	public double SubsidyCommission = 0;		//补贴

	public double TotalCommission = 0;			//合计
}
