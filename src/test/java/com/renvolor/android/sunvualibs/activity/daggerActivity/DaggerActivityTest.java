/*
 * Runs both Dagger base activities under the recording InjectingApp and checks that each handed
 * itself to the activity injector during setup and still shows its layout. The toolbar variant
 * reuses the toolbar test's assertion, so both toolbar bases are held to the same title and
 * placement rules.
 */
package com.renvolor.android.sunvualibs.activity.daggerActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.renvolor.android.sunvualibs.InjectingApp;
import com.renvolor.android.sunvualibs.R;
import com.renvolor.android.sunvualibs.activity.BaseToolBarActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * InjectingApp stands in for the application, so Dagger Android finds the recording injectors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class DaggerActivityTest {

    /**
     * Has no injectDagger override, so injection must come from the Dagger base itself, and the
     * test checks that through the application's list.
     */
    public static class PlainDaggerActivity extends BaseDaggerActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int getLayoutResource() {
            return R.layout.dialog_toast;
        }
    }

    public static class ToolBarDaggerActivity extends BaseToolBarDaggerActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected String getTitleBarText() {
            return "Orders";
        }

        @Override
        protected int getLayoutResource() {
            return R.layout.dialog_toast;
        }
    }

    private static InjectingApp app() {
        return (InjectingApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void plainScreenIsInjectedWithItsLayout() {
        PlainDaggerActivity activity = Robolectric.buildActivity(PlainDaggerActivity.class).setup().get();
        // An activity is equal only to itself, so this checks that this exact instance reached the
        // injector.
        assertTrue(app().injected.contains(activity));
        assertNotNull(activity.findViewById(R.id.tv_toast_msg));
    }

    @Test
    public void toolBarScreenIsInjectedWithTitleAndLayoutBelowTheToolbar() {
        // setup runs the full start-up sequence, so both injection and layout have happened before
        // the checks.
        ToolBarDaggerActivity activity = Robolectric.buildActivity(ToolBarDaggerActivity.class).setup().get();
        assertTrue(app().injected.contains(activity));
        BaseToolBarActivityTest.assertTitledWithLayoutBelowToolbar(activity);
    }
}
