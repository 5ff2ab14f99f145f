/*
 * Shows a finished inspection record read-only. The screen receives a plan-detail record as JSON
 * in its intent, prints the customer header from it at once, then posts the record's check id to
 * the detail endpoint. The returned flat list of answer rows is grouped by item id, each group
 * collecting its own rows filtered by type, and the groups are drawn in order as table, input or
 * checkbox views. Any failure on the fetch path opens a dialog whose retry repeats the request and
 * whose cancel closes the page.
 */
package com.syvorio.module_security_check.lpg;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.entity.GasCheckDetail;
import com.syvorio.module_security_check.entity.GasCheckDetailItem;
import com.syvorio.module_security_check.entity.GasCheckPlanDetailInfo;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;
import com.syvorio.module_security_check.enums.GascheckItemType;
import com.syvorio.module_security_check.view.CBCheckItem;
import com.syvorio.module_security_check.view.InputCheckItem;
import com.syvorio.module_security_check.view.TVCheckItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 有燃气安检详情(行管)
 */
public class AlreadySecurityDetailActivity extends BaseActivity {
	private String TAG = "AlreadySecurityDetailActivity";

	private GasCheckPlanDetailInfo detailInfo;
	private TopBar topbar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or those lookups find no
		// views.
		setContentView(R.layout.activity_already_security_detail);

