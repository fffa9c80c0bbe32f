/*
 * A PagedListActivity for the team list. It supplies the title, the TeamMemberAdapter rows and
 * getTeamList as the paged call.
 */
package com.md.youjin.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.adapter.TeamMemberAdapter;
import com.md.youjin.app.App;

import io.reactivex.Observable;

/**
 * 团队管理: the members of my team from getTeamList.
 */
public class MyTeamActivity extends PagedListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected String getTitleText() {
        return "团队管理";
    }

    @Override
    protected BaseRecyclerAdapter<JSONObject> createAdapter() {
        return new TeamMemberAdapter();
    }

    @Override
    protected Observable<JSONObject> loadPage(int page) {
        // The page number comes from PagedListActivity, counted from 1, and is passed straight to
        // getTeamList.
        return App.getInstance().getApiManager().create(ApiService.class).getTeamList(page);
    }
}
