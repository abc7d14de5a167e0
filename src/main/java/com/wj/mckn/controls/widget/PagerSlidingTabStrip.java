/*
 * Horizontal strip of TextView tabs bound to a ViewPager. setViewPager builds one tab per adapter
 * page and listens for page changes. updateTabs rewrites each tab's text from its page title plus
 * an optional count, and highlights the current page.
 */
package com.wj.mckn.controls.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签(页标题)，点击切换到该页，当前页的标签突出显示；
 * setTabNum可在每个标签上显示数量。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView
{
	private static final int CURRENT_COLOR = Color.rgb(0x1E, 0x88, 0xE5);

	private final LinearLayout tabsContainer;
	private ViewPager pager = null;
	private String[] tabNum = null;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager)
	{
		this.pager = pager;
		// This replaces any page change listener already set on the pager.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				updateTabs();
			}
		});

		tabsContainer.removeAllViews();
		// Tabs are created once from the adapter's count; pages added later get no tab until
		// setViewPager is called again.
		for (int i = 0; i < pager.getAdapter().getCount(); i++)
		{
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			tab.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Selecting a different page triggers onPageSelected, which repaints the tabs.
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		updateTabs();
	}

	/**
	 * 每个标签的数量，按标签顺序；为空的不显示。
	 */
	public void setTabNum(String[] tabNum)
	{
		// This can be called before setViewPager: with no tabs yet, updateTabs does nothing, and
		// the stored counts apply once the tabs exist.
		this.tabNum = tabNum;
		updateTabs();
	}

	private void updateTabs()
	{
		for (int i = 0; i < tabsContainer.getChildCount(); i++)
		{
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			String text = String.valueOf(pager.getAdapter().getPageTitle(i));
			// With titles A and B and tabNum {"3", ""}, the tabs show "A(3)" and "B"; a shorter
			// array leaves the later tabs without a count.
			if (tabNum != null && i < tabNum.length && tabNum[i] != null && tabNum[i].length() > 0)
				text += "(" + tabNum[i] + ")";
			tab.setText(text);
			boolean current = i == pager.getCurrentItem();
			tab.setTextColor(current ? CURRENT_COLOR : Color.DKGRAY);
			tab.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
		}
	}
}
