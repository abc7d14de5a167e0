/*
 * Password change screen. The button reads the old password and the new one typed twice, and
 * starts a PasswordTask with the old and new values only when the two new entries match. Success
 * shows a toast and leaves the screen open; the back arrow closes it.
 */
package com.wj.mckn.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mckn.kndx.R;
import com.wj.mckn.abstracts.BaseActivity;
import com.wj.mckn.async.PasswordTask;
import com.wj.mckn.controls.topnav.AbstractNavLMR;
import com.wj.mckn.services.AbstractAsyncCallBack;

import java.util.Map;

public class RevisePasswordActivity extends BaseActivity {

	private AbstractNavLMR nav = null;
	private EditText edt_password;
	private EditText edt_new_password;
	private EditText edt_new_password_again;
	private Button btn_revise;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_revise_password);

		nav = (AbstractNavLMR) this.findViewById(R.id.top_nav);
		nav.setOnLeftClickListener(new AbstractNavLMR.OnNavClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		edt_password = (EditText) this.findViewById(R.id.edt_password);
		edt_new_password = (EditText) this.findViewById(R.id.edt_new_password);
		edt_new_password_again = (EditText) this
				.findViewById(R.id.edt_new_password_again);

		btn_revise = (Button) this.findViewById(R.id.btn_revise);
		btn_revise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String oldPassword = edt_password.getText().toString();
				String newPassword = edt_new_password.getText().toString();
				String newPasswordAgain = edt_new_password_again.getText()
						.toString();
				
				// Only the two new entries are compared. Two empty fields count as equal and go on
				// to the task, and the old password is not checked here.
				if (!newPassword.equals(newPasswordAgain)) 
				{
					// When the entries differ, no request is made and the fields keep their text.
					Toast.makeText(RevisePasswordActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
				}
				else
				{
					new  PasswordTask(oldPassword, newPassword, RevisePasswordActivity.this,
							            new AbstractAsyncCallBack<Map<String, String>>(RevisePasswordActivity.this)
										{
											@Override
											public void OperatedSuccess(Map<String, String> obj) 
											{
												Toast.makeText(RevisePasswordActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
											}
									
										}).execute();
				}

			}
		});

	}
}
