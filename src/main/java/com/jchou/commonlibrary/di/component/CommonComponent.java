package com.jchou.commonlibrary.di.component;

import com.jchou.commonlibrary.bean.todo.DaoSession;

import retrofit2.Retrofit;

/**
 * What the library hands to the app's component: the Retrofit instance and the data session.
 */
public interface CommonComponent {

    Retrofit getRetrofit();

    DaoSession getDaoSession();
}
