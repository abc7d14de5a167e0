/*
 * Builds a tab pager of order lists whose set of tabs depends on the cached role. Each role's init
 * method fills titleList and, in the same order, fragmentList with a StateAllFragment per state
 * code, then attaches the adapter and the tab strip. The adapter reads both lists by position, so
 * they must stay the same length and order. For the XG role it also fetches order counts per state
 * and shows them on the tabs. onDestroyView empties the container that holds the root view.
 */
package com.wj.mckn.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.mckn.kndx.R;
import com.wj.mckn.app.MyApplication;
import com.wj.mckn.async.GetOrderNumTask;
import com.wj.mckn.controls.widget.PagerSlidingTabStrip;
import com.wj.mckn.services.AbstractAsyncCallBack;
import com.wj.mckn.services.UserCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateFragment extends Fragment {

	private ViewPager viewPager;
	/**
	 * Entry i is the page for the tab titled by titleList entry i. The list is cleared before each
	 * new view is built.
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>();

	private View v = null;
	PagerSlidingTabStrip tabs;
	DisplayMetrics dm;
	List<String> titleList = new ArrayList<String>();

	Map<String, String> titleMap = new HashMap<String, String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.layout_fragment_state, container, false);
		titleList.clear();
		fragmentList.clear();

		// If the role matches none of the three, no pager or tabs are set up. The titles and pages
		// are filled afresh for each new view.
		if (UserCache.UserRole.equals(MyApplication.getInstance().DZRole)) {
			initDZViewPager(v);
		}
		else if (UserCache.UserRole.equals(MyApplication.getInstance().DGRole)) {
			initDGViewPager(v);
		}
		else if (UserCache.UserRole.equals(MyApplication.getInstance().XGRole)) {
			initXGViewPager(v);
		}

		return v;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The root view's parent is emptied when the fragment's view is torn down, so no stale
		// root stays in the container.
		if (v != null) {
			ViewGroup parentViewGroup = (ViewGroup) v.getParent();
			if (parentViewGroup != null) {
				parentViewGroup.removeAllViews();
			}
		}
	}

	private void initDZViewPager(View v) {

		dm = getResources().getDisplayMetrics();

		viewPager = (ViewPager) v.findViewById(R.id.viewpager);
		tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);

		titleList.add("全部");
		titleList.add("待指派");
		titleList.add("待分配");
		titleList.add("待接单");
		titleList.add("待发货");
		titleList.add("配送中");
		titleList.add("待结算");
		titleList.add("已完成");


		// The codes follow the title order one to one: the first title gets 31, the second gets
		// 38, and so on. Reordering either list alone mislabels the pages.
		openOrderList(31);
		openOrderList(38);
		openOrderList(32);
		openOrderList(33);
		openOrderList(34);
		openOrderList(35);
		openOrderList(36);
		openOrderList(37);

		// The pages are handed to the activity's fragment manager rather than this fragment's
		// child manager.
		viewPager.setAdapter(new MyAdapter(getActivity().getSupportFragmentManager(), titleList));
		tabs.setViewPager(viewPager);

	}


	private void initDGViewPager(View v) {

		dm = getResources().getDisplayMetrics();

		viewPager = (ViewPager) v.findViewById(R.id.viewpager);
		tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);

		titleList.add("全部");
		titleList.add("待接单");
		titleList.add("待发货");
		titleList.add("配送中");
		titleList.add("待结算");
		titleList.add("已完成");


		// The six codes here pair in order with the six titles above.
		openOrderList(31);
		openOrderList(33);
		openOrderList(34);
		openOrderList(35);
		openOrderList(36);
		openOrderList(37);

		viewPager.setAdapter(new MyAdapter(getActivity().getSupportFragmentManager(), titleList));
		tabs.setViewPager(viewPager);

	}

	private void initXGViewPager(View v) {

		dm = getResources().getDisplayMetrics();

		viewPager = (ViewPager) v.findViewById(R.id.viewpager);
		tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);

		titleList.add("全部");
		titleList.add("待发货");
		titleList.add("配送中");
		titleList.add("已完成");


		// Four codes for four titles. The counts callback below assumes this same order of 31, 34,
		// 35 and 37.
		openOrderList(31);
		openOrderList(34);
		openOrderList(35);
		openOrderList(37);

		viewPager.setAdapter(new MyAdapter(getActivity().getSupportFragmentManager(), titleList));
		tabs.setViewPager(viewPager);

		// Counts are requested only after the tab strip is attached to the pager, so tabs is set
		// when setTabNum runs.
		new GetOrderNumTask(null, new AbstractAsyncCallBack<Map<String, String>>(getActivity()) {
			@Override
			public void OperatedSuccess(Map<String, String> obj) {

				// There is one slot per tab, in tab order, and a state missing from the reply
				// keeps an empty string. For example, a reply with only state 34 and ocnt 5 gives
				// ["", "5", "", ""].
				String[] cnt = new String[]{"", "", "", ""};
				// The _olst value is itself a JSON string, parsed here into a list of maps that
				// each carry state and ocnt. A state other than the four is ignored.
				List<Map<String, String>> _olst = JSON.parseObject(obj.get("_olst"), new TypeReference<List<Map<String, String>>>() {
				});
				for (int i = 0; i < _olst.size(); i++) {
					Map<String, String> om = _olst.get(i);
					String state = om.get("state");
					if ("31".equals(state)) {
						cnt[0] = om.get("ocnt");
					} else if ("34".equals(state)) {
						cnt[1] = om.get("ocnt");
					} else if ("35".equals(state)) {
						cnt[2] = om.get("ocnt");
					} else if ("37".equals(state)) {
						cnt[3] = om.get("ocnt");
					}
				}

				tabs.setTabNum(cnt);

			}
		}).execute();

	}

	/**
	 * The numeric code is passed to the page as a string under "state". The page is appended, so
	 * the order of calls sets its tab position.
	 */
	private void openOrderList(int queryType) {
		StateAllFragment stateAllFragment = new StateAllFragment();
		Bundle bundle = new Bundle();
		bundle.putString("state", String.valueOf(queryType));
		stateAllFragment.setArguments(bundle);
		fragmentList.add(stateAllFragment);
	}


	public class MyAdapter extends FragmentPagerAdapter {
		/**
		 * The titleList parameter is not stored. Every method reads the outer fragment's titleList
		 * and fragmentList instead.
		 */
		public MyAdapter(FragmentManager fm, List<String> titleList) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titleList.get(position);
		}

		@Override
		public int getCount() {
			return titleList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// pages are kept instead of being destroyed
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return super.isViewFromObject(view, object);
		}
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
