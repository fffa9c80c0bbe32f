/*
 * Implements AppComponent by wiring providers. DaoSession and Retrofit come from the
 * CommonComponent given to the Builder. The ApiHelper is built from them through AppModule and
 * cached. build needs a CommonComponent set first and creates an AppModule if none was given.
 */
package com.md.youjin.app;

import com.jchou.commonlibrary.bean.todo.DaoSession;
import com.jchou.commonlibrary.di.component.CommonComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<DaoSession> daoSessionProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiHelper> apiHelperProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // These two providers must exist before the ApiHelper factory below is created, because that
    // factory holds them.
    this.daoSessionProvider = new DaoSessionProvider(builder.commonModule);

    this.retrofitProvider = new RetrofitProvider(builder.commonModule);

    // DoubleCheck lets the factory run at most once and returns the same ApiHelper to every later
    // caller, which matches AppScope.
    this.apiHelperProvider =
        DoubleCheck.provider(AppModule_ProvideApiHelperFactory.create(builder.appModule, retrofitProvider, daoSessionProvider));
  }

  @Override
  public DaoSession getDaoSession() {
    // This is not cached: each call asks the CommonComponent again and returns whatever instance
    // it gives.
    return daoSessionProvider.get();
  }

  @Override
  public ApiHelper getApiHelper() {
    return apiHelperProvider.get();
  }

  private static class DaoSessionProvider implements Provider<DaoSession> {
    private final CommonComponent module;

    DaoSessionProvider(CommonComponent module) {
      this.module = module;
    }

    @Override
    public DaoSession get() {
      return daoSession();
    }

    public DaoSession daoSession() {
      // A null DaoSession from the CommonComponent becomes a NullPointerException;
      // RetrofitProvider does the same for Retrofit.
      return Preconditions.checkNotNull(module.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RetrofitProvider implements Provider<Retrofit> {
    private final CommonComponent module;

    RetrofitProvider(CommonComponent module) {
      this.module = module;
    }

    @Override
    public Retrofit get() {
      return retrofit();
    }

    public Retrofit retrofit() {
      return Preconditions.checkNotNull(module.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppModule appModule;

    private CommonComponent commonModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (commonModule == null) {
        // The CommonComponent has no default, so building without setCommonModule fails here.
        throw new IllegalStateException(CommonComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      // Passing null throws at once rather than at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setCommonModule(CommonComponent commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }
  }
}
