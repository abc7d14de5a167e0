/*
 * Help screen with a back button and a WebView that loads the help page URL held in UserCache,
 * when one is present.
 */
package com.wj.mckn.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mckn.kndx.R;
import com.wj.mckn.abstracts.BaseActivity;
import com.wj.mckn.controls.topnav.AbstractNavLMR;
import com.wj.mckn.services.UserCache;

/**
 * 操作指南：显示系统配置给出的帮助页(UserCache.HelpUrl)。
 */
public class OperationActivity extends BaseActivity {

	private AbstractNavLMR nav = null;
	private WebView web_help;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_operation);

		nav = (AbstractNavLMR) this.findViewById(R.id.top_nav);
		nav.setOnLeftClickListener(new AbstractNavLMR.OnNavClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		web_help = (WebView) findViewById(R.id.web_help);
		// With a WebViewClient set, links on the page open inside this WebView instead of in an
		// external browser.
		web_help.setWebViewClient(new WebViewClient());
		// 系统配置未取到时没有帮助页
		if (UserCache.HelpUrl != null)
			web_help.loadUrl(UserCache.HelpUrl);
	}
}
