/*
 * Checks the order tabs for three roles against CourierServer's data, where dz1 owns every order,
 * xg1 has four and dg2 has two. The last test calls OrderDetailService and OrderService directly
 * and cancels D1009 on the server, a change that persists for later tests in the same JVM.
 */
package com.wj.mckn;

import static com.wj.mckn.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mckn.kndx.R;
import com.wj.mckn.activity.main.MainActivity;
import com.wj.mckn.entities.Order;
import com.wj.mckn.jsonconverter.OrderJsonConverter;
import com.wj.mckn.services.OrderDetailService;
import com.wj.mckn.services.OrderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest
{
	private static TextView tab(MainActivity main, int i)
	{
		// Tab i is child i of the strip's first child. getChildAt gives null past the end, which
		// lets callers wait until the tabs are built.
		return (TextView) ((LinearLayout) ((android.view.ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(i);
	}

	private static ListView page(MainActivity main, int i) throws Exception
	{
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
		// Waits for both the fragment's view and the list's adapter, since each appears only after
		// the page is created and its data has loaded.
		waitFor(() -> f.getView() != null && ((ListView) f.getView().findViewById(R.id.order_lv)).getAdapter() != null);
		return (ListView) f.getView().findViewById(R.id.order_lv);
	}

	@Test
	public void shopOwnerHasEightTabsAndTappingOneShowsItsOrders() throws Exception
	{
		MainActivity main = login("dz1", PASSWORD);
		waitFor(() -> tab(main, 7) != null);
		assertEquals("待指派", tab(main, 1).getText().toString());
		assertEquals("已完成", tab(main, 7).getText().toString());
		int current = tab(main, 0).getCurrentTextColor();
		assertNotEquals(current, tab(main, 7).getCurrentTextColor());

		tab(main, 7).performClick();
		assertEquals(7, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals(current, tab(main, 7).getCurrentTextColor());
		ListView done = page(main, 7);
		// dz1's three orders in state 37 are D1004, D1008 and D1012. D1004 has the newest order
		// time, so it is row 0.
		assertEquals(3, done.getAdapter().getCount());
		TextView row = (TextView) done.getAdapter().getView(0, null, done).findViewById(R.id.tv_order_id);
		assertEquals("订单号：D1004", row.getText().toString());
		// D1011 is the only order of state 38 in the server's data.
		assertEquals("D1011", ((Order) page(main, 1).getAdapter().getItem(0)).OrderId);
	}

	@Test
	public void youngBrotherTabsShowCounts() throws Exception
	{
		MainActivity main = login("xg1", PASSWORD);
		// The counts arrive after the tab names, so this waits for the final text. xg1 has D1004
		// and D1008 done among four orders.
		waitFor(() -> tab(main, 3) != null && tab(main, 3).getText().toString().equals("已完成(2)"));
		assertEquals("全部(4)", tab(main, 0).getText().toString());
		assertEquals("待发货(1)", tab(main, 1).getText().toString());
		assertEquals(4, page(main, 0).getAdapter().getCount());
	}

	@Test
	public void detailAndCancelWorkThroughTheServices() throws Exception
	{
		MainActivity main = login("dg2", PASSWORD);
		waitFor(() -> tab(main, 2) != null);
		tab(main, 2).performClick();
		// Neither of dg2's orders, D1009 in state 33 and D1012 in state 37, appears on this tab.
		assertEquals(0, page(main, 2).getAdapter().getCount());

		Map<String, Object> detail = OrderDetailService.GetOrderDetail(Collections.singletonMap("odid", "D1009"));
		// The detail map is turned back into JSON text for the converter. D1009 is one 68.00 oil
		// and two 8.50 sauces: 68 + 17 = 85.
		Order order = new OrderJsonConverter().JsonToObj(JSON.toJSONString(detail));
		assertEquals(33, order.State);
		assertEquals(85.0, order.TotalMoney, 0.001);
		assertEquals(2, order.GoodsList.size());
		assertEquals(2, order.GoodsList.get(1).Num);

		assertEquals("0", OrderService.CancelOrder(Collections.singletonMap("odid", "D1009")).get("code"));
		// State 31 asks for all of dg2's orders, and _olst arrives as JSON text, hence the cast.
		String list = (String) OrderService.GetOrderList(Collections.singletonMap("state", "31")).get("_olst");
		List<Order> left = new OrderJsonConverter().JsonToObjList(list);
		assertEquals(1, left.size());
		assertFalse("D1009".equals(left.get(0).OrderId));
		assertEquals("订单不存在", OrderService.CancelOrder(Collections.singletonMap("odid", "D1009")).get("desc"));
	}
}
