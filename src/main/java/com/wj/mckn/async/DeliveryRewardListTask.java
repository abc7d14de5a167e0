/*
 * Task that sends the month under the key "month" to CommissionListService.GetDeliveryRewardList.
 * The string is passed unchecked, so its format is up to the caller.
 */
package com.wj.mckn.async;

import android.content.Context;

import com.wj.mckn.services.CommissionListService;
import com.wj.mckn.services.IAsyncCallBack;

import java.util.Map;

/**
 * 获取某月(yyyy-MM)的配送时效奖罚订单及合计。
 */
public class DeliveryRewardListTask extends AbstractServiceTask
{
	public DeliveryRewardListTask(String month, Context context, IAsyncCallBack<Map<String, String>> callBack)
	{
		super(callBack);
		params.put("month", month);
	}

	@Override
	protected Map<String, Object> CallService(Map<String, String> params) throws Exception
	{
		return CommissionListService.GetDeliveryRewardList(params);
	}
}
