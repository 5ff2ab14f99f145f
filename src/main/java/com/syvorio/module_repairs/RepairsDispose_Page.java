/*
 * Shows a repair order received as JSON in the "RepairInfo" intent extra and lets the worker fill
 * in the problem and the feedback, each by picking a preset radio option or by typing after
 * choosing the "other" option. The buttons share one click listener: sign keeps the customer's
 * signature bitmap in csmSignBitmap, submit checks the two fields and posts the order, and print
 * sends it to a Bluetooth printer. Both submit and print first copy the current text fields into
 * repairInfo, so the server and the printed bill get the edited text rather than the values that
 * came in the intent. A successful submit updates and prunes the local repair table, then closes
 * the page.
 */
package com.syvorio.module_repairs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.DLHNetUtil;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.db.DLHRepairs;
import com.syvorio.module_base.entity.RepairInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.print.PrintBill;
import com.syvorio.module_base.print.PrinterUtils;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DisplayUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.WritePadDialog;
import com.syvorio.open.print.Print;
import com.syvorio.open.print.PrinterHelper;

/**
 * 维修订单处理页
 */
public class RepairsDispose_Page extends BaseActivity {

    private EditText problem_et, feedback_et;
    /**
     * Parsed in onCreate and changed later by print() and repairSubmit(); it is the object both
     * printed and serialized as the request body.
     */
    private RepairInfo repairInfo;
    private ImageView csm_sign_img;
    /**
     * Stays null until a signature is drawn; repairSubmit only encodes it when it is non-null.
     */
    private Bitmap csmSignBitmap = null;
    /**
     * Default screen size, replaced in onCreate and passed to the signature dialog so it opens at
     * full screen size.
     */
    private int screenWidth = 320;
    private int screenHeight = 480;
    /**
     * Created at the end of onCreate; onActivityResult and the print confirmation both use it.
     */
    private PrinterHelper printerHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repairs_dispose_page);
        setWindowBackground();

        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        screenWidth = DisplayUtil.getScreenWidth(mContext);
        screenHeight = DisplayUtil.getScreenHeight(mContext);

        // repairInfo is used right below through getMarker1, so the extra must hold an order that
        // parses.
        String json = getIntent().getStringExtra("RepairInfo");
        repairInfo = JSON.parseObject(json, RepairInfo.class);

        csm_sign_img = (ImageView) findViewById(R.id.csm_sign_img);

        Button btn = (Button) findViewById(R.id.sign_btn);
        btn.setOnClickListener(onClickListener);
        btn = (Button) findViewById(R.id.submit_btn);
        btn.setOnClickListener(onClickListener);
        btn = (Button) findViewById(R.id.print_btn);
        btn.setOnClickListener(onClickListener);

        problem_et = (EditText) findViewById(R.id.problem_et);
        feedback_et = (EditText) findViewById(R.id.feedback_et);
        RadioGroup type1_rg = (RadioGroup) findViewById(R.id.type1_rg);
        type1_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                // id is the newly checked button, which can also be set by the check() calls later
                // in onCreate.
                RadioButton rb = RepairsDispose_Page.this.findViewById(id);
                String str = rb.getText().toString().trim();
                // Choosing "other" empties the field and gives it focus so the user can type; any
                // other option puts its label in the field.
                if (str.equals(getString(R.string.other_text))) {
                    problem_et.setText("");
                    problem_et.requestFocus();
                } else {
                    problem_et.setText(str);
                    problem_et.selectAll();
                    // This follows selectAll, so the caret ends up after the last character and
                    // the label is not left selected.
                    problem_et.setSelection(str.length());
                }
            }
        });
        RadioGroup type2_rg = (RadioGroup) findViewById(R.id.type2_rg);
        type2_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                RadioButton rb = RepairsDispose_Page.this.findViewById(id);
                String str = rb.getText().toString().trim();
                if (str.equals(getString(R.string.other_text))) {
                    feedback_et.setText("");
                    feedback_et.requestFocus();
                } else {
                    feedback_et.setText(str);
                    feedback_et.selectAll();
                    feedback_et.setSelection(str.length());
                }
            }
        });

        // The listeners are attached before these check() calls, so each check also runs its
        // listener. A preset writes its own label, which equals the stored marker; "other" clears
        // the field, so the stored text is put back after it.
        String marker1 = repairInfo.getMarker1();
        // Example: if marker1 equals bottle_leakage_text2, type1_rb is checked. A marker that
        // matches none of the three presets checks the fourth option instead.
        if (!TextUtils.isEmpty(marker1)) {
            problem_et.setText(marker1);

            if (marker1.equals(getString(R.string.bottle_leakage_text2)))
                type1_rg.check(R.id.type1_rb);
            else if (marker1.equals(getString(R.string.stove_accessories_leakage_text2)))
                type1_rg.check(R.id.type2_rb);
            else if (marker1.equals(getString(R.string.not_working_text2)))
                type1_rg.check(R.id.type3_rb);
            else {
                type1_rg.check(R.id.type4_rb);
                problem_et.setText(marker1);
            }
        } else {
            // With no stored problem, the first option is checked, and its listener fills
            // problem_et with that option's label.
            type1_rg.check(R.id.type1_rb);
        }
        String marker2 = repairInfo.getMarker2();
        if (!TextUtils.isEmpty(marker2)) {
            // A marker2 that matches neither preset checks no button, so the stored text set here
            // stays in the field unchanged.
            feedback_et.setText(marker2);

            if (marker2.equals(getString(R.string.solved_text2)))
                type2_rg.check(R.id.type5_rb);
            else if (marker2.equals(getString(R.string.can_not_solved_text2)))
                type2_rg.check(R.id.type6_rb);
        } else {
            // With no stored feedback, the first feedback option is preselected and its label
            // written into feedback_et.
            type2_rg.check(R.id.type5_rb);
        }
        printerHelper = new PrinterHelper(this);
    }

    private void print() {
        // checkData is not called here, so empty fields are copied and printed as they are.
        repairInfo.setMarker1(problem_et.getText().toString().trim());
        repairInfo.setMarker2(feedback_et.getText().toString().trim());

        MessageBox messageBox = getMessageBox();
        messageBox.setOnMiddleButtonClickListener(getContext().getString(R.string.cancel),
                new MessageBox.onMiddleButtonClickListener() {
                    @Override
                    public void onClick(MessageBox messageBox, View v) {
                        messageBox.cancel();
                    }
                });
        messageBox.setOnLastButtonClickListener(getContext().getString(R.string.print_confirmation_text),
                new MessageBox.onLastButtonClickListener() {
                    @Override
                    public void onClick(MessageBox messageBox, View v) {
                        // The tap that opened this box was already checked; this check is for
                        // repeated taps on the confirm button.
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        // Printing starts only from bluetoothEnabled. If Bluetooth is not
                        // supported, the message is shown and nothing is printed.
                        printerHelper.init(new PrinterHelper.OnBluetoothCallback() {
                            @Override
                            public void nonsupport(String s) {
                                showToast(s);
                            }

                            @Override
                            public void bluetoothEnabled(String s) {
                                showToast(s);
                                printerHelper.print(new PrinterHelper.OnPrintTaskCallback() {
                                    @Override
                                    public void configBondedDevice(String msg) {
                                        // Used when the helper asks for a bonded printer to be
                                        // configured; the dialog gets the helper's message.
                                        PrinterUtils.showConfigBondedDeviceDialog(getBaseActivity(), msg);
                                    }

                                    @Override
                                    public void error(String s) {
                                        showToast(s);
                                    }

                                    @Override
                                    public void asyncPrint(String address, Print printer, int oneLineOfWords) {
                                        // The bill is laid out with the printer's characters per
                                        // line, oneLineOfWords, and the fields copied into
                                        // repairInfo above.
                                        PrintBill printBill = new PrintBill(getContext(), printer, oneLineOfWords);
                                        printBill.printRepairs(repairInfo);
                                    }

                                    @Override
                                    public void printComplete(String msg) {
                                        showToast(msg);
                                    }
                                });
                            }
                        });
                    }
                });
        messageBox.show(MessageBox.MessageType.What, getString(R.string.repairs_are_you_sure_to_print));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to printerHelper, which is non-null here because
        // onCreate creates it.
        printerHelper.onActivityResult(requestCode, resultCode, data);
    }

    private void sign() {
        WritePadDialog writeTabletDialog = new WritePadDialog(mContext, "", new WritePadDialog.WritePadDialogListener() {
            @Override
            public void onWrite(Bitmap b) {
                // A null result never clears an earlier signature; the hint is shown only while no
                // signature has been drawn yet.
                if (b != null) {
                    csmSignBitmap = b;
                    csm_sign_img.setImageBitmap(csmSignBitmap);
                    csm_sign_img.setVisibility(View.VISIBLE);
                } else {
                    if (csmSignBitmap == null) {
                        showToast(getString(R.string.please_sign_text));
                    }
                }
            }
        });
        writeTabletDialog.setWidthHeight(screenWidth, screenHeight);
        writeTabletDialog.show();
    }

    private boolean checkData() {
        // The text is trimmed first, so whitespace-only input counts as empty. The problem is
        // checked first, so at most one hint shows per tap.
        if (problem_et.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.please_input_problem_description_text));
            return false;
        }
        if (feedback_et.getText().toString().trim().length() <= 0) {
            showToast(getString(R.string.please_input_repair_feedback_text));
            return false;
        }
        return true;
    }

    private void repairSubmit() {
        // The network check comes before repairInfo is changed, so without a connection the order
        // object stays untouched.
        if (!Utils.hasNetwork(getContext())) {
            showToast(R.string.network_check_again_hint);
            return;
        }
        // With no new signature, the CsmSignUrl value that came in the intent is sent unchanged.
        if (csmSignBitmap != null) {
            String bitmapStr = Utils.bitmaptoString(csmSignBitmap);
            repairInfo.setCsmSignUrl(bitmapStr);
        }
        repairInfo.setMarker1(problem_et.getText().toString().trim());
        repairInfo.setMarker2(feedback_et.getText().toString().trim());
        // The remark is always sent as an empty string.
        repairInfo.setRemark("");
        // The entity is turned into a JSONObject so DLHNetUtil.builderJSONParams can work on that
        // map before it is serialized again for the body.
        JSONObject jsonParams = JSONObject.parseObject(JSON.toJSONString(repairInfo));
        DLHNetUtil.builderJSONParams(jsonParams);
        HttpUtils.post(getContext(),
                ApiUrl.signRepair(getContext()),
                JSON.toJSONString(jsonParams),
                getString(R.string.is_submitted_text),
                new IHttpCallback() {
                    @Override
                    public void success(ResultBean rb, String body) {
                        // A reply with hasErrors shows the server message and keeps the page open.
                        // Transport errors go to failure instead.
                        if (rb.isHasErrors()) {
                            showToast(rb.getMessage());
                        } else {
                            // The order's local row is set to status 10, and then every row with
                            // status 10 is deleted. This removes the order along with any other
                            // rows already at 10.
                            DLHRepairs.updateRStatusByRepairCode(getContext(), repairInfo.getRepairCode(), 10);
                            DLHRepairs.deleteRepairsByRStatus(getContext(), 10);

                            showToast(getString(R.string.submitted_successfully_text));
                            closePage();
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        showToast(getString(R.string.repairs_submit_repair_order_failed));
                        // The exception is reported through BugUtils as well as shown to the user
                        // as a toast.
                        BugUtils.postCatchedException(t);
                    }
                });
    }

    private void slideToBottom() {
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
                scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
            }
        });
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One fast-double-click guard covers all three buttons; on a rapid second tap none of
            // them acts.
            if (Utils.isFastDoubleClick()) return;
            int id = v.getId();
            if (id == R.id.sign_btn) {
                sign();
            } else if (id == R.id.submit_btn) {
                // Submit runs only when both text fields are non-empty after trimming.
                if (!checkData()) return;
                repairSubmit();
            } else if (id == R.id.print_btn) {
                print();
            }
        }
    };
}
