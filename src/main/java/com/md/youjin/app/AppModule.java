/*
 * Supplies AppComponent's ApiHelper, built from the Retrofit and DaoSession that the common
 * component provides.
 */
package com.md.youjin.app;

import com.jchou.commonlibrary.bean.todo.DaoSession;
import com.jchou.commonlibrary.di.scope.AppScope;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * 整个App的生命周期的Module
 */

@Module
public class AppModule {

    /**
     * AppScope makes the component keep one ApiHelper and return it for every request.
     */
    @Provides
    @AppScope
    public ApiHelper provideApiHelper(Retrofit retrofit, DaoSession daoSession){
        return new ApiHelper(retrofit, daoSession);
    }
}
