/*
 * Opens dg1's commission, deposit and delivery-reward screens from the profile and compares what
 * they show with figures worked out from CourierServer's orders, which are dated relative to the
 * current month. The reward table is checked for the current month, the previous month and a month
 * with no orders. It is also checked for recovering after a first load that was refused for lack
 * of a session.
 */
package com.wj.mckn;

import static com.wj.mckn.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mckn.kndx.R;
import com.wj.mckn.activity.main.MainActivity;
import com.wj.mckn.activity.mine.CommissionActivity;
import com.wj.mckn.activity.mine.DeliveryRewardActivity;
import com.wj.mckn.activity.mine.DepositActivity;
import com.wj.mckn.services.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest
{
	private static ListView loaded(android.app.Activity screen, int id) throws Exception
	{
		ListView list = (ListView) screen.findViewById(id);
		// The test treats a set adapter as the sign that the reply has been shown.
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void commissionListsMonthsAndSumsThem() throws Exception
	{
		MainActivity main = MineTest.profile("dg1");
		CommissionActivity screen = open(main.findViewById(R.id.rl_commission), CommissionActivity.class);
		ListView list = loaded(screen, R.id.commission_lv);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// This month dg1 delivered D1004 (paid, 6.00 commission, 1.00 subsidy) and D1003 (unpaid,
		// 5.00 and 0.50), giving 6 + 5 + 1.5 = 12.5.
		assertEquals(Arrays.asList(YearMonth.now().toString(), "6.0", "5.0", "1.5", "12.5"), texts(row));
		// The totals add last month's 5.00 paid, 6.00 unpaid and 1.50 subsidy.
		assertEquals("11.0", text(screen, R.id.tv_pay_total));
		assertEquals("11.0", text(screen, R.id.tv_no_pay_total));
		assertEquals("3.0", text(screen, R.id.tv_subsidy_total));
		assertEquals("25.0", text(screen, R.id.tv_total_pay));
	}

	@Test
	public void depositListsEntries() throws Exception
	{
		MainActivity main = MineTest.profile("dg1");
		DepositActivity screen = open(main.findViewById(R.id.rl_deposit), DepositActivity.class);
		ListView list = loaded(screen, R.id.deposit_lv);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals(Arrays.asList(YearMonth.now() + "-03", "Y2003", "退还押金", "-100.0"), texts(row));
	}

	private static ViewGroup table(DeliveryRewardActivity screen, String footer) throws Exception
	{
		ViewGroup table = (ViewGroup) screen.findViewById(R.id.TableView);
		// The footer is the last row, and its first text is the order count. A matching count
		// alone does not prove a reload, because two months can have the same count.
		waitFor(() -> table.getChildCount() > 1 && texts(table.getChildAt(table.getChildCount() - 1)).get(0).equals(footer));
		return table;
	}

	private static void pick(DeliveryRewardActivity screen, YearMonth month)
	{
		screen.findViewById(R.id.btn_date).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.updateDate(month.getYear(), month.getMonthValue() - 1, 15);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void deliveryRewardTableFollowsThePickedMonth() throws Exception
	{
		MainActivity main = MineTest.profile("dg1");
		DeliveryRewardActivity screen = open(main.findViewById(R.id.rl_deliveryreward), DeliveryRewardActivity.class);
		ViewGroup table = table(screen, "订单:2条");
		assertEquals(YearMonth.now().toString(), text(screen, R.id.btn_date));
		assertEquals(4, table.getChildCount());
		assertEquals(Arrays.asList("订单时间", "抵达时间", "快递员", "餐饮企业", "订单金额", "奖罚金额"), texts(table.getChildAt(0)));
		// D1003 costs 4×12.50 + 2×8.50 = 67 and arrives early (+2). D1004 costs 30 + 45 = 75 and
		// arrives late (-5). That gives 142.00 and -3.00.
		assertEquals(Arrays.asList("金额:￥142.00", "奖罚金额:￥-3.00"), texts(table.getChildAt(3)).subList(1, 3));
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, screen.getResources().getDisplayMetrics());
		// The courier column is set to 55dp, converted with the screen's density.
		assertEquals(px, ((ViewGroup) table.getChildAt(0)).getChildAt(2).getLayoutParams().width);

		YearMonth previous = YearMonth.now().minusMonths(1);
		pick(screen, previous);
		table(screen, "订单:2条");
		// Both months have 2 orders, so this waits for last month's total, 45 + 93.50 = 138.50, to
		// be sure the table was rebuilt.
		waitFor(() -> texts(table.getChildAt(3)).get(1).equals("金额:￥138.50"));
		assertEquals(previous.toString(), text(screen, R.id.btn_date));
		assertEquals(Arrays.asList(previous + "-07 15:00", previous + "-07 16:20", "李快递", "川香饭店", "45.00", "-5.00"),
				texts(table.getChildAt(1)));

		pick(screen, YearMonth.of(2020, 1));
		table(screen, "订单:0条");
		assertEquals(2, table.getChildCount());
		// 2020-01 has no orders, so only the header and footer remain and the sums are zero.
		assertEquals("奖罚金额:￥0.00", texts(table.getChildAt(1)).get(2));
	}

	@Test
	public void deliveryRewardLoadsAPickedMonthAfterAFailedFirstLoad() throws Exception
	{
		MainActivity main = MineTest.profile("dg1");
		String sid = UserCache.SID;
		// An empty SID matches no session, so the first load is refused with the server's -1
		// message.
		UserCache.SID = "";
		DeliveryRewardActivity screen = open(main.findViewById(R.id.rl_deliveryreward), DeliveryRewardActivity.class);
		waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		UserCache.SID = sid;
		pick(screen, YearMonth.now());
		table(screen, "订单:2条");
	}
}
