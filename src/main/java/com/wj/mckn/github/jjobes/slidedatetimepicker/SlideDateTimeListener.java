/*
 * Callback pair: one method receives the chosen Date, the other signals a cancel.
 */
package com.wj.mckn.github.jjobes.slidedatetimepicker;

import java.util.Date;

/**
 * 日期选择的回调：选定日期或取消。
 */
public interface SlideDateTimeListener
{
	void onDateTimeSet(Date date);

	void onDateTimeCancel();
}
