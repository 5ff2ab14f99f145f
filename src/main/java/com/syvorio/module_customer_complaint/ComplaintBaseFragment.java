/*
 * Shared list logic for the complaint tabs, with each subclass giving a status code through
 * getStatus. initView builds a list adapter over one in-memory list and wires pull-to-refresh and
 * load-more to the same query. The query sends the user, the status and the page and either
 * replaces or extends that list. For the pending status it also keeps ComplaintCache's count equal
 * to the total. Requests are tracked by key in RxApiManager, so a new query or onPause cancels the
 * one still running for that tab. Subclasses override the transfer and process hooks, which do
 * nothing by default.
 */
package com.syvorio.module_customer_complaint;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseFragment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.Paging;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.retrofit.OnDisposeCallBack;
import com.syvorio.module_base.retrofit.RxApiManager;
import com.syvorio.module_base.txim.TxImUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.permissions.PhoneUtil;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.RefreshLayout2;
import com.syvorio.module_customer_complaint.entity.ComplainInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class ComplaintBaseFragment extends BaseFragment {
	private static final String TAG = "ComplaintBaseFragment";

	/**
	 * Set once from getStatus in initView: 1 means pending, 2 or 3 processed, and 4 transferred.
	 * It decides the row layout, the request key and the pending-count updates.
	 */
	private int status;
	private LoginUserInfo userInfo;
	private CommonAdapter<ComplainInfo> adapter;
	private TextView count_tv;
	private ListView listview;
	private RefreshLayout2 refreshlayout;
	/**
	 * The adapter holds this same list, so it must only be changed in place (clear, addAll) and
	 * never replaced.
	 */
	private final List<ComplainInfo> complainInfoList = new ArrayList<ComplainInfo>();
	private ComplaintAct complaintAct;

	@Override
	public int setLayout() {
		return R.layout.fragment_order;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// The host must be a ComplaintAct, or this cast throws; toasts and calls use this
		// reference later.
		complaintAct = (ComplaintAct)getActivity();
		status = getStatus();
		userInfo = DLHEnvironment.getCurrentUserInfo(mContext);
		count_tv = getRootView().findViewById(R.id.count_tv);

		TextView type_tv = getRootView().findViewById(R.id.type_tv);
		// The title comes from the "arg" argument, so the fragment must be created with an
		// arguments bundle.
		type_tv.setText(getArguments().getString("arg"));

		listview = getRootView().findViewById(R.id.listview);
		adapter = new CommonAdapter<ComplainInfo>(complaintAct, complainInfoList,
				R.layout.complaint_item_layout) {
			@Override
			public void convert(ViewHolder helper, final ComplainInfo item) {

				// The complaint time is shown as month/day hour:minute.
				helper.setText(R.id.createtime_tv, DLHDateUtils.date2Str(item.getComplainDt(),"MM/dd HH:mm"));
				StringBuffer csmname_sb = new StringBuffer();
				csmname_sb.append(item.getCsmName());
				// Builds "name (code)" as HTML, with the bracketed code in blue; for example name
				// A and code 7 become A followed by a blue " (7)".
				csmname_sb.append("<font color='#3b98fd' > (");
				csmname_sb.append(item.getCsmCode());
				csmname_sb.append(")</font>");
				helper.setText(R.id.csmname_tv, Html.fromHtml(csmname_sb.toString()));
				helper.setText(R.id.contactphone_tv, item.getCsmPhone());
				helper.setText(R.id.contactaddress_tv, item.getCsmAddress());
				// An empty org name sets "" explicitly, so a recycled row never keeps the previous
				// item's text.
				if(!TextUtils.isEmpty(item.getCsmOrgName()))
					helper.setText(R.id.csm_org_name_tv, item.getCsmOrgName());
				else
					helper.setText(R.id.csm_org_name_tv, "");
				String content = item.getComplainContent();
				if(TextUtils.isEmpty(content)) {
					helper.setText(R.id.description_tv, getString(R.string.not_available_text));
				} else {
					helper.setText(R.id.description_tv, content);
				}
				// The urge count row appears only when the count is positive; otherwise it is
				// hidden and its text reset to "0".
				if(item.getUrgeCount() > 0) {
					helper.setText(R.id.urgeCount_tv, item.getUrgeCount()+"");
					helper.setVisibility(R.id.urgeCount_ll, View.VISIBLE);
				} else {
					helper.setText(R.id.urgeCount_tv,"0");
					helper.setVisibility(R.id.urgeCount_ll,View.GONE);
				}

				helper.setVisibility(R.id.remark_ll, View.GONE);
				// Only the pending status shows the action buttons; every other status shows the
				// status label instead.
				if(status ==1) {
					helper.setVisibility(R.id.rstatus_tv, View.GONE);
					helper.setVisibility(R.id.flatbtn_ll, View.VISIBLE);
				} else {
					helper.setVisibility(R.id.rstatus_tv, View.VISIBLE);
					helper.setVisibility(R.id.flatbtn_ll, View.GONE);
				}

				switch(status) {
					case 1://待处理
						// The read button appears only for items whose isRead value is 1.
						if(item.getIsRead() ==1) {
							helper.setVisibility(R.id.read_btn, View.VISIBLE);
						}else {
							helper.setVisibility(R.id.read_btn, View.GONE);
						}
						// The listeners are set again on every bind so that a recycled row acts on
						// its current item; isFastDoubleClick drops rapid repeated taps.
						helper.getView(R.id.read_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Utils.isFastDoubleClick()) return;
								readComplain(item);
							}
						});

						helper.getView(R.id.transferred_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Utils.isFastDoubleClick()) return;
								transferredBtn(item);
							}
						});

						helper.getView(R.id.process_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Utils.isFastDoubleClick()) return;
								processBtn(item);
							}
						});
						break;
					case 2://已处理
					// Status 3 shares the processed label with status 2.
					case 3:
						helper.setText(R.id.rstatus_tv, getString(R.string.customer_complaint_already_dispose));
						break;
					case 4://已转他处
						helper.setText(R.id.rstatus_tv, getString(R.string.customer_complaint_already_to_others));
						break;
				}
				// The customer block on any row, in any status, opens the call prompt.
				LinearLayout csm_info_ll = (LinearLayout)helper.getView(R.id.csm_info_ll);
				csm_info_ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Utils.isFastDoubleClick()) return;
						call(item);
					}
				});
			}
		};

		listview.setAdapter(adapter);
		refreshlayout = getRootView().findViewById(R.id.refreshlayout);
		refreshlayout.setOnUpdateDataCallback(new RefreshLayout2.OnUpdateDataCallback() {
			@Override
			public void onUpdateData() {
				getComplaintData();
			}
		});

		refreshlayout.setOnLoadMoreDataCallback(new RefreshLayout2.OnLoadMoreDataCallback() {
			@Override
			public void onLoadMoreData() {
				getComplaintData();
			}
		});
		refreshlayout.complete();
	}

	/**
	 * This method does nothing until initView has created the layout and adapter. Otherwise it
	 * ends any running refresh, redraws the current list, scrolls to the top and asks the refresh
	 * layout to refresh again.
	 */
	public void refreshData(){
		if( refreshlayout == null ) return;
		if(adapter == null) return;
		refreshlayout.complete();
		adapter.notifyDataSetChanged();
		listview.setSelection(0);
		refreshlayout.refresh();
	}

	/**
	 * 转单
	 */
	void transferredBtn(ComplainInfo info){}

	/**
	 * 处理投诉
	 */
	void processBtn(ComplainInfo info){}

	/**
	 * 呼叫用户
	 */
	private void call(final ComplainInfo info) {
		// A customer with no phone gets no dialog at all.
		if(StringUtil.isEmpty(info.getCsmPhone())) return;
		String phoneString = getString(R.string.yqdj_custome_phone);
		String phone = info.getCsmPhone();
		String addressString = getString(R.string.yqdj_custome_address);
		String address = info.getCsmAddress();
		// The dialog text puts the phone and address labels on separate lines, joined by an HTML
		// line break; the first button dials and the last one dismisses.
		MessageBox messageBox = new MessageBox(mContext);
		messageBox.setOnPreButtonClickListener(mContext.getString(R.string.phone_call_text), new MessageBox.onPreButtonClickListener() {
			@Override
			public void onClick(MessageBox box, View view) {
				PhoneUtil.callPhone(complaintAct,info.getCsmPhone());
			}
		});
		messageBox.setOnLastButtonClickListener(mContext.getString(R.string.cancel), new MessageBox.onLastButtonClickListener() {
			@Override
			public void onClick(MessageBox box, View view) {
				box.cancel();
			}
		}).show(MessageBox.MessageType.What, mContext.getString(R.string.do_you_want_text), phoneString+phone+ "<br/>"+addressString+address);
	}

	private void getComplaintData() {
		// For pending only, this calls readMsg with "callA-8", one of the function names
		// ComplaintAct listens for.
		if(1 == status)
			TxImUtils.getInstance().readMsg("callA-8");
		// When offline, the refresh indicator is stopped and a toast is shown, so the list stays
		// as it was.
		if (!Utils.hasNetwork(mContext)) {
			refreshlayout.complete();
			complaintAct.showToast(R.string.network_check_again_hint);
			return;
		}
		JSONObject jsonParams = DLHNetUtil.newJSONParams(mContext);
		jsonParams.put("userId", userInfo.getUserId());
		jsonParams.put("cstatus", status);
		// Page index and size come from the refresh layout, so pull-to-refresh and load-more share
		// this one method.
		jsonParams.put("pageIndex", refreshlayout.getPageIndex());
		jsonParams.put("pageSize", refreshlayout.getPageSize());

		// The key includes the status, so a new query cancels only this tab's earlier request and
		// leaves the other tabs alone.
		RxApiManager.get().cancel("queryUserComplain_"+status, new OnDisposeCallBack() {
			@Override
			public void onDispose() {
				refreshlayout.complete();
			}
		});
		Disposable disposable = HttpUtils.post(mContext, ApiUrl.queryUserComplain(mContext), jsonParams.toJSONString(), new IHttpCallback() {

			@Override
			public void success(ResultBean rb, String body) {
				try {
					if (rb.isHasErrors()) {
						throw new Exception(rb.getMessage());
					}
					if(1 == status) {
						// The pending count is zeroed here, and the block after the try/catch sets
						// it from the layout's total.
						ComplaintCache.complainInfosCount = 0;
					}
					Paging pan = JSON.parseObject(rb.getData().toString(), Paging.class);
					// Page 1 replaces the list and the total; later pages append. For example, a
					// total of 25 with a page size of 10: page 1 gives 10 rows and count 25, and
					// page 2 brings the list to 20.
					if (refreshlayout.getPageIndex() == 1) {
						refreshlayout.setTotal(pan.getTotal());
						complainInfoList.clear();
					}

					refreshlayout.checkRefreshMode();
					List<ComplainInfo> complainList = JSON.parseArray(pan.getRows(), ComplainInfo.class);
					// An empty first page clears the list and sets the total to 0.
					if (complainList == null || complainList.size() == 0) {
						if (refreshlayout.getPageIndex() == 1) {
							complainInfoList.clear();
							refreshlayout.setTotal(0);
						}
						DLog.d(TAG, "无数据，类型：" + status);
					} else {
						complainInfoList.addAll(complainList);
					}
				} catch (Exception e) {
					// Server errors and parse failures are logged and shown; the view below still
					// refreshes from the current list.
					DLog.e(TAG, "查询失败", e);
					complaintAct.showToast(getString(R.string.customer_complaint_query_failed_again));
				}

				if(1 == status) {
					ComplaintCache.complainInfosCount = refreshlayout.getTotal();
				}

				// These steps run after both success and a caught error, so the count text and the
				// indicator always reflect the current list and total.
				adapter.notifyDataSetChanged();
				count_tv.setText(String.valueOf(refreshlayout.getTotal()));
				refreshlayout.complete();
			}

			@Override
			public void failure(Throwable t) {
				DLog.e(TAG, "查询失败", t);
				complaintAct.showToast(getString(R.string.customer_complaint_query_failed_again));
				refreshlayout.complete();
				BugUtils.postCatchedException(t);
			}

		});
		// The request is registered under the same key that the cancel calls above and in onPause
		// use.
		RxApiManager.get().add("queryUserComplain_"+status, disposable);
	}


	@Override
	public void onPause() {
		super.onPause();
		// Pausing disposes both tracked requests, so their responses are dropped while the
		// fragment is not visible.
		RxApiManager.get().cancel("queryUserComplain_"+status, new OnDisposeCallBack() {
			@Override
			public void onDispose() {
				refreshlayout.complete();
			}
		});
		RxApiManager.get().cancel("readComplain");
	}


	/**
	 * 将指定投诉单提交为已读
	 */
	private void readComplain(ComplainInfo info) {
		// Marking an item read silently does nothing when offline.
		if(!Utils.hasNetwork(mContext)) {
			return;
		}
		// Only one read request runs at a time; a new tap cancels the previous one.
		RxApiManager.get().cancel("readComplain");
		Disposable disposable = HttpUtils.get(mContext, ApiUrl.readComplain(mContext, info.getComplainId()), getString(R.string.is_submitted_text), new IHttpCallback() {
			@Override
			public void success(ResultBean rb, String body) {
				try {
					if(rb.isHasErrors()) {
						throw new Exception(rb.getMessage());
					}
					DLog.d(TAG, "投诉读取成功");
					// After a successful read, the list reloads so the item's read state comes
					// from the server; failures are only logged.
					refreshlayout.refresh();
				} catch (Exception e) {
					DLog.e(TAG, "投诉读取", e);
				}
			}

			@Override
			public void failure(Throwable t) {
				DLog.e(TAG, "投诉读取", t);
			}
		});
		RxApiManager.get().add("readComplain", disposable);
	}
}
