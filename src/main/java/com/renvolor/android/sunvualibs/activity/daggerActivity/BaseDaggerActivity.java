/*
 * Base for Dagger-injected activities. onCreate lets DaggerAppCompatActivity inject first, then
 * calls initView to set the subclass layout and bind views with ButterKnife, then registers the
 * activity in ActivityCollector. onDestroy undoes the binding and the registration.
 */
package com.renvolor.android.sunvualibs.activity.daggerActivity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvolor.android.sunvualibs.activity.ActivityCollector;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * 全部activity的基类
 */

public abstract class BaseDaggerActivity extends DaggerAppCompatActivity
{
    protected Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that injection is done before the layout and bindings are
        // built.
        initView();
        ActivityCollector.getInstance().addActivity(this);
    }

    /**
     * 加载view并且配置，让实现的类进行实现
     * 加载布局并绑定控件都在这个方法中进行
     */
    protected void initView()
    {
        setContentView(getLayoutResource());
        mUnBinder = ButterKnife.bind(this);
    }

    /**
     * 加载布局资源文件
     * @return 返回布局文件的id，实现的activity应该实现这个方法，加载初始化
     */
    protected abstract int getLayoutResource();

    /**
     * 生命周期的结束阶段
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        //解除绑定
        mUnBinder.unbind();
        ActivityCollector.getInstance().removeActivity(this);
    }
}
