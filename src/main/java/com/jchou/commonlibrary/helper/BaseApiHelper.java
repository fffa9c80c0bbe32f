package com.jchou.commonlibrary.helper;

import retrofit2.Retrofit;

/**
 * Creates API services from the Retrofit instance. The app's data object is taken and not kept:
 * nothing reads it.
 */
public class BaseApiHelper<T> {

    private final Retrofit retrofit;

    public BaseApiHelper(Retrofit retrofit, T bizData) {
        this.retrofit = retrofit;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
