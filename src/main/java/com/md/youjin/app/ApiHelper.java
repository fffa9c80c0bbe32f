/*
 * Joins the shared API helper base to a Retrofit instance and a DaoSession, and adds nothing of
 * its own.
 */
package com.md.youjin.app;

import com.jchou.commonlibrary.bean.todo.DaoSession;
import com.jchou.commonlibrary.helper.BaseApiHelper;

import retrofit2.Retrofit;

public class ApiHelper extends BaseApiHelper<DaoSession>{

    public ApiHelper(Retrofit retrofit, DaoSession bizData) {
        super(retrofit, bizData);
    }
}
