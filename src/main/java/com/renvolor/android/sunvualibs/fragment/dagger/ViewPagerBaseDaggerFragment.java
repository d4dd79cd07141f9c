/*
 * Dagger fragment base for ViewPager pages that gates onVisibleToUser on two conditions:
 * isCreated, which is set in createView and cleared in onDestroyView, and the user visible hint.
 * The callback fires from whichever of the two events arrives while the other condition already
 * holds.
 */
package com.renvolor.android.sunvualibs.fragment.dagger;

public abstract class ViewPagerBaseDaggerFragment extends BaseDaggerFragment {

    private boolean isCreated = false;

    @Override
    protected void createView() {
        isCreated = true;
        if (getUserVisibleHint()) {
            onVisibleToUser();
        }
    }

    /**
     * 设置是否可见
     * 只有当fragment已创建并且可见的时候才会回调 onVisibleToUser
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated && isVisibleToUser) {
            onVisibleToUser();
        }
    }

    public abstract void onVisibleToUser();

    /**
     * 视图销毁后重置创建状态
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreated = false;
    }

}
