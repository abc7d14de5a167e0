/*
 * Lets the user send a new nickname. The button reads the text field and starts a NicknameTask
 * with that text, and the success callback shows a toast. The screen stays open after success, and
 * the back arrow closes it.
 */
package com.wj.mckn.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mckn.kndx.R;
import com.wj.mckn.abstracts.BaseActivity;
import com.wj.mckn.async.NicknameTask;
import com.wj.mckn.controls.topnav.AbstractNavLMR;
import com.wj.mckn.services.AbstractAsyncCallBack;

import java.util.Map;

public class ReviseNicknameAvtivity extends BaseActivity {

	private AbstractNavLMR nav = null;
	private EditText edt_nick_name;
	private Button btn_revise;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_revise_nickname);

		nav = (AbstractNavLMR) this.findViewById(R.id.top_nav);
		nav.setOnLeftClickListener(new AbstractNavLMR.OnNavClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		edt_nick_name = (EditText) this.findViewById(R.id.edt_nick_name);

		btn_revise = (Button) this.findViewById(R.id.btn_revise);
		btn_revise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is sent as typed, with no trimming or length check here, so an empty
				// field is sent as an empty string.
				String newname = edt_nick_name.getText().toString();
				new NicknameTask(newname, ReviseNicknameAvtivity.this,
						new AbstractAsyncCallBack<Map<String, String>>(
								ReviseNicknameAvtivity.this) {
							@Override
							public void OperatedSuccess(Map<String, String> obj) {
								Toast.makeText(ReviseNicknameAvtivity.this,
										"昵称修改成功！", Toast.LENGTH_SHORT).show();
							}

						}).execute();

			}
		});

	}
}
