/*
 * Loads the signed-in user's profile when the screen starts and fills the bound views from it. The
 * getUserInfo request runs on an IO thread and its result comes back on the main thread, because
 * the handler writes to views. The subscription goes to addDisposable, and a loading indicator is
 * shown until the server answers or the call fails. The reply's code chooses one of three
 * outcomes: fill the fields, send the user to the login screen, or only show the server's message.
 */
package com.md.youjin.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.app.App;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人资料: the user's head, nickname, VIP level, mobile, default address and bank card from
 * getUserInfo. 修改 opens the settings screen.
 */
public class PersonalDataActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_bank)
    TextView tvBank;

    /**
     * The layout must contain every id bound by the fields above, plus tv_back and tv_change,
     * which onViewClicked handles.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView() {
        tvTitle.setText("个人资料");
    }

    @Override
    protected void initData() {
        // The request starts in initData. The view updates in the observer depend on the
        // observeOn(mainThread) step.
        App.getInstance().getApiManager().create(ApiService.class).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        addDisposable(d);
                        showLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // The indicator is hidden before the code check, so it goes away on every
                        // success path, including error codes.
                        hideLoading();
                        // Codes are compared as strings: "99" fills the screen, "1002" goes to
                        // login, and any other code only shows msg.
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            JSONObject data = response.getJSONObject("data");
                            // The head image is center-cropped into the circle view, with
                            // launcher2 shown until the URL loads.
                            ImageLoader.getInstance().getLoader().loadImage(ImageLoader.getContext(), ivHead,
                                    data.getString("headImg"),
                                    RequestOptions.builder().centerCrop().placeholder(R.drawable.launcher2).build());
                            tvName.setText(data.getString("nickName"));
                            tvVip.setText(data.getString("vipInfo"));
                            tvMobile.setText(data.getString("mobile"));
                            tvAddress.setText(data.getString("address"));
                            tvBank.setText(data.getString("bank"));
                        } else if (code.equals("1002")) {
                            // Concatenating with "" turns msg into text even when it is not a JSON
                            // string, and into "null" when it is absent.
                            ToastUtils.show("" + response.get("msg"));
                            // The login intent is built from the activity manager's current
                            // activity, not from this one, and carries logout=true.
                            startActivity(new Intent(ImageLoader.getInstance().getActivityManager().currentActivity(),
                                    LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        // A failed request only clears the indicator. The fields keep their layout
                        // defaults.
                        hideLoading();
                        return false;
                    }
                });
    }

    @OnClick({R.id.tv_back, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_change:
                // Opens SetActivity on top of this screen. This screen stays open underneath.
                startActivity(new Intent(this, SetActivity.class));
                break;
        }
    }
}
