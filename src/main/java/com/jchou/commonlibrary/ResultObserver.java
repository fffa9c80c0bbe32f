package com.jchou.commonlibrary;

import com.jchou.commonlibrary.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one request: onSuccess gets the value, onFailure the error. When onFailure does
 * not handle the error (returns false) it is shown as a toast.
 */
public abstract class ResultObserver<T> implements Observer<T> {

    protected void onSubscribed(Disposable d) {
    }

    public abstract void onSuccess(T t);

    /** Returns true when the error was handled. */
    public boolean onFailure(Throwable e) {
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        onSubscribed(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (!onFailure(e)) {
            ToastUtils.show(BaseActivity.errorText(e));
        }
    }

    @Override
    public void onComplete() {
    }
}
