/*
 * Wraps each subclass's layout under a shared toolbar. initView inflates a fixed frame with a
 * toolbar and a title TextView, places the subclass layout below the toolbar in the root
 * RelativeLayout, binds views against that layout, and installs the toolbar as the support action
 * bar. The protected helpers then change the title text, size and colour, the toolbar and status
 * bar colours, and the back navigation. They rely on fields that initView fills, so they work only
 * after onCreate has run it.
 */
package com.renvolor.android.sunvualibs.activity;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvolor.android.sunvualibs.R;
import com.renvolor.android.sunvualibs.util.StatusBarCompat;

public abstract class BaseToolBarActivity extends BaseActivity {
    private Toolbar mToolBar;
    private RelativeLayout rootView;
    private TextView mTextView;
    @Override
    protected final void initView() {
        setContentView(R.layout.activity_base_toolbar);
        rootView = findViewById(R.id.rl_rootView);
        mToolBar = findViewById(R.id.tb_baseToolbar);
        mToolBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTextView = findViewById(R.id.tv_baseTitle);
        mTextView.setText(getTitleBarText());
        // Inflated with no parent, so the layout params of the inflated root are not applied; the
        // MATCH_PARENT params below are used instead.
        View userView = LayoutInflater.from(this).inflate(getLayoutResource(), null);
        if (userView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // BELOW keeps the content from overlapping the toolbar inside the RelativeLayout.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tb_baseToolbar);
            rootView.addView(userView, layoutParams);
            // Binds against the content view only, so ButterKnife fields must be found in the
            // subclass layout, not in the toolbar frame.
            mUnBinder = ButterKnife.bind(this, userView);
        }
        setSupportActionBar(mToolBar);
        // The action bar's own title is hidden because the title is shown in mTextView instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this);
    }

    /**
     * set toolBar title name
     * @return
     */
    protected abstract String getTitleBarText();

    /**
     * add back icon button or remove back icon
     * @param show
     */
    protected void enableBackIcon(boolean show){
        if (show) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Navigation clicks finish the activity; passing false clears this listener again.
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            mToolBar.setNavigationOnClickListener(null);
        }
    }

    /**
     * set toolbar color with integer, status bar color is white
     * @param titleBarColor
     */
    protected void setTitleBarColor(@ColorInt int titleBarColor) {
        setTitleBarColor(titleBarColor, Color.WHITE);
    }

    /**
     * set toolbar title as String type
     * @param title
     */
    protected void setTitleBarText(String title)
    {
        mTextView.setText(title);
    }

    /**
     * set toolbar color and status bar color with integer
     * @param titleBarColor
     */
    protected void setTitleBarColor(@ColorInt int titleBarColor, @ColorInt int statusBarColor)
    {
        mToolBar.setBackgroundColor(titleBarColor);
        StatusBarCompat.compat(this, statusBarColor);
    }

    /**
     * set toolbar title size
     * @param size
     */
    protected void setTitleSize(float size)
    {
        mTextView.setTextSize(size);
    }

    /**
     * return default toolbar instance
     * @return Toolbar
     */
    protected Toolbar getToolbarInstance()
    {
        return mToolBar;
    }
    /**
     * set toolbar title text color
     * @param titleTextColor
     */
    protected void setTitleTextColor(@ColorInt int titleTextColor) {
        mTextView.setTextColor(titleTextColor);
    }
}
