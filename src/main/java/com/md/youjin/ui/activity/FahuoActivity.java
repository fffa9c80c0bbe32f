/*
 * Shipment form for an order. It reads the order id from the launching intent, lets the user pick
 * a courier from a fixed list, and takes a tracking number that is typed or scanned. It then posts
 * the three values to the delivery API. Scanning asks for camera permission and starts a capture
 * activity with request code 0, and onActivityResult copies the result into the number field. The
 * ship button submits only when a courier is picked and the number field is non-empty. A reply
 * code of "99" shows the success dialog, and any other code shows the server's message.
 */
package com.md.youjin.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.KeyboardUtils;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.king.zxing.CaptureActivity;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.app.App;
import com.md.youjin.view.DialogManager;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FahuoActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_deliver_company)
    TextView tvDeliverCompany;
    @BindView(R.id.et_deliver_num)
    EditText etDeliverNum;
    private DialogManager successDialog;
    private String selectedCompany;
    /**
     * Set in initData from the "id" extra, and 0 when that extra is absent.
     */
    private Long orderId;
    private OptionsPickerView companyPicker;
    /**
     * Picker rows map one-to-one onto this list's indices, so the list's order decides which name
     * a chosen row yields.
     */
    private List<String> companyList;

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fahuo;
    }

    @Override
    protected boolean isNeedLogin() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        tvTitle.setText("发货");
        companyList = new ArrayList<>();
        companyList.addAll(Arrays.asList("顺丰", "申通", "圆通", "韵达", "中通", "天天快递", "宅急送", "中国邮政", "百世汇通"));
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    protected void initData() {
        orderId = getIntent().getLongExtra("id", 0);
        successDialog = new DialogManager(this);

    }

    @OnClick({R.id.tv_back, R.id.tv_fahuo, R.id.ll_deliver_company, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_fahuo:
                // Both the picked courier and the typed number must be non-empty. Otherwise a
                // toast asks the user to complete the form and nothing is sent.
                if (TextUtils.isEmpty(selectedCompany) || TextUtils.isEmpty(etDeliverNum.getText().toString()))
                    ToastUtils.show("请先完善信息");
                else
                    submitDelivery();
                break;
            case R.id.ll_deliver_company:
                showCompanyPicker();
                break;
            case R.id.iv_scan:
                startScan();
                break;
        }
    }

    private void startScan() {

        Acp.getInstance(getApplicationContext()).request(
                new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Request code 0 must match the check in onActivityResult, which ignores
                        // all other codes.
                        startActivityForResult(new Intent(FahuoActivity.this, CaptureActivity.class), 0);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // On refusal no scanner opens, and the number can still be typed by hand.
                        ToastUtils.show("权限拒绝");
                    }
                });
    }


    private void showCompanyPicker() {
        // Hidden first so the soft keyboard from the number field does not cover the picker.
        KeyboardUtils.hideKeyboard(this);
        // A new picker is built on every tap, so no earlier picker state carries over.
        companyPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the chosen row index: picking the third row gives options1 = 2 and
                // the third name in companyList.
                selectedCompany = companyList.get(options1);
                tvDeliverCompany.setText(selectedCompany);
            }
        }).build();
        companyPicker.setPicker(companyList);
        companyPicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data leave the number field untouched.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getExtras().getString("SCAN_RESULT");
            etDeliverNum.setText(result);
            // Moves the cursor after the scanned text, for example to position 12 for a
            // 12-character number. This is skipped when the field lacks focus.
            if (etDeliverNum.isFocused())
                etDeliverNum.setSelection(result.length());
        }

    }

    private void submitDelivery() {
        // keys and values are matched by position, so mainId pairs with orderId, postNo with the
        // typed number and postName with the courier.
        String[] keys = new String[]{"mainId", "postNo", "postName"};
        Object[] values = new Object[]{orderId, etDeliverNum.getText().toString(), selectedCompany};
        // The request runs on the IO scheduler and results come back on the main thread, where the
        // callbacks update views and show dialogs.
        App.getInstance().getApiManager().create(ApiService.class).postDelivery(
                new RequestParams(keys, values).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {

                    @Override
                    public void onSubscribed(Disposable d) {
                        showLoading("");
                        // Registering the subscription lets the base activity dispose of it along
                        // with its other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        // The retry action calls submitDelivery again, which reads the current
                        // field values rather than the ones first sent.
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitDelivery();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // Loading is hidden before either branch, so it does not stay up after a
                        // reply.
                        hideLoading();
                        if (response.getString("code").equals("99")) {
                            successDialog.showDeliverySuccess();
                        } else
                            ToastUtils.show(response.getString("msg"));
                    }
                });
    }

    @Override
    public void onMessage(Object o) {

    }
}
