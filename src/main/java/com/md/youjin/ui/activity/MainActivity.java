/*
 * Hosts four tab fragments in one content frame and a full-screen add-to-cart popup. A tab click
 * goes through onViewClicked to one of four show methods. Each one adds its fragment on the first
 * visit, hides the other fragments and records currentPage, which updateTabStyles and the saved
 * state then read. Other code calls showCartPopup with a goods object, which resets the popup and
 * loads that goods' specs. Once a spec tag is picked, the add button posts detailId and quantity.
 * Leaving the activity takes two back presses within two seconds.
 */
package com.md.youjin.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.DensityUtils;
import com.jchou.commonlibrary.utils.LogUtils;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.jchou.commonlibrary.widget.status.StatusBarHelper;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.adapter.TagCartAdapter;
import com.md.youjin.app.App;
import com.md.youjin.ui.fragment.MainFragment;
import com.md.youjin.ui.fragment.MineFragment;
import com.md.youjin.ui.fragment.SucaiFragment;
import com.md.youjin.ui.fragment.TakeOrderFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Key under which onSaveInstanceState stores currentPage and onRestoreInstanceState reads it
     * back.
     */
    private static final String CURRENT_PAGE_KEY = "CURRENT_PAGE";

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_sucai)
    TextView tvSucai;
    @BindView(R.id.tv_dinghuo)
    TextView tvDinghuo;
    @BindView(R.id.tv_mine)
    TextView tvMine;

    private FragmentManager fragmentManager;
    /**
     * Shared by every show method: each one starts a new transaction here and commits it before
     * returning, so no transaction is used after its commit.
     */
    private FragmentTransaction transaction;
    /**
     * Each fragment field stays null until its tab is first shown. The show methods and
     * hideAllFragments use that null check to choose between add, show and skip.
     */
    private MainFragment mainFragment;
    private SucaiFragment sucaiFragment;
    private TakeOrderFragment takeOrderFragment;
    private MineFragment mineFragment;
    /**
     * Visible tab: 0 main, 1 sucai, 2 order, 3 mine. The starting -1 matches no tab, so the first
     * showMainFragment call gets past its early return.
     */
    private int currentPage = -1;

    /**
     * Inflated separately in initCartPopup and used only as the parent view passed to
     * showAtLocation.
     */
    private View rootView;
    private View cartView;
    private PopupWindow cartPopup;
    private ImageView goodImage;
    private TextView titleText, priceText, numText;
    private TagFlowLayout tagLayout;
    private TagCartAdapter tagAdapter;
    /**
     * Specs from the last successful loadSpecs call; a tag's click position indexes straight into
     * this list.
     */
    private List<JSONObject> specList;
    /**
     * Count sent as num; it is reset to 1 on each popup open, and the subtract button never takes
     * it below 1.
     */
    private int quantity = 1;
    /**
     * -1 means no spec picked yet, and the add button refuses to proceed in that state.
     */
    private int selectedSpec = -1;
    /**
     * Set only in the tag click handler, together with selectedSpec, and sent as productDetailId
     * by addToCart.
     */
    private Long detailId;

    /**
     * True only during the two seconds after a first back press; a second press in that window
     * exits.
     */
    private boolean mExitPending = false;
    // Message 1 ends the "press back again to exit" window
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only onBackPressed sends message 1, delayed by 2000 ms, which closes the exit window
            // again.
            if (msg.what == 1) {
                mExitPending = false;
            }
        }
    };

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initView() {
        StatusBarHelper.setTranslucent(this, 0, null);
        // The popup is built before any tab fragment exists, so cartPopup and its views are ready
        // whenever showCartPopup is called.
        initCartPopup();
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager holds the restored tabs; they go, and the tabs are added
        // anew as on a first start.
        transaction = fragmentManager.beginTransaction();
        // On a first start the manager holds no fragments, so this loop does nothing and the
        // commit is empty.
        for (Fragment restored : fragmentManager.getFragments()) {
            transaction.remove(restored);
        }
        transaction.commit();
        // The main tab is shown on every start; a different saved tab is switched to afterwards by
        // onRestoreInstanceState.
        showMainFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean useTranslucentStatus() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onMessage(Object obj) {
    }

    @Override
    public void onNetworkError() {
    }

    @OnClick({R.id.tv_main, R.id.tv_sucai, R.id.tv_dinghuo, R.id.tv_mine})
    public void onViewClicked(View view) {
        // Each tab id maps to its show method. A tap on the tab that is already current does
        // nothing, because each show method returns early.
        switch (view.getId()) {
            case R.id.tv_main:
                showMainFragment();
                break;
            case R.id.tv_sucai:
                showSucaiFragment();
                break;
            case R.id.tv_dinghuo:
                showOrderFragment();
                break;
            case R.id.tv_mine:
                showMineFragment();
                break;
        }
    }

    /**
     * Only fragments that have been created are hidden; the still-null tabs are skipped.
     */
    private void hideAllFragments(FragmentTransaction ft) {
        if (mainFragment != null) {
            ft.hide(mainFragment);
        }
        if (sucaiFragment != null) {
            ft.hide(sucaiFragment);
        }
        if (takeOrderFragment != null) {
            ft.hide(takeOrderFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    public void showMainFragment() {
        // Returning early avoids an empty transaction and a needless restyle when this tab is
        // already visible.
        if (currentPage == 0) return;
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        // The first visit adds a new instance. Later visits show that same instance, so its views
        // and state persist across tab switches.
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            transaction.add(R.id.content, mainFragment);
        } else {
            transaction.show(mainFragment);
        }
        transaction.commit();
        // Set after the commit and before updateTabStyles, because the styling reads currentPage.
        currentPage = 0;
        updateTabStyles();
    }

    private void showSucaiFragment() {
        // Same pattern as showMainFragment, for index 1.
        if (currentPage == 1) return;
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (sucaiFragment == null) {
            sucaiFragment = new SucaiFragment();
            transaction.add(R.id.content, sucaiFragment);
        } else {
            transaction.show(sucaiFragment);
        }
        transaction.commit();
        currentPage = 1;
        updateTabStyles();
    }

    public void showOrderFragment() {
        // Public like showMainFragment, so code outside this class can switch to the order tab
        // (index 2).
        if (currentPage == 2) return;
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (takeOrderFragment == null) {
            takeOrderFragment = new TakeOrderFragment();
            transaction.add(R.id.content, takeOrderFragment);
        } else {
            transaction.show(takeOrderFragment);
        }
        transaction.commit();
        currentPage = 2;
        updateTabStyles();
    }

    private void showMineFragment() {
        // Same pattern as the other show methods, for index 3.
        if (currentPage == 3) return;
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            transaction.add(R.id.content, mineFragment);
        } else {
            transaction.show(mineFragment);
        }
        transaction.commit();
        currentPage = 3;
        updateTabStyles();
    }

    /**
     * The active tab is drawn bold at 13sp and the others plain at 12sp. For example, with
     * currentPage 2 only tvDinghuo is bold and 13sp, while tvMain, tvSucai and tvMine get 12sp.
     */
    private void updateTabStyles() {
        tvMain.getPaint().setFakeBoldText(currentPage == 0);
        tvMain.getPaint().setTextSize(DensityUtils.sp2px(
                getApplicationContext(), currentPage == 0 ? 13.0f : 12.0f));
        tvSucai.getPaint().setFakeBoldText(currentPage == 1);
        tvSucai.getPaint().setTextSize(DensityUtils.sp2px(
                getApplicationContext(), currentPage == 1 ? 13.0f : 12.0f));
        tvDinghuo.getPaint().setFakeBoldText(currentPage == 2);
        tvDinghuo.getPaint().setTextSize(DensityUtils.sp2px(
                getApplicationContext(), currentPage == 2 ? 13.0f : 12.0f));
        tvMine.getPaint().setFakeBoldText(currentPage == 3);
        tvMine.getPaint().setTextSize(DensityUtils.sp2px(
                getApplicationContext(), currentPage == 3 ? 13.0f : 12.0f));
        // The sizes and bold flag were set on each view's Paint directly rather than through
        // TextView setters, so each tab is asked to redraw explicitly.
        tvMain.postInvalidate();
        tvSucai.postInvalidate();
        tvDinghuo.postInvalidate();
        tvMine.postInvalidate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.e("dev", "onSaveInstanceState");
        // Saved so that the selected tab can be re-shown after the activity is recreated.
        outState.putInt(CURRENT_PAGE_KEY, currentPage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.e("dev", "onRestoreInstanceState");
        // The default -1 covers a missing key; in that case nothing switches and the main tab
        // stays.
        int savedPage = savedInstanceState.getInt(CURRENT_PAGE_KEY, -1);
        if (savedPage != -1) {
            LogUtils.e("dev", "current page:" + savedPage);
            // This needs fragmentManager from initView. A saved 0 while the main tab is already
            // current returns early inside showMainFragment, and any other saved index switches to
            // that tab.
            switch (savedPage) {
                case 0:
                    showMainFragment();
                    break;
                case 1:
                    showSucaiFragment();
                    break;
                case 2:
                    showOrderFragment();
                    break;
                case 3:
                    showMineFragment();
                    break;
            }
        }
    }

    private void initCartPopup() {
        rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        cartView = getLayoutInflater().inflate(R.layout.pop_add_to_cart, null, false);
        // The popup fills the screen. Its bg view covers the area outside the sheet, and tapping
        // bg dismisses the popup.
        cartPopup = new PopupWindow(cartView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Every way of dismissing the popup (add button, bg tap, back key) runs this listener,
        // which puts the window alpha back to 1.
        cartPopup.setOnDismissListener(dismissListener);
        goodImage = cartView.findViewById(R.id.iv_good);
        titleText = cartView.findViewById(R.id.tv_title);
        priceText = cartView.findViewById(R.id.tv_price);
        tagLayout = cartView.findViewById(R.id.tag_layout);
        numText = cartView.findViewById(R.id.tv_num);

        cartView.findViewById(R.id.btn_add_to_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks adding until a tag has been clicked; this also guarantees detailId was
                // set for the current goods.
                if (selectedSpec == -1) {
                    ToastUtils.show("请先选择规格");
                    return;
                }
                // The popup is dismissed, restoring the window alpha, before the cart request
                // starts its loading display.
                cartPopup.dismiss();
                addToCart();
            }
        });
        cartView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartPopup.dismiss();
            }
        });
        cartView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantity++;
                numText.setText(quantity + "");
            }
        });
        cartView.findViewById(R.id.iv_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 1 the press is ignored, so the count goes 2 to 1 and then stays at 1.
                if (quantity <= 1) return;
                quantity--;
                numText.setText(quantity + "");
            }
        });
    }

    /**
     * As a field initializer this runs when the instance is constructed, so the listener already
     * exists when initCartPopup attaches it.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    };

    /**
     * Expects goods keys imgUrl, title, price and id. Dims the window to 0.5, and dismissListener
     * restores it. quantity, selectedSpec and the spec tags reset on each open, so no spec of the
     * previous goods can be added.
     */
    public void showCartPopup(JSONObject goods) {
        // Focusable is set before showing so that the popup takes key events and the back key
        // dismisses it rather than reaching onBackPressed.
        cartPopup.setFocusable(true);
        cartPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        quantity = 1;
        selectedSpec = -1;
        // Tags from the previous goods are cleared at once, so none can be clicked while the new
        // specs load.
        tagLayout.removeAllViews();
        ImageLoader.getInstance().getLoader().loadImage(
                ImageLoader.getContext(),
                goodImage,
                goods.getString("imgUrl"),
                RequestOptions.builder()
                        .centerCrop()
                        .placeholder(R.color.place)
                        .build());
        titleText.setText(goods.getString("title"));
        numText.setText(quantity + "");
        priceText.setText("¥" + goods.getString("price"));
        setWindowAlpha(0.5f);
        // Specs are fetched after the popup is visible and dimmed; the tags appear once loadSpecs
        // succeeds.
        loadSpecs(goods.getLong("id"));
    }

    /**
     * Loading is shown in onSubscribe and hidden in onSuccess; on failure showError offers a retry
     * that repeats the call for the same goodsId.
     */
    private void loadSpecs(final Long goodsId) {
        App.getInstance().getApiManager()
                .create(ApiService.class)
                .getProductSpecs(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        hideLoading();
                        // Only code "99" takes this path; any other code just shows the server's
                        // msg, and no tags are added.
                        if (result.getString("code").equals("99")) {
                            selectedSpec = -1;
                            JSONArray list = result.getJSONArray("data");
                            // A missing or empty data list sets no adapter, so no tag can be
                            // clicked, selectedSpec stays -1 and the add button keeps refusing.
                            if (list != null && list.size() > 0) {
                                specList = new ArrayList<>();
                                specList.addAll(list.toJavaList(JSONObject.class));
                                // A new adapter is made for each load, so positions always refer
                                // to the current specList.
                                tagAdapter = new TagCartAdapter(specList);
                                tagLayout.setAdapter(tagAdapter);
                                tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        // A click makes this position the single selection, then
                                        // takes detailId, price and image from that spec,
                                        // replacing the goods-level price and image.
                                        selectedSpec = position;
                                        tagAdapter.setSelectedList(new int[]{position});
                                        tagAdapter.notifyDataChanged();
                                        detailId = specList.get(position).getLong("detailId");
                                        priceText.setText("¥" + specList.get(position).getString("price"));
                                        ImageLoader.getInstance().getLoader().loadImage(
                                                ImageLoader.getContext(),
                                                goodImage,
                                                specList.get(position).getString("imgUrl"),
                                                RequestOptions.builder()
                                                        .centerCrop()
                                                        .placeholder(R.color.place)
                                                        .build());
                                        // Returning true marks the click as handled by this
                                        // listener.
                                        return true;
                                    }
                                });
                            }
                        } else {
                            ToastUtils.show(result.getString("msg"));
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable throwable) {
                        showError(throwable, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadSpecs(goodsId);
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showLoading("");
                        addDisposable(disposable);
                    }
                });
    }

    private void addToCart() {
        // The two arrays line up by position: productDetailId takes detailId and num takes
        // quantity.
        String[] params = {
                "productDetailId",
                "num"};
        Object[] values = {detailId, quantity};
        App.getInstance().getApiManager()
                .create(ApiService.class)
                .addToCart(new RequestParams(params, values).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        hideLoading();
                        if (result.getString("code").equals("99")) {
                            ToastUtils.show("添加成功");
                            // The cart count is refreshed only if the order tab has been created;
                            // otherwise there is nothing to update yet.
                            if (takeOrderFragment != null) {
                                takeOrderFragment.loadCartCount();
                            }
                        } else {
                            ToastUtils.show(result.getString("msg"));
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable throwable) {
                        showError(throwable, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The retry calls addToCart again, which reads detailId and
                                // quantity as they are at the moment of the click.
                                addToCart();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showLoading("");
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Changes the opacity of the whole activity window: showCartPopup passes 0.5 and
     * dismissListener passes 1.0.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // For example, a press at 0 s shows the toast, and a second press at 1.5 s exits. If the
        // second press comes at 2.5 s, the handler has already cleared the flag, so that press
        // shows the toast again.
        if (mExitPending) {
            super.onBackPressed();
        } else {
            ToastUtils.show("再按一次退出");
            mExitPending = true;
            mHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }
}
