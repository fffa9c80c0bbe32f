/*
 * Shows the account page: profile, balances, a VIP badge, an unread-message badge and entries that
 * lead to other screens. Each time the fragment becomes visible, onVisible checks for a stored
 * token. With a token, loadUserInfo refreshes the header from the API and saves parts of the
 * profile with SpUtils; without one, the header is reset to guest values. Clicks go through
 * onViewClicked, which sends most entries to LoginActivity when loggedIn is false. Contact info
 * and authorization are fetched on demand, and all requests run on an IO thread and deliver on the
 * main thread.
 */
package com.md.youjin.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseFragment;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.exception.NoNetworkException;
import com.jchou.commonlibrary.utils.PhoneUtils;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.jchou.commonlibrary.utils.prefs.SpUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.AddressActivity;
import com.md.youjin.ui.activity.FahuoActivity;
import com.md.youjin.ui.activity.FeedbackActivity;
import com.md.youjin.ui.activity.InviteActivity;
import com.md.youjin.ui.activity.LoginActivity;
import com.md.youjin.ui.activity.MyOrderActivity;
import com.md.youjin.ui.activity.MyShouquanActivity;
import com.md.youjin.ui.activity.MyTeamActivity;
import com.md.youjin.ui.activity.NewsCenterActivity;
import com.md.youjin.ui.activity.SetActivity;
import com.md.youjin.ui.activity.ShenheActivity;
import com.md.youjin.ui.activity.WalletActivity;
import com.md.youjin.view.DialogManager;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_shouyi)
    TextView tvShouyi;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_tip_login)
    TextView tvTipLogin;

    @Override
    protected boolean useImmersionBar() {
        // Unlike MainFragment, this screen turns on the immersion bar.
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

        // The contact dialog is built once here and reused by loadContactInfo. Choosing a number
        // in it dials through PhoneUtils.callPhone.
        contactDialog = new DialogManager(getActivity());
        contactDialog.setCallListener(new DialogManager.OnCallListener() {
            @Override
            public void onCall(String phone) {
                PhoneUtils.callPhone(getActivity(),phone);
            }
        });
    }

    @Override
    public void onEvent(Object args) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.iv_head, R.id.tv_name, R.id.iv_msg, R.id.ll_balance, R.id.ll_shouyi, R.id.ll_shouquan, R.id.ll_fahuo,
            R.id.tv_wodedingdan, R.id.tv_xiajidingdan, R.id.ll_dizhi, R.id.tv_tuanduiguanli, R.id.tv_chongzhishenhe,
            R.id.ll_contact, R.id.ll_invite, R.id.ll_feedback, R.id.ll_set,R.id.tv_tip_login})
    public void onViewClicked(View view) {
        // loggedIn holds the value computed in the last onVisible, so a login finished elsewhere
        // is only seen after the fragment becomes visible again.
        Intent intent;
        switch (view.getId()) {
            // The avatar, name and login tip share one route: SetActivity when logged in,
            // LoginActivity otherwise.
            case R.id.iv_head:
            case R.id.tv_name:
            case R.id.tv_tip_login:
                if (loggedIn) {
                    startActivity(new Intent(getActivity(), SetActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.tv_wodedingdan:
                if (loggedIn) {
                    // Both order entries open MyOrderActivity and differ only in the type extra:
                    // "1" here and "2" for the other entry.
                    startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "1"));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_xiajidingdan:
                if (loggedIn) {
                    startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", "2"));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_shouquan:
                if (loggedIn) {
                    // This entry opens no screen directly. checkAuthorization asks the API first
                    // and opens MyShouquanActivity only when allowed.
                    checkAuthorization();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_dizhi:
                if (loggedIn) {
                    startActivity(new Intent(getActivity(), AddressActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_tuanduiguanli:
                if (loggedIn) {
                    startActivity(new Intent(getActivity(), MyTeamActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_chongzhishenhe:
                if (loggedIn) {
                    startActivity(new Intent(getActivity(), ShenheActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // Contact and feedback are the only entries that work without a login check.
            case R.id.ll_contact:
                loadContactInfo();
                break;
            case R.id.ll_invite:
                if (loggedIn) {
                    startActivity(new Intent(getActivity(), InviteActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_fahuo:
                if (loggedIn) {
                    startActivity(new Intent(getActivity(), FahuoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_set:
                if (loggedIn) {
                    intent = new Intent(getActivity(), SetActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.iv_msg:
                if (loggedIn) {
                    intent = new Intent(getActivity(), NewsCenterActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // Balance and earnings both lead to WalletActivity.
            case R.id.ll_balance:
            case R.id.ll_shouyi:
                if (loggedIn) {
                    intent = new Intent(getActivity(), WalletActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Login state depends only on whether a non-empty token is stored in preferences, and it
        // is read again on each visibility change.
        loggedIn = !TextUtils.isEmpty(SpUtils.getString("token", ""));
        if (loggedIn) {
            ivVip.setVisibility(View.VISIBLE);
            tvTipLogin.setVisibility(View.GONE);
            // With a token, user info reloads every time the fragment becomes visible. The VIP
            // badge is shown now, and its image is chosen when the response arrives.
            loadUserInfo();
        } else {
            // Without a token, every header field goes back to guest defaults, including the
            // message badge. This way values from an earlier session do not remain visible.
            ivHead.setImageDrawable(getResources().getDrawable(R.drawable.launcher2));
            tvName.setText("登录/注册");
            tvTipLogin.setVisibility(View.VISIBLE);
            tvBalance.setText("￥0.00");
            tvShouyi.setText("￥0.00");
            ivVip.setImageResource(R.mipmap.img_putong);
            ivVip.setVisibility(View.GONE);
            tvMsgNum.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    private DialogManager contactDialog;
    /**
     * Set in onVisible and read by onViewClicked. It stays false until the first onVisible runs.
     */
    private boolean loggedIn;

    private void loadUserInfo() {
        App.getInstance().getApiManager().
                create(ApiService.class).
                getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        // showLoading is paired with hideLoading in onSuccess. On failure,
                        // showError runs instead, with a retry that calls loadUserInfo again.
                        showLoading("");
                        addDisposable(disposable);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadUserInfo();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        hideLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            JSONObject data = response.getJSONObject("data");
                            ImageLoader.getInstance().getLoader()
                                    .loadImage(ImageLoader.getContext(), ivHead,  data.getString("imgUrl"),
                                            RequestOptions.builder().centerCrop()
                                                    .placeholder(R.drawable.launcher2).build());
                            // Head image, nickname, balance and invite code are written to
                            // preferences on every successful load, before the header views are
                            // updated.
                            SpUtils.putString("user_head_img", data.getString("imgUrl"));
                            SpUtils.putString("user_nickname", data.getString("nickName"));
                            SpUtils.putString("balance", data.getString("rechargeAmount"));
                            SpUtils.putLong("invite_code",data.getLongValue("inviteCode"));
                            tvName.setText(data.getString("nickName"));
                            tvBalance.setText("￥" + data.getString("rechargeAmount"));
                            tvShouyi.setText("￥" + data.getString("workAmount"));
                            // vipId chooses one of six badge images for values 0 to 5. Any other
                            // value leaves the current image in place.
                            Long vipId=data.getLong("vipId");
                            if(vipId==0){
                                ivVip.setImageResource(R.mipmap.img_putong);
                            }else if(vipId==1){
                                ivVip.setImageResource(R.mipmap.img_vip);
                            }else if(vipId==2){
                                ivVip.setImageResource( R.mipmap.img_teyue);
                            }else if(vipId==3){
                                ivVip.setImageResource(R.mipmap.img_yiji);
                            }else if(vipId==4){
                                ivVip.setImageResource(R.mipmap.img_zongdai);
                            }else if(vipId==5){
                                ivVip.setImageResource(R.mipmap.img_chuanshiren);
                            }

                            Long information=data.getLong("information");
                            // The unread badge appears only for a positive count; for example, 3
                            // shows "3". A missing or zero value hides the badge.
                            if(information!=null&&information>0){
                                tvMsgNum.setVisibility(View.VISIBLE);
                                tvMsgNum.setText(""+information);
                            }else{
                                tvMsgNum.setVisibility(View.GONE);
                            }

                        } else if (code.equals("1002")) {
                            // Session no longer valid: back to login
                            ToastUtils.show("" + response.get("msg"));
                            // The login screen starts from the activity the activity manager
                            // reports as current, with the logout extra set to true.
                            startActivity(new Intent(ImageLoader.getInstance().getActivityManager().currentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 加载联系方式
     */
    private void loadContactInfo() {
        App.getInstance().getApiManager().
                create(ApiService.class).
                getContactInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        showLoading("");
                        addDisposable(disposable);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        // Failures only show a toast; unlike loadUserInfo, there is no retry view.
                        hideLoading();
                        // NoNetworkException gets a no-network message; every other error gets a
                        // generic request-failed message.
                        if (e instanceof NoNetworkException) {
                            ToastUtils.show("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.show("请求异常");
                        }
                        return false;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        hideLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            JSONObject data = response.getJSONObject("data");
                            // The whole data object goes to showContactDialog, using the dialog
                            // created in initView.
                            contactDialog.showContactDialog(data);
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }
                });
    }


    /**
     * 检查授权信息
     */
    private void checkAuthorization() {
        // Loads the authorization status and opens MyShouquanActivity only when it allows.
        App.getInstance().getApiManager().
                create(ApiService.class).
                getAuthorization()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        showLoading("");
                        addDisposable(disposable);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        hideLoading();
                        // Uses the same failure toasts as loadContactInfo.
                        if (e instanceof NoNetworkException) {
                            ToastUtils.show("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.show("请求异常");
                        }
                        return false;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        hideLoading();
                        String code = response.getString("code");
                        if (code.equals("99")) {
                            JSONObject data = response.getJSONObject("data");
                            // Only status "1" opens MyShouquanActivity, passing imgUrl as an
                            // extra. Any other status shows a toast instead.
                            if (data.getString("status").equals("1")) {
                                String imgUrl = data.getString("imgUrl");
                                startActivity(new Intent(getActivity(), MyShouquanActivity.class).putExtra("imgUrl", imgUrl));
                            } else {
                                ToastUtils.show("没有权限");
                            }
                        } else {
                            ToastUtils.show(response.getString("msg"));
                        }
                    }
                });
    }


}
