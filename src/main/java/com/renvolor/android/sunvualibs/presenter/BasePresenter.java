package com.renvolor.android.sunvualibs.presenter;

/**
 * V持有P，P和M交互，P通过 takeView / dropView 持有和释放 V
 *
 * @param <T> 实现类
 */

public interface BasePresenter<T>
{
    /**
     * subscribe
     * 用于Presenter的注册
     */
    void subscribe();

    /**
     * unsubscribe
     * 用于Presenter的取消订阅
     */
    void unSubscribe();

    /**
     * take view to P
     * @param view hold by presenter
     */
    void takeView(T view);

    /**
     * drop view in presenter
     */
    void dropView();
}
