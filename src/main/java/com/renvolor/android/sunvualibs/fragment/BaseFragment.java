/*
 * Base fragment that binds its ButterKnife fields as soon as the view exists, hands control to the
 * subclass through createView, and releases the bindings when the view is torn down, keeping one
 * binding per view.
 */
package com.renvolor.android.sunvualibs.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected Unbinder mUnBinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before createView so subclasses can already use their bound fields there;
        // the Unbinder is kept for onDestroyView.
        mUnBinder = ButterKnife.bind(this, view);
        createView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnBinder.unbind();
    }

    /**
     * called once the fragment's view exists and is bound
     */
    protected abstract void createView();
}
