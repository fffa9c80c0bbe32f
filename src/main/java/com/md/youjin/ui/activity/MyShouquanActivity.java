/*
 * Shows one image: the authorization certificate from the "imgUrl" extra, under a fixed title.
 */
package com.md.youjin.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.md.youjin.R;

/**
 * 我的授权: shows the authorization certificate image given as extra "imgUrl".
 */
public class MyShouquanActivity extends BaseActivity {

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shouquan;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_title)).setText("我的授权");
        findView(R.id.tv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The image loads into iv_shouquan through the shared image loader. The placeholder colour
        // fills the view until the picture arrives.
        ImageLoader.getInstance().getLoader().loadImage(this, (ImageView) findView(R.id.iv_shouquan),
                getIntent().getStringExtra("imgUrl"), RequestOptions.builder().placeholder(R.color.place).build());
    }
}
