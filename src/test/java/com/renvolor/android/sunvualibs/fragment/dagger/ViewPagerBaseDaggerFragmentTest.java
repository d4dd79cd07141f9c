/*
 * Runs the shared visibility walk on the Dagger page base under the recording InjectingApp,
 * showing that it behaves like the plain page and also hands itself to the support fragment
 * injector.
 */
package com.renvolor.android.sunvualibs.fragment.dagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvolor.android.sunvualibs.InjectingApp;
import com.renvolor.android.sunvualibs.fragment.ViewPagerBaseFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class ViewPagerBaseDaggerFragmentTest {

    public static class DaggerPage extends ViewPagerBaseDaggerFragment {
        int told;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onVisibleToUser() {
            told++;
        }
    }

    @Test
    public void injectedAndToldOnlyWhileItsViewExistsAndItIsVisible() {
        DaggerPage page = new DaggerPage();
        assertEquals("[0, 1, 1, 2, 2, 2]",
                Arrays.toString(ViewPagerBaseFragmentTest.toldAlongTheWay(page, () -> page.told)));
        // The walk adds the page, and a DaggerFragment is injected when it attaches, so the
        // application's list must contain this instance afterwards.
        assertTrue(((InjectingApp) RuntimeEnvironment.getApplication()).injected.contains(page));
    }
}
