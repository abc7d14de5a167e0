/*
 * Settings screen whose only action opens UpdateActivity from the update row; the back arrow
 * closes it.
 */
package com.wj.mckn.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mckn.kndx.R;
import com.wj.mckn.abstracts.BaseActivity;
import com.wj.mckn.controls.topnav.AbstractNavLMR;

public class SettingActivity extends BaseActivity {

	private AbstractNavLMR nav = null;

	private RelativeLayout rl_update;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_setting);

		nav = (AbstractNavLMR) this.findViewById(R.id.top_nav);
		nav.setOnLeftClickListener(new AbstractNavLMR.OnNavClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rl_update = (RelativeLayout) findViewById(R.id.rl_update);
		rl_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An explicit intent for UpdateActivity that carries no extras.
				Intent intent = new Intent();
				intent.setClass(SettingActivity.this, UpdateActivity.class);
				startActivity(intent);
			}
		});
	}

}
