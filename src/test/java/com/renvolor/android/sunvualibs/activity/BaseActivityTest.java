/*
 * Robolectric test that builds a minimal BaseActivity subclass and drives it through creation and
 * the rest of its lifecycle, checking that the base class calls injectDagger, inflates the layout
 * the subclass names and can be destroyed.
 */
package com.renvolor.android.sunvualibs.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.renvolor.android.sunvualibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class PlainActivity extends BaseActivity {
        /**
         * Set by the injectDagger override, so it shows whether the base class called that hook.
         */
        boolean injected;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is already in place when the base class
            // builds the content view.
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void injectDagger() {
            injected = true;
        }

        @Override
        protected int getLayoutResource() {
            return R.layout.dialog_toast;
        }
    }

    @Test
    public void setsTheLayoutInjectsAndIsDestroyed() {
        // Only create has run here, so finding both the injection flag and the layout's text view
        // proves both happen during onCreate.
        ActivityController<PlainActivity> controller = Robolectric.buildActivity(PlainActivity.class).create();
        PlainActivity activity = controller.get();
        assertTrue(activity.injected);
        assertNotNull(activity.findViewById(R.id.tv_toast_msg));

        // Runs the remaining lifecycle steps so the base class's later callbacks all execute
        // before isDestroyed is checked.
        controller.start().resume().pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}
