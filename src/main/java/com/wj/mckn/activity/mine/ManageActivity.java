/*
 * Account screen that shows the cached user name and opens RevisePasswordActivity from its row. It
 * also logs out after a confirmation dialog. Logging out replaces the saved login credentials with
 * empty strings, starts LoginActivity and closes this screen.
 */
package com.wj.mckn.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mckn.kndx.R;
import com.wj.mckn.abstracts.BaseActivity;
import com.wj.mckn.activity.login.LoginActivity;
import com.wj.mckn.controls.MyDialog;
import com.wj.mckn.controls.topnav.AbstractNavLMR;
import com.wj.mckn.services.UserCache;

public class ManageActivity extends BaseActivity {

	private AbstractNavLMR nav = null;
	private TextView tv_account_number;
	private TextView tv_revise_password;
	private RelativeLayout rl_revise_password;
	private Button cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_manage);
		init();
	}

	private void init() {
		nav = (AbstractNavLMR) this.findViewById(R.id.top_nav);
		nav.setOnLeftClickListener(new AbstractNavLMR.OnNavClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_account_number = (TextView) findViewById(R.id.tv_account_number);
		
		// The name is read from the static UserCache.UserName once, when the screen is built, and
		// is not refreshed afterwards.
		tv_account_number.setText(UserCache.UserName);
		tv_revise_password = (TextView) findViewById(R.id.tv_revise_password);
		rl_revise_password = (RelativeLayout) findViewById(R.id.rl_revise_password);
		rl_revise_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ManageActivity.this, RevisePasswordActivity.class);
				startActivity(intent);
			}
		});

		cancel = (Button) findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing changes until the user confirms, and cancelling the dialog does nothing.
				MyDialog dialog = new MyDialog(ManageActivity.this, "确定注销账户吗？",
						new MyDialog.DialogCallBack() {
							@Override
							public void onResultOK() {
								// The stored credentials are overwritten before the jump to the
								// login screen.
								UserCache.saveLoginCredentials(ManageActivity.this, "", "");
								// 跳到之前登录界面
								Intent intent = new Intent();
								intent.setClass(ManageActivity.this,  LoginActivity.class);
								startActivity(intent);
								// Finishing closes this screen so it is not left behind the login
								// screen.
								finish();
							}

							@Override
							public void onResultCancel() {
							}
						});
				dialog.setBtnOKText("确定");
				dialog.setBtnCancelText("取消");
				dialog.show(v);
			}
		});

	}

}
