/*
 * Shows the update layout with a back arrow that closes the screen, and does nothing else.
 */
package com.wj.mckn.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.mckn.kndx.R;
import com.wj.mckn.abstracts.BaseActivity;
import com.wj.mckn.controls.topnav.AbstractNavLMR;

public class UpdateActivity extends BaseActivity {

	private AbstractNavLMR nav = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_update);

		nav = (AbstractNavLMR) this.findViewById(R.id.top_nav);
		nav.setOnLeftClickListener(new AbstractNavLMR.OnNavClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
