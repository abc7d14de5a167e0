/*
 * Wrapper for a confirmation dialog. The constructor fixes the message and the callback, the
 * optional setters change the button labels, and show builds and displays a new AlertDialog on
 * each call.
 */
package com.wj.mckn.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 确认对话框：一条消息，确定与取消两个按钮。
 */
public class MyDialog
{
	public interface DialogCallBack
	{
		void onResultOK();

		void onResultCancel();
	}

	private final Context context;
	private final String message;
	private final DialogCallBack callBack;
	/**
	 * The labels are read when show runs, so the setters take effect only if they are called
	 * before show.
	 */
	private String btnOKText = "确定";
	private String btnCancelText = "取消";

	public MyDialog(Context context, String message, DialogCallBack callBack)
	{
		this.context = context;
		this.message = message;
		this.callBack = callBack;
	}

	public void setBtnOKText(String text)
	{
		btnOKText = text;
	}

	public void setBtnCancelText(String text)
	{
		btnCancelText = text;
	}

	/**
	 * 显示在当前界面之上，anchor为点击的控件。
	 */
	public void show(View anchor)
	{
		// Each button calls exactly one callback method; cancelling the dialog without pressing a
		// button calls neither.
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(btnOKText, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						callBack.onResultOK();
					}
				})
				.setNegativeButton(btnCancelText, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						callBack.onResultCancel();
					}
				})
				.show();
	}
}
