/*
 * Base for Dagger activities that show a toolbar with a title text above the subclass layout. Its
 * final initView sets a shared toolbar layout as the content view. It then inflates the subclass
 * layout from getLayoutResource, places it below the toolbar in the root RelativeLayout, and binds
 * ButterKnife to that inflated view only. The root, toolbar and title view are cached in fields
 * during initView, so the setters here must only be called after onCreate has run it.
 */
package com.renvolor.android.sunvualibs.activity.daggerActivity;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvolor.android.sunvualibs.R;
import com.renvolor.android.sunvualibs.util.StatusBarCompat;

/**
 * 带有toolbar的activity基类
 */

public abstract class BaseToolBarDaggerActivity extends BaseDaggerActivity
{
    /**
     * 根布局
     */
    private RelativeLayout rootView;

    /**
     * 标题栏
     */
    private Toolbar mToolBar;

    /**
     * 标题文字
     */
    private TextView mTextView;

    /**
     * 初始化布局，该方法是 final 修饰的
     * 逻辑是：
     *      1、加载个带有toolbar的布局，
     *      2、然后加载用户自己定义的布局通过addView加载到根布局之下
     */
    @Override
    protected final void initView()
    {
        // The shared layout, not getLayoutResource, becomes the content view; it must contain
        // rl_rootView, tb_baseToolbar and tv_baseTitle for the lookups below.
        setContentView(R.layout.activity_base_toolbar);

        rootView = findViewById(R.id.rl_rootView);

        mToolBar = findViewById(R.id.tb_baseToolbar);
        mToolBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        mTextView = findViewById(R.id.tv_baseTitle);
        mTextView.setText(getTitleBarText());

        // Inflated with no parent, so the layout params set below decide its size and position,
        // and those on the layout's own root are ignored.
        View userView = LayoutInflater.from(this).inflate(getLayoutResource(), null);
        if (userView != null)
        {
            // 设置一个RelativeLayout在父页面的下方作为用户加载布局的根
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tb_baseToolbar);
            // 添加到根布局中
            rootView.addView(userView, layoutParams);
            // Binding against userView limits ButterKnife lookups to the subclass layout; the
            // Unbinder it returns is the one the base onDestroy releases.
            mUnBinder = ButterKnife.bind(this, userView);
        }

        setSupportActionBar(mToolBar);
        // The built-in action bar title is hidden so only the text in tv_baseTitle shows as the
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this);
    }

    protected abstract String getTitleBarText();

    /**
     * 返回箭头是否需要显示，点击后关闭当前页面
     * @param isEnable true 显示， false 不显示
     */
    protected void enableBackIcon(boolean isEnable)
    {
        // Turning it off also clears the navigation listener, so a click on the toolbar navigation
        // no longer calls finish.
        if (isEnable)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        }
        else
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            mToolBar.setNavigationOnClickListener(null);
        }
    }

    /**
     * 设置titlebar的颜色
     * @param titleBarColor   titlebar的颜色
     */
    protected void setTitleBarColor(@ColorInt int titleBarColor) {
        // The status bar color defaults to white when only the toolbar color is given.
        setTitleBarColor(titleBarColor, Color.WHITE);
    }

    /**
     * 设置title的文字
     * @param text title文字
     */
    protected void setTitleBarText(String text) {
        mTextView.setText(text);
    }

    /**
     * 设置titlebar的颜色
     * @param titleBarColor   titlebar的颜色
     * @param statusBarColor  statusbar的颜色
     */
    protected void setTitleBarColor(@ColorInt int titleBarColor, @ColorInt int statusBarColor) {
        mToolBar.setBackgroundColor(titleBarColor);
        StatusBarCompat.compat(this, statusBarColor);
    }

    /**
     * 设置title的字体大小
     * @param size 文字大小
     */
    protected void setTitleSize(float size) {
        mTextView.setTextSize(size);
    }


    protected Toolbar getToolbarInstance() {
        return mToolBar;
    }

    /**
     * 设置title文字的颜色
     * @param titleTextColor title文字的颜色
     */
    protected void setTitleTextColor(@ColorInt int titleTextColor) {
        mTextView.setTextColor(titleTextColor);
    }
}
