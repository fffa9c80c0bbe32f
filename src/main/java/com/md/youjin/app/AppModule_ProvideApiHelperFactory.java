/*
 * Builds an ApiHelper by asking its two providers for a Retrofit and a DaoSession and passing them
 * to AppModule.provideApiHelper. Each get call builds a new instance. DaggerAppComponent wraps
 * this factory in DoubleCheck so the app shares one ApiHelper.
 */
package com.md.youjin.app;

import com.jchou.commonlibrary.bean.todo.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideApiHelperFactory implements Factory<ApiHelper> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public AppModule_ProvideApiHelperFactory(
      AppModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<DaoSession> daoSessionProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // and fails on the first get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public ApiHelper get() {
    return provideApiHelper();
  }

  public static Factory<ApiHelper> create(
      AppModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new AppModule_ProvideApiHelperFactory(module, retrofitProvider, daoSessionProvider);
  }

  public ApiHelper provideApiHelper() {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideApiHelper(retrofitProvider.get(), daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
