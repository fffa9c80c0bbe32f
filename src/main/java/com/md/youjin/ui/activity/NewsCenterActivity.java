/*
 * A PagedListActivity for system messages. It supplies the title, the NewsCenterAdapter rows and
 * getNewsList as the paged call.
 */
package com.md.youjin.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.adapter.NewsCenterAdapter;
import com.md.youjin.app.App;

import io.reactivex.Observable;

/**
 * 消息中心: the system messages from getNewsList.
 */
public class NewsCenterActivity extends PagedListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_center;
    }

    @Override
    protected String getTitleText() {
        return "消息中心";
    }

    @Override
    protected BaseRecyclerAdapter<JSONObject> createAdapter() {
        return new NewsCenterAdapter();
    }

    @Override
    protected Observable<JSONObject> loadPage(int page) {
        // The page number comes from PagedListActivity, counted from 1, and is passed straight to
        // getNewsList.
        return App.getInstance().getApiManager().create(ApiService.class).getNewsList(page);
    }
}
