/*
 * Shows one record's detail fetched by id and lets the user approve or reject it, optionally
 * attaching a VIP entry chosen from a bottom popup. initData reads the "id" extra and calls
 * loadDetail, which, on code "99", fills the text views, appends image URLs to the grid, shows the
 * approve and reject buttons only for the status "待审核", and fills the VIP list with its first
 * entry preselected. The approve and reject buttons open the DialogManager review dialog, whose
 * callback calls submitAudit. On success, submitAudit sets RESULT_OK and finishes. imageUrls and
 * vipList are the same list objects the adapters hold, so filling them and notifying the adapter
 * refreshes the screen.
 */
package com.md.youjin.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.imagereview.ui.ImagePagerActivity;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.adapter.ShenheImgAdapter;
import com.md.youjin.adapter.VipSelectAdapter;
import com.md.youjin.app.App;
import com.md.youjin.view.DialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns on ButterKnife and the state layout through the BaseActivity hooks, so showLoading,
 * showError and hideLoading drive a loading or error view around the content.
 */
public class ShenheDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Boxed id from the "id" intent extra, 0 when the extra is absent. It is sent as the detail
     * lookup key and as "mainId" when auditing.
     */
    private Long orderId;
    private DialogManager auditDialog;
    /**
     * Holds the same list instance given to imgAdapter and to ImagePagerActivity. It is filled in
     * place and never reassigned, so the grid and the pager see the loaded URLs.
     */
    private ArrayList<String> imageUrls;
    private ShenheImgAdapter imgAdapter;
    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean useTranslucentStatus() {
        return false;
    }

    @Override
    protected boolean useStateLayout() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shenhe_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("详情");
        // The review dialog reports the user's choice back through OnReviewListener. That callback
        // is the only path from the buttons to submitAudit.
        auditDialog=new DialogManager(this);
        auditDialog.setReviewListener(new DialogManager.OnReviewListener() {
            @Override
            public void onReview(boolean isApprove) {
                // Encodes the decision as the string flag the server expects: "1" for approve, "0"
                // for reject.
                submitAudit(isApprove?"1":"0");
            }
        });
        // Images are laid out three per row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        imageUrls=new ArrayList<>();
        imgAdapter=new ShenheImgAdapter();
        imgAdapter.setData(imageUrls);
        rv.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Passes the whole URL list plus the tapped index, so the pager opens on that
                // image and can swipe through the rest.
                ImagePagerActivity.start(ShenheDetailActivity.this, imageUrls, position, null);
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        // The popup uses its own inflated layout. contentView is a separate inflation of the
        // activity layout, used only as the anchor for showAtLocation.
        popupView = getLayoutInflater().inflate(R.layout.pop_tiaoji, null, false);
        contentView = getLayoutInflater().inflate(R.layout.activity_shenhe_detail, null, false);
        // The popup spans the full screen width and is as tall as its list needs.
        vipPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vipRecycler = (RecyclerView) popupView.findViewById(R.id.rv);
        vipRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Like imageUrls, vipList is the adapter's backing list and must exist before loadDetail's
        // success callback adds entries to it.
        vipList = new ArrayList<>();
        vipAdapter = new VipSelectAdapter();
        vipAdapter.setData(vipList);
        vipRecycler.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // Tapping a row only records and highlights it. selectedVip and tvVip change only
                // when the confirm button is pressed, so dismissing without confirming keeps the
                // previous choice.
                selectedIndex = position;
                vipAdapter.setSelectedPosition(selectedIndex);
                vipAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(int position, Object o) {

            }
        });


        // The same dismiss listener runs whether the popup closes by confirm or by an outside
        // touch or back press, so the dimmed window is always restored.
        vipPopup.setOnDismissListener(dismissListener);
        popupView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipPopup.dismiss();
                // selectedIndex starts at 0. Confirming without tapping a row therefore picks the
                // first entry, matching the preselection made in loadDetail.
                selectedVip = vipList.get(selectedIndex);
                tvVip.setText(selectedVip.getString("name"));
            }
        });
    }

    @Override
    protected void initData() {
        // Falls back to 0 when no id was passed.
        orderId = getIntent().getLongExtra("id",0);
        loadDetail();
    }

    @Override
    public void onNetworkError() {

    }

    private void loadDetail() {
        // Runs the request on the io scheduler and delivers the result on the main thread, because
        // the callbacks touch views. The Disposable is handed to addDisposable so the base class
        // can track and cancel it.
        App.getInstance().getApiManager().create(ApiService.class).getShenheDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        showLoading();
                        addDisposable(d);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        // On failure the error view offers a retry that simply calls loadDetail
                        // again with the same orderId.
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadDetail();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        hideLoading();
                        // "99" is the success code. Any other code only shows the server's "msg"
                        // as a toast and leaves the screen unfilled.
                        if (data.getString("code").equals("99")) {
                            JSONObject info = data.getJSONObject("data");
                            JSONArray imgs = info.getJSONArray("imgs");
                            // A missing or empty "imgs" array leaves the grid empty rather than
                            // failing.
                            if (imgs!=null&&imgs.size()>0){
                                imageUrls.addAll(imgs.toJavaList(String.class));
                            }
                            String state = info.getString("status");
                            imgAdapter.notifyDataSetChanged();
                            tvName.setText(info.getString("name"));
                            tvState.setText(state);
                            tvTime.setText(info.getString("createdTime"));
                            // The amount string is prefixed as given, for example amount "50"
                            // displays as "+￥50".
                            tvPrice.setText("+￥" + info.getString("amount"));
                            // Both action buttons show only while the status text equals "待审核".
                            // Any other status hides them, so a finished record cannot be audited
                            // again from here.
                            findView(R.id.btn_success).setVisibility(state.equals("待审核")?View.VISIBLE:View.GONE);
                            findView(R.id.btn_fail).setVisibility(state.equals("待审核")?View.VISIBLE:View.GONE);
                            JSONArray vips = info.getJSONArray("vipList");
                            // When the record has VIP options, the row is shown and the first
                            // option is preselected. submitAudit then sends that option's vipId
                            // even if the popup is never opened. With no options the row is hidden
                            // and selectedVip stays null.
                            if ((vips!=null)&&vips.size()>0){
                                vipList.addAll(vips.toJavaList(JSONObject.class));
                                llVip.setVisibility(View.VISIBLE);
                                selectedVip = vipList.get(0);
                                tvVip.setText(selectedVip.getString("name"));
                            }else {
                                llVip.setVisibility(View.GONE);
                            }
                        } else
                            ToastUtils.show(data.getString("msg"));
                    }
                });
    }

    /**
     * isPass is final so the retry listener can resend the same decision. keys and values are
     * paired by position when RequestParams builds the body.
     */
    private void submitAudit(final String isPass){
        String[] keys = {"mainId", "isPass", "vipId"};
        // "vipId" is sent as null when no VIP entry was ever selected, that is, when the detail
        // had no vipList.
        Object[] values = {orderId,isPass,selectedVip == null ? null : selectedVip.getLong("vipId")};
        App.getInstance().getApiManager().create(ApiService.class).submitShenhe(
                new RequestParams(keys,values).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        showLoading("");
                        addDisposable(d);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitAudit(isPass);
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        hideLoading();
                        if (data.getString("code").equals("99")) {
                            ToastUtils.show("审核成功");
                            // Reports RESULT_OK before finishing so the launching screen can tell
                            // that an audit was submitted.
                            setResult(RESULT_OK);
                            finish();
                        }else
                            ToastUtils.show(data.getString("msg"));
                    }
                });
    }

    @Override
    public void onMessage(Object eventCenter) {

    }

    @OnClick({R.id.btn_fail, R.id.btn_success, R.id.ll_vip,R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_fail:
                auditDialog.showReviewResult(false);
                break;
            case R.id.btn_success:
                auditDialog.showReviewResult(true);
                break;
            case R.id.ll_vip:
                showVipPopup();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Bound both as a field, whose visibility loadDetail toggles, and as a click target that opens
     * the VIP popup.
     */
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    private PopupWindow vipPopup;
    private View popupView, contentView;
    private List<JSONObject> vipList;
    private JSONObject selectedVip;
    private VipSelectAdapter vipAdapter;
    private RecyclerView vipRecycler;
    /**
     * Index into vipList of the highlighted row. It defaults to 0 and is read only on confirm.
     */
    private int selectedIndex;

    public void showVipPopup() {
        // Making the popup focusable lets it take key input, so the back key closes it and fires
        // the dismiss listener.
        vipPopup.setFocusable(true);
        vipPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half opacity while the popup is open. dismissListener sets
        // it back to 1.0.
        setWindowAlpha(0.5f);
    }

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    };

    private void setWindowAlpha(float alpha) {
        // Window attributes are changed on a copy and must be written back with setAttributes for
        // the new alpha to take effect.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }
}
