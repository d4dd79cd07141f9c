package com.renvolor.android.sunvualibs.presenter;

/**
 * Implementations pair subscribe with unSubscribe to release what it took.
 */
public interface BasePresenter {
    /**
     * register
     * 用于Presenter的注册
     */
    void subscribe();

    /**
     * unregister
     * 用于Presenter的取消订阅
     */
    void unSubscribe();
}
