/*
 * Login screen that waits for system config loading, then tries an automatic login with the stored
 * credentials, or logs in from the typed fields. Both paths go through Login, which runs a
 * LoginTask. On success it fills UserCache with the session id, role and name from the reply,
 * stores the credentials for the next start, opens MainActivity and finishes itself.
 */
package com.wj.mckn.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mckn.kndx.R;
import com.wj.mckn.abstracts.BaseActivity;
import com.wj.mckn.activity.main.MainActivity;
import com.wj.mckn.async.LoginTask;
import com.wj.mckn.controls.topnav.AbstractNavLMR;
import com.wj.mckn.global.GlobalFunctions;
import com.wj.mckn.global.SystemConfigs;
import com.wj.mckn.interfaces.ISystemConfigCompleteListener;
import com.wj.mckn.services.AbstractAsyncCallBack;
import com.wj.mckn.services.UserCache;

import java.util.Map;

/**
 * 启动界面：初始化系统与系统配置后，用上次保存的登录信息自动登录；也可输入用户名、密码登录。
 * 登录成功后进入主界面。
 */
public class LoginActivity extends BaseActivity {

	private AbstractNavLMR nav = null;
	private EditText edt_user_name;
	private EditText edt_password;
	private Button btn_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_login);

		// The back text closes this screen without logging in.
		nav = (AbstractNavLMR) this.findViewById(R.id.top_nav);
		nav.setOnLeftClickListener(new AbstractNavLMR.OnNavClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		edt_user_name = (EditText) findViewById(R.id.edt_user_name);
		edt_password = (EditText) findViewById(R.id.edt_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are read when the button is tapped and sent as typed; empty values
				// are not filtered here.
				Login(edt_user_name.getText().toString(), edt_password.getText().toString());
			}
		});

		GlobalFunctions.InitSystem(this);
		// The auto-login sits inside the completion callback, so it starts only after config
		// loading ends, and it runs whether success is true or false.
		SystemConfigs.init(this, new ISystemConfigCompleteListener() {
			@Override
			public void initComplated(boolean success) {
				// 自动登录：注销时保存的是空用户名，不再自动登录
				Map<String, String> credentials = UserCache.getLoginCredentials(LoginActivity.this);
				if (credentials != null && !TextUtils.isEmpty(credentials.get("UserName")))
					Login(credentials.get("UserName"), credentials.get("PassWord"));
			}
		});
	}

	private void Login(final String userName, final String passWord) {
		// Only a reply whose code is "0" reaches OperatedSuccess; other outcomes go to the
		// AbstractAsyncCallBack handlers, which are not overridden here.
		new LoginTask(userName, passWord, LoginActivity.this,
				new AbstractAsyncCallBack<Map<String, String>>(LoginActivity.this) {
					@Override
					public void OperatedSuccess(Map<String, String> obj) {
						UserCache.SID = obj.get("sid");
						UserCache.UserRole = obj.get("role");
						UserCache.UserName = obj.get("uname");
						// Saving only after a successful login means a rejected password never
						// replaces the stored pair.
						UserCache.saveLoginCredentials(LoginActivity.this, userName, passWord);

						Intent intent = new Intent();
						intent.setClass(LoginActivity.this, MainActivity.class);
						startActivity(intent);
						setResult(RESULT_OK);
						finish();
					}
				}).execute();
	}
}
