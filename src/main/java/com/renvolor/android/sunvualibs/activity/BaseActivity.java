/*
 * Base activity: onCreate sets the layout and binds views, registers with ActivityCollector, then
 * runs the subclass's injection. onDestroy unbinds and unregisters.
 */
package com.renvolor.android.sunvualibs.activity;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    protected Unbinder mUnBinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before injectDagger runs, so injection code can already use bound
        // fields.
        initView();
        ActivityCollector.getInstance().addActivity(this);
        injectDagger();
    }

    /**
     * This is an overridable hook called from onCreate. An override must set the content view and
     * assign mUnBinder, which onDestroy unbinds.
     */
    protected void initView() {
        setContentView(getLayoutResource());
        mUnBinder = ButterKnife.bind(this);
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnBinder.unbind();
        ActivityCollector.getInstance().removeActivity(this);
    }

    /**
     * inject dagger subcomponent
     */
    protected abstract void injectDagger();

    protected abstract int getLayoutResource();
}