		setWindowBackground();
		topbar = (TopBar) findViewById(R.id.topbar);
		topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
			@Override
			public void onTopBarClick(View view) {
				closePage();
			}
		});

		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the bottom back button guards against rapid repeated taps; the top bar's
				// left button closes the page directly.
				if (Utils.isFastDoubleClick()) {
					return;
				}
				closePage();
			}
		});
		initData();
	}

	private void initData() {
		// The caller must put the record under this exact key; everything later, including the
		// request id, is read from detailInfo.
		String jsonStr = getIntent().getStringExtra("GasCheckPlanDetailInfo");
		detailInfo = JSON.parseObject(jsonStr, GasCheckPlanDetailInfo.class);

		// The header uses only intent data, so it is drawn before the network call and stays
		// visible while the query runs.
		setCsmInfo();

		getGascheckDetail();
	}

	private void setCsmInfo() {
		// Lines are joined with <br/> because Html.fromHtml renders the text as HTML, where plain
		// newlines would collapse into spaces.
		StringBuffer sb = new StringBuffer();

		sb.append(getString(R.string.order_number));
		sb.append(String.valueOf(detailInfo.getCheckId()));
		sb.append("<br/>");

		sb.append(getString(R.string.customers_text));
		sb.append(StringUtil.isEmpty(detailInfo.getCsmName(), ""));
		sb.append("<br/>");

		sb.append(getString(R.string.phone_text));
		sb.append(StringUtil.isEmpty(detailInfo.getCsmPhone(), ""));
		sb.append("<br/>");

		sb.append(getString(R.string.address_text));
		sb.append(StringUtil.isEmpty(detailInfo.getCsmAddress(), ""));
		sb.append("<br/>");

		sb.append(getString(R.string.security_time));
		sb.append(DLHDateUtils.date2Str(detailInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

		TextView csmInfo_tv = (TextView) findViewById(R.id.csmInfo_tv);
		csmInfo_tv.setText(Html.fromHtml(sb.toString()));
	}

	private void getGascheckDetail() {
		JSONObject jsonParams = new JSONObject();
		jsonParams.put("checkId", Long.valueOf(detailInfo.getCheckId()));

		String url = ApiUrl.gascheckDetail1(getContext());

		HttpUtils.post(getContext(), url, jsonParams.toJSONString(), getString(R.string.querying_text), new IHttpCallback() {

			@Override
			public void success(ResultBean rb, String body) {
				try {
					// Server errors, a missing detail and an empty or null row list are all turned
					// into exceptions so that one catch block handles every bad result the same
					// way.
					if (rb.isHasErrors()) {
						throw new Exception(rb.getMessage());
					}

					GasCheckDetail gasCheckDetail = JSON.parseObject(rb.getData().toString(), GasCheckDetail.class);
					if (gasCheckDetail == null) {
						throw new Exception(getString(R.string.no_data_text));
					}

					if (gasCheckDetail.getBillItemList() == null || gasCheckDetail.getBillItemList().size() == 0) {
						throw new Exception(getString(R.string.no_data_text));
					}

					assemblyData(gasCheckDetail);
				} catch (Exception e) {
					DLog.e(TAG, "getGascheckDetail", e);

					// Cancel closes the page; retry calls this method again, which posts a fresh
					// request with the same check id.
					operationFailedRetry(R.string.query_failed_try_again, new OnCancelCallBack() {
						@Override
						public void onCancel() {
							closePage();
						}
					}, new OnFailedCallBack() {
						@Override
						public void onFailed() {
							getGascheckDetail();
						}
					});
				}
			}

			@Override
			public void failure(Throwable t) {
				BugUtils.postCatchedException(t);

				operationFailedRetry(R.string.query_failed_try_again, new OnCancelCallBack() {
					@Override
					public void onCancel() {
						closePage();
					}
				}, new OnFailedCallBack() {
					@Override
					public void onFailed() {
						getGascheckDetail();
					}
				});
			}
		});
	}

	private boolean existGascheckItem(List<GascheckItem> gIList, int itemId) {
		if (gIList == null) {
			return false;
		}

		for (GascheckItem item : gIList) {
			if (item.getItemId() == itemId) {
				return true;
			}
		}

		return false;
	}

	// 1、单选 3、多选
	private List<GascheckItemDetail> getGascheckItemDetailList(List<GasCheckDetailItem> detailItemList, int itemId) {
		List<GascheckItemDetail> itemDetailList = new ArrayList<>();
		for (GasCheckDetailItem item : detailItemList) {
			if (item.getItemId() != itemId) {
				continue;
			}

			// Table and input rows are kept whatever their checked flag; choice rows pass only if
			// they end with flag 2, and rows of any other type are dropped.
			if (item.getItemType() == GascheckItemType.SHOW || item.getItemType() == GascheckItemType.Input) {
				// 表信息与输入项全部保留
			} else if (item.getItemType() == GascheckItemType.RADIO_MUTEX || item.getItemType() == GascheckItemType.MULTIPLE_CHOICE) {
				// The flag is rewritten on the shared row itself: 0 becomes 1 and any other value
				// becomes 2, so only rows that arrived non-zero survive. Rows arriving as 0, 1, 1
				// end as 1, 2, 2 and two details are kept; a second pass over the same rows would
				// turn those 1s into 2s, so each row must come through here once.
				if(item.getIsChecked() == 0){
					item.setIsChecked(1);
				}else {
					item.setIsChecked(2);
				}
				if (item.getIsChecked() != 2) {
					continue;
				}
			} else {
				continue;
			}

			// Each kept row is copied into a new detail object, with the row's detail order number
			// as its sort key.
			GascheckItemDetail itemDetail = new GascheckItemDetail();
			itemDetail.setItemId(item.getItemId());
			itemDetail.setItemName(item.getItemName());
			itemDetail.setItemType(item.getItemType());

			itemDetail.setItemDetailId(item.getItemDetailId());
			itemDetail.setItemDetailName(item.getItemDetailName());
			itemDetail.setOrderNo(item.getItemDetailOrderNo());

			itemDetail.setIsChecked(item.getIsChecked());
			itemDetail.setPrefixItemName(item.getPrefixItemName());
			itemDetail.setSuffixItemName(item.getSuffixItemName());

			itemDetail.setInputContent(item.getInputContent());
			itemDetailList.add(itemDetail);
		}

		Collections.sort(itemDetailList, new Comparator<GascheckItemDetail>() {
			@Override
			public int compare(GascheckItemDetail o1, GascheckItemDetail o2) {
				return o1.getOrderNo() - o2.getOrderNo();
			}
		});

		return itemDetailList;
	}

	// 组装安检数据
	private void assemblyData(GasCheckDetail gasCheckDetail) {
		if (gasCheckDetail == null) {
			return;
		}

		// Built in two passes: first one group per distinct item id, then each group's details.
		List<GascheckItem> gIList = new ArrayList<>();

		for (GasCheckDetailItem item : gasCheckDetail.getBillItemList()) {
			// Only the first row seen for an item id sets the group's name, type and order; later
			// rows with that id add only details.
			if (existGascheckItem(gIList, item.getItemId())) {
				continue;
			}

			GascheckItem gascheckItem = new GascheckItem();
			gascheckItem.setItemId(item.getItemId());
			gascheckItem.setItemName(item.getItemName());
			gascheckItem.setItemType(item.getItemType());
			gascheckItem.setCsmType(item.getItemType());
			gascheckItem.setOrderNo(item.getItemOrderNo());

			gascheckItem.setDetailList(new ArrayList<GascheckItemDetail>());

			gIList.add(gascheckItem);
		}

		for (GascheckItem item : gIList) {
			// Each call filters the whole row list for one id, and the flags it rewrites belong to
			// rows of that id only, so groups don't disturb each other.
			item.getDetailList().addAll(getGascheckItemDetailList(gasCheckDetail.getBillItemList(), item.getItemId()));
		}

		setViewCheckItem(gIList);
	}

	private void setViewCheckItem(List<GascheckItem> gIList) {
		// An empty group list shows a notice whose callback closes the page instead of drawing
		// anything.
		if (gIList == null || gIList.size() == 0) {
			operationSuccessful(R.string.no_security_display_items, new OnSuccessfullyCallBack() {
				@Override
				public void onSuccess() {
					closePage();
				}
			});
			return;
		}

		LinearLayout ll = (LinearLayout) findViewById(R.id.checkinfo_ll);
		// Clearing first means a repeated call replaces the views instead of adding a second copy.
		ll.removeAllViews();

		// Groups are shown ascending by item order number, and i below is the position in this
		// sorted list.
		Collections.sort(gIList, new Comparator<GascheckItem>() {
			@Override
			public int compare(GascheckItem o1, GascheckItem o2) {
				return o1.getOrderNo() - o2.getOrderNo();
			}
		});

		for (int i = 0; i < gIList.size(); i++) {
			GascheckItem item = gIList.get(i);
			
			Collections.sort(item.getDetailList(), new Comparator<GascheckItemDetail>() {
				@Override
				public int compare(GascheckItemDetail o1, GascheckItemDetail o2) {
					return o1.getOrderNo() - o2.getOrderNo();
				}
			});

			if (item.getItemType() == GascheckItemType.SHOW) { // 表信息   5
				TVCheckItem tvCheckItem = new TVCheckItem(mContext);
				tvCheckItem.setGascheckItem(i, item);
				ll.addView(tvCheckItem);
			} else if (item.getItemType() == GascheckItemType.Input) { // 输入项   7 只读
			    InputCheckItem inputCheckItem = new InputCheckItem(mContext);
			    inputCheckItem.setGascheckItem(i, item);
			    inputCheckItem.setOnlyRead();
			    ll.addView(inputCheckItem);
            } else if (item.getItemType() == GascheckItemType.RADIO_MUTEX || item.getItemType() == GascheckItemType.MULTIPLE_CHOICE) { // 单选、多选 1、3 只读
				CBCheckItem cbCheckItem = new CBCheckItem(mContext);
				cbCheckItem.setGascheckItem(i, item);
				cbCheckItem.setOnlyRead(true);
				ll.addView(cbCheckItem);
			} else {
				// Groups of other types get no view but still use up their index, so if the second
				// of three groups is skipped the third is added with index 2.
				DLog.d(TAG, "跳过的安检项：" + item.toString());
			}
		}
	}
}
