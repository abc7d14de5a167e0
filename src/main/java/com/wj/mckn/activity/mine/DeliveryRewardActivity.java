/*
 * Shows one month's delivery reward-and-penalty orders in a MyTableView, with a header row, the
 * order rows and a totals footer. The month is kept in date as a "yyyy-MM" string and starts at
 * the current month in onCreate. When the user picks a day in the dialog, the choice goes through
 * the SlideDateTimeListener, which reformats date, updates the button and reloads with isCover
 * true. Each DeliveryRewardListTask is built with date, and its success callback passes the result
 * map to showData, which parses "_olst" into dataList and rebuilds the table.
 */
package com.wj.mckn.activity.mine;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.mckn.kndx.R;
import com.wj.mckn.abstracts.BaseFragmentActivity;
import com.wj.mckn.async.DeliveryRewardListTask;
import com.wj.mckn.controls.table.MyTableView;
import com.wj.mckn.controls.table.TableFoot;
import com.wj.mckn.controls.table.TableTitle;
import com.wj.mckn.controls.topnav.AbstractNavLMR;
import com.wj.mckn.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.wj.mckn.services.AbstractAsyncCallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DeliveryRewardActivity extends BaseFragmentActivity {

	private AbstractNavLMR nav = null;

	private String UserID = null;
	private String AreaCode = "";
	private List<Map<String, String>> dataList = null;// 列表数据
	private String date;
	private TextView btnDate;
	/**
	 * Keeps only the year and month, so the day and time of a picked Date are dropped when it is
	 * formatted.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM");
	private SlideDateTimeListener listener = new SlideDateTimeListener() {
		@Override
		public void onDateTimeSet(Date selectDate) {
			date = mFormatter.format(selectDate);
			btnDate.setText(date);
			// isCover true tells showData to clear the rows of the previous month before reading
			// the new ones.
			LoadData(true);
		}

		@Override
		public void onDateTimeCancel() {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_deal_groupsata);
		date = mFormatter.format(new Date());
		AreaCode = getIntent().getStringExtra("city");
		init();
		// The first load passes false because dataList is still null and there is nothing to
		// clear.
		LoadData(false);
	}

	private void LoadData(boolean isCover) {
		new DeliveryRewardListTask(date, DeliveryRewardActivity.this,
				new AbstractAsyncCallBack<Map<String, String>>(
						DeliveryRewardActivity.this) {
					@Override
					public void OperatedSuccess(Map<String, String> obj) {
						showData(obj, isCover);
					}
				}).execute();
	}

	private void showData(Map<String, String> obj, boolean isCover) {
		// dataList stays null until the first successful parse, which is why it is checked here.
		if (isCover && dataList != null) {
			dataList.clear();
		}
		// When "_olst" is absent, nothing below runs and the table keeps what InitData last gave
		// it.
		if (obj.get("_olst") != null) {
			String totalNum = obj.get("totnum");
			String totalMoney = obj.get("tottmy");
			String totalRewardMoney = obj.get("totrmy");

			// Each column is described by its header text, the row-map key it reads (id), a width
			// and a type. The ids odt, dat, dname, resname, tmy and rmy must match the keys in
			// each "_olst" row.
			String titleStr = "[{'text':'订单时间','id':'odt','width':'65','type':'text'},"
					+ "{'text':'抵达时间','id':'dat','width':'65','type':'text'},"
					+ "{'text':'快递员','id':'dname','width':'55','type':'text'},"
					+ "{'text':'餐饮企业','id':'resname','width':'65','type':'text'},"
					+ "{'text':'订单金额','id':'tmy','width':'60','type':'text'},"
					+ "{'text':'奖罚金额','id':'rmy','width':'60','type':'text'}"
					+ "]";

			// The footer joins the server totals "totnum", "tottmy" and "totrmy" into three cells,
			// each 110 wide. A missing total is joined as the text "null".
			String footStr = "[{'text':'订单:" + totalNum + "条','id':'odt','width':'110','type':'text'},"
					+ "{'text':'金额:￥" + totalMoney + "','id':'dname','width':'110','type':'text'},"
					+ "{'text':'奖罚金额:￥" + totalRewardMoney + "','id':'rmy','width':'110','type':'text'}"
					+ "]";

			List<TableTitle> titleList = TableTitle.getTestData(titleStr);
			// Each order row becomes a map from column key to its string value, parsed with
			// fastjson.
			dataList = JSON.parseObject(obj.get("_olst"),
					new TypeReference<List<Map<String, String>>>() {
					});

			List<TableFoot> footList = TableFoot.getTestData(footStr);
			MyTableView TableView = (MyTableView) findViewById(R.id.TableView);
			// Rebuilds the table on every load from the new title, row and footer lists.
			TableView.InitData(0, titleList, dataList, footList);
		}
	}

	private void init() {
		nav = (AbstractNavLMR) this.findViewById(R.id.top_nav);
		nav.setOnLeftClickListener(new AbstractNavLMR.OnNavClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = getIntent();
				// Result code 1004 and the unchanged launching intent are returned to the caller
				// before the activity closes.
				setResult(1004, intent);
				finish();
			}
		});
		nav.setMiddleText("配送时效奖罚统计");

		btnDate = (TextView) findViewById(R.id.btn_date);
		btnDate.setText(date);
		btnDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePicker();
			}
		});
	}

	/**
	 * Picks a day; the listener receives it and keeps its month.
	 */
	private void showDatePicker() {
		// The dialog opens on today's date, read from this Calendar.
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// DatePicker months are zero-based like Calendar's, so they can be set directly.
				// For example, day 15 of month index 2 gives a Date that mFormatter turns into the
				// year followed by "-03".
				Calendar picked = Calendar.getInstance();
				picked.set(year, month, dayOfMonth);
				listener.onDateTimeSet(picked.getTime());
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				// Cancelling reaches onDateTimeCancel, which does nothing, so date and the table
				// stay as they were.
				listener.onDateTimeCancel();
			}
		});
		dialog.show();
	}
}
