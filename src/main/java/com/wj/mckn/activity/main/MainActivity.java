/*
 * Main screen whose content area switches between the orders fragment and a mine fragment. The
 * orders fragment is added once and only hidden or shown; the mine fragment is rebuilt on every
 * visit. Both tab buttons call showMine.
 */
package com.wj.mckn.activity.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mckn.kndx.R;
import com.wj.mckn.abstracts.BaseFragmentActivity;

/**
 * 主界面：订单(StateFragment)与我的(MineFragment)两个标签。
 */
public class MainActivity extends BaseFragmentActivity {

	private StateFragment stateFragment = null;
	private MineFragment mineFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_main);

		stateFragment = new StateFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.main_content, stateFragment).commit();

		findViewById(R.id.tab_state).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMine(false);
			}
		});
		findViewById(R.id.tab_mine).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMine(true);
			}
		});
	}

	/**
	 * 订单页一直保留；“我的”每次打开都新建，以便重新读取服务器上的信息。
	 */
	private void showMine(boolean mine) {
		// Each tap uses one transaction, and any previous mine fragment is removed first, so at
		// most one exists; tapping mine twice replaces the first instance with a new one.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (mineFragment != null)
			ft.remove(mineFragment);
		mineFragment = null;
		if (mine) {
			mineFragment = new MineFragment();
			ft.add(R.id.main_content, mineFragment);
			// Hiding rather than removing keeps the orders fragment's views and its loaded list.
			ft.hide(stateFragment);
		} else {
			ft.show(stateFragment);
		}
		ft.commit();
	}
}
