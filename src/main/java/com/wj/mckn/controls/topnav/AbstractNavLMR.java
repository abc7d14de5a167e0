/*
 * Top bar built in code: a left text that serves as the back button, and a centered title. The
 * title is read from the layout's android:text and can be changed later with setMiddleText.
 * Screens attach the back action with setOnLeftClickListener.
 */
package com.wj.mckn.controls.topnav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 顶部导航：左边返回按钮、中间标题(可在布局中以android:text给出)。
 */
public class AbstractNavLMR extends RelativeLayout
{
	public interface OnNavClickListener
	{
		void onClick(View v);
	}

	private final TextView left;
	private final TextView middle;

	public AbstractNavLMR(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));

		left = new TextView(context);
		left.setText("返回");
		left.setTextColor(Color.WHITE);
		left.setGravity(Gravity.CENTER);
		left.setPadding(24, 0, 24, 0);
		addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		middle = new TextView(context);
		middle.setTextColor(Color.WHITE);
		middle.setTextSize(18);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(middle, lp);

		// Only android:text is read from the XML attributes; a missing attribute gives null and an
		// empty title. recycle must follow the read, because it hands the array back to the
		// system.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
		middle.setText(a.getText(0));
		a.recycle();
	}

	public void setOnLeftClickListener(final OnNavClickListener listener)
	{
		// Each call replaces the previous handler, and the listener receives the left TextView as
		// v.
		left.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onClick(v);
			}
		});
	}

	public void setMiddleText(String text)
	{
		middle.setText(text);
	}
}
