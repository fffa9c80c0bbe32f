/*
 * Declares the AppScope-wide Dagger component that exposes a DaoSession and an ApiHelper. It takes
 * Retrofit and DaoSession from the CommonComponent it depends on.
 */
package com.md.youjin.app;

import com.jchou.commonlibrary.bean.todo.DaoSession;
import com.jchou.commonlibrary.di.component.CommonComponent;
import com.jchou.commonlibrary.di.scope.AppScope;

import dagger.Component;

/**
 * 整个App的生命周期的Component，即以整个App生命周期为范围的Component (也就是Application作用域）
 */
@Component(
    modules = AppModule.class,
    dependencies = CommonComponent.class
)
@AppScope
public interface AppComponent {
    DaoSession getDaoSession();

    ApiHelper getApiHelper();

}
