package com.jchou.commonlibrary.helper;

import retrofit2.Retrofit;

/**
 * Creates API services from the Retrofit instance; keeps the app's data object alongside.
 */
public class BaseApiHelper<T> {

    private final Retrofit retrofit;

    private final T bizData;

    public BaseApiHelper(Retrofit retrofit, T bizData) {
        this.retrofit = retrofit;
        this.bizData = bizData;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
