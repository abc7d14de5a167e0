/*
 * Vertical LinearLayout that rebuilds itself as a table on every InitData call: a header row, one
 * row per data map and a footer row. Each cell is a TextView whose width comes from a dp value.
 */
package com.wj.mckn.controls.table;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 表格：表头一行，每条数据一行(取每个表头id对应的值)，表尾一行；每格宽度为其width(dp)。
 */
public class MyTableView extends LinearLayout
{
	public MyTableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * @param tableType 表格类型，0为普通表格
	 */
	public void InitData(int tableType, List<TableTitle> titleList, List<Map<String, String>> dataList, List<TableFoot> footList)
	{
		// Clearing first makes a repeated call replace the table instead of appending to it.
		removeAllViews();

		LinearLayout header = addRow(Color.rgb(0xE3, 0xF2, 0xFD));
		for (TableTitle title : titleList)
			addCell(header, title.text, title.width);

		// Columns follow the order of titleList; a map without a title's id gives that cell null
		// text, which shows as empty.
		for (Map<String, String> data : dataList)
		{
			LinearLayout row = addRow(Color.WHITE);
			for (TableTitle title : titleList)
				addCell(row, data.get(title.id), title.width);
		}

		LinearLayout foot = addRow(Color.rgb(0xEE, 0xEE, 0xEE));
		// Footer cells come from footList alone, so their count and widths need not match the
		// header.
		for (TableFoot item : footList)
			addCell(foot, item.text, item.width);
	}

	private LinearLayout addRow(int color)
	{
		LinearLayout row = new LinearLayout(getContext());
		row.setBackgroundColor(color);
		addView(row);
		return row;
	}

	private void addCell(LinearLayout row, String text, int width)
	{
		TextView cell = new TextView(getContext());
		cell.setText(text);
		cell.setTextColor(Color.BLACK);
		cell.setPadding(4, 8, 4, 8);
		// Converts dp to pixels: a width of 80 at density 2.0 gives 160 px. The padding set above
		// is in raw pixels.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
		row.addView(cell, new LayoutParams(px, LayoutParams.WRAP_CONTENT));
	}
}
