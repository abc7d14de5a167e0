/*
 * Shows the signed-in user's profile page. It inflates the layout, looks up its views, shows or
 * hides the commission, deposit and rating parts by the cached role, and wires the rows and the
 * name to open other screens. Last, it starts a background load whose result fills the views. The
 * fields hold view references so that init can set them up and showData can fill them later, and
 * showData is only reached from the load's success callback.
 */
package com.wj.mckn.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mckn.kndx.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wj.mckn.activity.mine.CommissionActivity;
import com.wj.mckn.activity.mine.DeliveryRewardActivity;
import com.wj.mckn.activity.mine.DepositActivity;
import com.wj.mckn.activity.mine.ManageActivity;
import com.wj.mckn.activity.mine.OperationActivity;
import com.wj.mckn.activity.mine.ReviseNicknameAvtivity;
import com.wj.mckn.activity.mine.SettingActivity;
import com.wj.mckn.app.MyApplication;
import com.wj.mckn.async.GetMineAsyncTask;
import com.wj.mckn.services.AbstractAsyncCallBack;
import com.wj.mckn.services.UserCache;
import com.wj.mckn.utils.TypeUtil;

import java.util.Map;

public class MineFragment extends Fragment {

	private ImageView img_user;
	private TextView tv_user;
	private TextView tv_deposit;
	private TextView tv_commission;
	private RatingBar ratingBar;
	private RelativeLayout rl_commission;
	private RelativeLayout rl_deposit;
	private RelativeLayout rl_contact;
	private RelativeLayout rl_deliveryreward;
	private RelativeLayout rl_setting;
	private RelativeLayout rl_manage;
	private RelativeLayout rl_operation;

	private View v;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated with a null parent, so no layout params come from the container.
		// The root is kept in v because init searches it for every child view.
		v = inflater.inflate(R.layout.layout_fragment_mine, null);
		init();
		return v;
	}

	private void init() {

		img_user = (ImageView) v.findViewById(R.id.user_img);
		tv_user = (TextView) v.findViewById(R.id.tv_name);
		tv_deposit = (TextView) v.findViewById(R.id.all_tv_deposit);
		tv_commission = (TextView) v.findViewById(R.id.all_tv_commission);
		ratingBar = (RatingBar) v.findViewById(R.id.ratingbar);

		rl_operation = (RelativeLayout) v.findViewById(R.id.rl_operation);
		rl_contact = (RelativeLayout) v.findViewById(R.id.rl_contact);
		rl_deliveryreward = (RelativeLayout) v
				.findViewById(R.id.rl_deliveryreward);
		rl_setting = (RelativeLayout) v.findViewById(R.id.rl_setting);

		rl_commission = (RelativeLayout) v.findViewById(R.id.rl_commission);
		rl_deposit = (RelativeLayout) v.findViewById(R.id.rl_deposit);
		rl_manage = (RelativeLayout) v.findViewById(R.id.rl_manage);

		// Role strings come from UserCache and are compared with the values held on the
		// application. A role that matches none of the three leaves each part with whatever
		// visibility the layout gives it.
		if (UserCache.UserRole.equals(MyApplication.getInstance().DZRole)) {
			rl_commission.setVisibility(View.GONE);
			rl_deposit.setVisibility(View.GONE);
			ratingBar.setVisibility(View.GONE);
		} else if (UserCache.UserRole
				.equals(MyApplication.getInstance().DGRole)) {
			rl_commission.setVisibility(View.VISIBLE);
			rl_deposit.setVisibility(View.VISIBLE);
			ratingBar.setVisibility(View.VISIBLE);
		} else if (UserCache.UserRole
				.equals(MyApplication.getInstance().XGRole)) {
			rl_commission.setVisibility(View.GONE);
			rl_deposit.setVisibility(View.GONE);
			ratingBar.setVisibility(View.VISIBLE);
		}

		// Each row opens its screen by explicit class, with the hosting activity as context. A
		// click after the fragment has been detached has no activity to use.
		rl_commission.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), CommissionActivity.class);
				startActivity(intent);
			}
		});

		rl_deposit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), DepositActivity.class);
				startActivity(intent);
			}
		});

		rl_manage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ManageActivity.class);
				startActivity(intent);
			}
		});

		rl_operation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), OperationActivity.class);
				startActivity(intent);
			}
		});

		rl_contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call at once instead of opening the dialer. This needs
				// the phone-call permission, and without it startActivity throws a security
				// exception.
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});

		rl_deliveryreward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), DeliveryRewardActivity.class);
				startActivity(intent);
			}
		});

		rl_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SettingActivity.class);
				startActivity(intent);
			}
		});

		// Tapping the name opens the nickname screen. The name shown here is not reloaded when
		// that screen closes.
		tv_user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ReviseNicknameAvtivity.class);
				startActivity(intent);
			}
		});

		// The load starts only after every view reference is set, so the callback can fill any of
		// them.
		LoadData();
	}

	/**
	 * The task gets a null first argument and a callback built with a null context. Results reach
	 * the views only through OperatedSuccess.
	 */
	private void LoadData() {
		new GetMineAsyncTask(null, new AbstractAsyncCallBack<Map<String, String>>(
				null) {
			@Override
			public void OperatedSuccess(Map<String, String> obj) {
				showData(obj);
			}
		}).execute();

	}

	/**
	 * The map keys read here are img, nik, cmi, dps and cre, and each one must come from the map
	 * returned by the task.
	 */
	private void showData(Map<String, String> obj) {

		ImageLoader.getInstance().displayImage(obj.get("img"), img_user,
				MyApplication.UIL.LargeImageOptions,
				MyApplication.UIL.AnimateFirstListener);
		tv_user.setText(obj.get("nik"));

		// String.valueOf turns a missing key into the text "null" rather than throwing.
		tv_commission.setText(String.valueOf(obj.get("cmi")));
		tv_deposit.setText(String.valueOf(obj.get("dps")));

		// The credit value is halved before it goes to the rating bar. For example, a "cre" of 8
		// becomes 4.0 stars and 7 becomes 3.5.
		double credit = TypeUtil.toDouble(obj.get("cre")) / 2;
		ratingBar.setRating((float) credit);

	}
}
