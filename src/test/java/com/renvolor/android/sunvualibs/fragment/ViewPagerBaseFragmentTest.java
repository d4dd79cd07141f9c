/*
 * Checks when a pager page is told it became visible. The shared walk takes a fragment through
 * visibility hints and through view creation and destruction, recording the counter after each
 * step, and a call is expected only when the hint is true and the view exists. The Dagger page
 * test reuses the walk, so both share its steps and its array order.
 */
package com.renvolor.android.sunvualibs.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerBaseFragmentTest {

    public static class Page extends ViewPagerBaseFragment {
        int told;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare FrameLayout is enough, because the test only needs a view to exist.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onVisibleToUser() {
            told++;
        }
    }

    /**
     * Walks a page through a pager's hints and returns how often it was told, one count per step:
     * hint before its view exists, view made, hidden, shown again, view destroyed, shown after that.
     */
    public static int[] toldAlongTheWay(Fragment page, IntSupplier told) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] counts = new int[6];
        // The hint is set before the fragment is added, and with no view yet counts[0] expects no
        // call.
        page.setUserVisibleHint(true);
        counts[0] = told.getAsInt();
        // commitNow creates the view at once, and the hint set earlier is still true, so the page
        // is told then.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        counts[1] = told.getAsInt();
        page.setUserVisibleHint(false);
        counts[2] = told.getAsInt();
        page.setUserVisibleHint(true);
        counts[3] = told.getAsInt();
        // detach destroys the view but keeps the fragment, so the true hint that follows must not
        // tell the page again.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        counts[4] = told.getAsInt();
        page.setUserVisibleHint(true);
        counts[5] = told.getAsInt();
        return counts;
    }

    @Test
    public void toldOnlyWhileItsViewExistsAndItIsVisible() {
        Page page = new Page();
        // Trace: 0 before the view exists, 1 when it is made with the hint on, still 1 after
        // hiding, 2 after showing again, and unchanged once the view is gone.
        assertEquals("[0, 1, 1, 2, 2, 2]", Arrays.toString(toldAlongTheWay(page, () -> page.told)));
    }
}
