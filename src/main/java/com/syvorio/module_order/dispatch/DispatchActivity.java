/*
 * Hosts the dispatch screen: two pager tabs, new orders and orders to be dispatched, plus dialogs
 * the tab fragments call into for printing, phoning, map navigation, reassigning and refusing an
 * order. Selecting a tab, or receiving certain push events while in front, makes the fragments
 * reload. Printing goes through one PrinterHelper created in onCreate, which also receives
 * activity results so its Bluetooth flow can continue. Navigation uses the stored coordinates when
 * they are valid; otherwise it geocodes the address in the current city before showing the map
 * chooser.
 */
package com.syvorio.module_order.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.LicationTemp;
import com.syvorio.module_base.adapter.TabPageIndicatorAdapter;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.DCustomerInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.print.PrintBill;
import com.syvorio.module_base.print.PrinterUtils;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.ui.ChoiceMapPop;
import com.syvorio.module_base.ui.RefuseActivity;
import com.syvorio.module_base.ui.TransferredActivity;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.GeoCoderUtil;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.LocationUtils;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.permissions.PhoneUtil;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_order.R;
import com.syvorio.open.print.Print;
import com.syvorio.open.print.PrinterHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单派单
 */

public class DispatchActivity extends BaseActivity {


    /**
     * Pages are held in tab order: index 0 must stay the new-order fragment and index 1 the
     * receive fragment, to match the titles and the lookup on tab selection.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Direct references used by onDoSubscribe to refresh each tab without going through the pager.
     */
    private NewOrderFragment newOrdeFragment;
    private ReceiveOrderFragment receiveOrderFragment;
    private ViewPager viewPager;
    private PrinterHelper printerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dispatch);

        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });

        // After re-creation the pager reuses the fragments restored by the fragment manager.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // Only one instance of each type is kept; if several were restored, the last one found
            // wins.
            if (f instanceof NewOrderFragment) newOrdeFragment = (NewOrderFragment) f;
            else if (f instanceof ReceiveOrderFragment) receiveOrderFragment = (ReceiveOrderFragment) f;
        }
        // On a first launch nothing is restored, so fresh fragments are created.
        if (newOrdeFragment == null) newOrdeFragment = new NewOrderFragment();
        if (receiveOrderFragment == null) receiveOrderFragment = new ReceiveOrderFragment();

        fragments.add(newOrdeFragment);
        fragments.add(receiveOrderFragment);

        // Titles are positional and must line up with the order of the fragments list.
        String TITLE[] = {getString(R.string.order_new_order), getString(R.string.order_to_be_dispatched)};

        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), TITLE, fragments);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);

                // The cast requires every page to extend DispatchBaseFragment. Each tab reloads
                // its list when it is selected, but not when it is reselected.
                DispatchBaseFragment fragment = (DispatchBaseFragment) fragments.get(tab.getPosition());
                fragment.refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // onActivityResult forwards to this instance, so it must exist before any result arrives.
        printerHelper = new PrinterHelper(this);
    }

    @Override
    protected void onDoSubscribe(IMEvent imEvent) {

        // 判断页面是否在前台
        if (!Utils.isForeground(getContext(), DispatchActivity.class.getName())) {
            // Events that arrive while this screen is not in front are dropped, not queued.
            return;
        }

        // Event names are compared ignoring case. The first name refreshes only the new-order tab,
        // the other two refresh both tabs, and any other name is ignored.
        if (imEvent.getFunName().equalsIgnoreCase("callA-1")) {
            newOrdeFragment.refreshData();

        } else if (imEvent.getFunName().equalsIgnoreCase("callA-6")) {
            newOrdeFragment.refreshData();
            receiveOrderFragment.refreshData();

        } else if (imEvent.getFunName().equalsIgnoreCase("callA-5")) {
            newOrdeFragment.refreshData();
            receiveOrderFragment.refreshData();
        }
    }

    /**
     * 选择业务员
     *
     * @param orderInfo
     */
    public void selectOfficeUser(OrderInfo orderInfo) {
        //跳转至指定人员页面
        TransferredActivity.StartActivity(getContext(), 1, orderInfo.getOrderCode());
    }

    /**
     * 拒绝派单
     *
     * @param orderInfo
     */
    public void refuseOrder(OrderInfo orderInfo) {
        RefuseActivity.StartActivity(getContext(), 1, orderInfo.getOrderCode());
    }

    /**
     * 弹出打印确认提醒
     *
     * @param info
     */
    public void popupPrint(final OrderInfo info) {
        // The middle button only closes the dialog; the last button starts the Bluetooth init and
        // print chain.
        MessageBox messageBox = getMessageBox();
        messageBox.setOnMiddleButtonClickListener(getContext().getString(R.string.cancel), new MessageBox.onMiddleButtonClickListener() {
            @Override
            public void onClick(MessageBox dialog, View view) {
                dialog.cancel();
            }
        });

        messageBox.setOnLastButtonClickListener(getContext().getString(R.string.print_confirmation_text), new MessageBox.onLastButtonClickListener() {
            @Override
            public void onClick(MessageBox dialog, View view) {
                // Stops a quick second tap from starting a second init and print job.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                // Printing starts only after init reports that Bluetooth is usable; nonsupport
                // just shows its message.
                printerHelper.init(new PrinterHelper.OnBluetoothCallback() {
                    @Override
                    public void nonsupport(String error_msg) {
                        showToast(error_msg);
                    }

                    @Override
                    public void bluetoothEnabled(String success_msg) {
                        showToast(success_msg);

                        printerHelper.print(new PrinterHelper.OnPrintTaskCallback() {
                            @Override
                            public void configBondedDevice(String prompt_msg) {
                                // The helper's prompt is passed to a dialog for choosing a paired
                                // device.
                                PrinterUtils.showConfigBondedDeviceDialog(getBaseActivity(), prompt_msg);
                            }

                            @Override
                            public void error(String error_msg) {
                                showToast(error_msg);
                            }

                            @Override
                            public void asyncPrint(String printerName, Print print, int print_line_of_words) {
                                // Formats the order and sends it through the print connection and
                                // line setting the helper supplies.
                                PrintBill pb = new PrintBill(getContext(), print, print_line_of_words);
                                pb.printOrder(info);
                            }

                            @Override
                            public void printComplete(String success_msg) {
                                showToast(success_msg);
                            }
                        });
                    }

                });
            }
        });

        // Phone and address are joined with an HTML line break to form the dialog body.
        String cph = getString(R.string.yqdj_custome_phone);
        String cphn = info.getContactPhone();
        String caddr = getString(R.string.yqdj_custome_address);
        String caddr2 = info.getCsmAddress();


        messageBox.show(MessageBox.MessageType.What, getContext().getString(R.string.do_you_want_print_text), (cph + cphn + "<br/>" + caddr + caddr2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, so the printer helper sees every result delivered to this
        // activity, including those not meant for it.
        printerHelper.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 弹出询问要打电话还是，地图导航
     *
     * @param info
     */
    public void popupTelMap(final OrderInfo info) {
        // When there is no phone, no address and no valid coordinates, there is nothing to offer,
        // so no dialog appears.
        if ((TextUtils.isEmpty(info.getContactPhone()) &&
                TextUtils.isEmpty(info.getCsmAddress())) &&
                !LocationUtils.isValidLonLat(info.getLon(), info.getLat()))
            return;


        StringBuilder sb = new StringBuilder();

        // Only the cancel button is always present; the call and navigation buttons are added only
        // when their data exists.
        MessageBox messageBox = getMessageBox();
        messageBox.setOnPreButtonClickListener(getContext().getString(R.string.cancel), new MessageBox.onPreButtonClickListener() {
            @Override
            public void onClick(MessageBox dialog, View view) {
                dialog.cancel();
            }
        });

        // The phone line ends with a break so that the address line follows on its own row.
        if (!TextUtils.isEmpty(info.getContactPhone())) {
            sb.append(getString(R.string.yqdj_custome_phone)).append(info.getContactPhone()).append("<br/>");
            messageBox.setOnLastButtonClickListener(getContext().getString(R.string.phone_call_text), new MessageBox.onLastButtonClickListener() {
                @Override
                public void onClick(MessageBox dialog, View view) {
                    PhoneUtil.callPhone(DispatchActivity.this, info.getContactPhone());
                }
            });
        }

        // Navigation is offered if either an address or valid coordinates exist; with coordinates
        // alone, the address label is shown with an empty value.
        if (!TextUtils.isEmpty(info.getCsmAddress()) ||
                LocationUtils.isValidLonLat(info.getLon(), info.getLat())) {
            sb.append(getString(R.string.address_text)).append(TextUtils.isEmpty(info.getCsmAddress()) ? "" : info.getCsmAddress());


            messageBox.setOnMiddleButtonClickListener("导航", new MessageBox.onMiddleButtonClickListener() {
                @Override
                public void onClick(MessageBox dialog, View view) {
                    choiceMap(info);
                }
            });
        }

        messageBox.show(MessageBox.MessageType.What, getContext().getString(R.string.do_you_want_text), sb.toString());
    }


    private void choiceMap(final OrderInfo info) {

        // The network is checked before either branch, so even stored coordinates are not used
        // while offline.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }

        // When the coordinates are invalid, the address text is geocoded within
        // LicationTemp.cityName.
        if (!LocationUtils.isValidLonLat(info.getLon(), info.getLat())) {
            showProgress("正在获取客户地址坐标...", false);
            GeoCoderUtil geoCode = new GeoCoderUtil();
            geoCode.searchAddress(LicationTemp.cityName, info.getCsmAddress(), new GeoCoderUtil.OnGeoCodeResult() {
                @Override
                public void onGeoCode(double latitude, double longitude) {
                    // The progress dialog opened above is closed here, before the chooser opens.
                    dismissProgress();
                    ChoiceMapPop pop = new ChoiceMapPop(getContext(), info.getCsmAddress(),
                            String.valueOf(latitude), String.valueOf(longitude));
                    pop.showPopupWindow();
                }
            });

        } else {
            // Stored coordinates are passed latitude first, the same order used for the geocoded
            // result.
            ChoiceMapPop pop = new ChoiceMapPop(getContext(), info.getCsmAddress(), info.getLat(), info.getLon());
            pop.showPopupWindow();
        }
    }

    /**
     * 从服务器获取客户信息
     *
     * @param codeTxt
     */
    private void queryCustomerDataByCsmCode(String codeTxt) {

        // The lookup URL is built from the customer code, and every outcome is reported only by
        // toast or by BugUtils.
        String url = ApiUrl.queryCustomerByCsmcode(getContext(), codeTxt);

        HttpUtils.get(getContext(), url, getString(R.string.is_the_query_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String code) {

                // A null result or a server-reported error each ends with a toast, without any
                // parsing.
                if (rb == null) {
                    showToast(getString(R.string.no_customer_info_text));
                    return;
                }

                if (rb.isHasErrors()) {
                    showToast(rb.getMessage());
                    return;
                }

                try {
                    // The data is turned into a string and reparsed as a JSON array of customers.
                    // A null or empty list is thrown as an exception so it goes to the same catch
                    // below.
                    List<DCustomerInfo> list = JSON.parseArray(rb.getData().toString(), DCustomerInfo.class);
                    if (null == list || list.size() == 0) {
                        throw new Exception(getString(R.string.no_data_text));
                    }
                    if (list.size() == 1) {
                        DCustomerInfo info = list.get(0);
                    }

                } catch (Exception e) {
                    // Any parse failure and the empty-list case both show this same
                    // no-relevant-data toast.
                    showToast(getString(R.string.no_query_relevant_data_text));
                }
            }

            @Override
            public void failure(Throwable t) {
                // A request failure is only passed to BugUtils; no message is shown to the user
                // here.
                BugUtils.postCatchedException(t);
            }
        });
    }

}
