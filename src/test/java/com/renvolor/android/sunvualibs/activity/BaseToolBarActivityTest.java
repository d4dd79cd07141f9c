/*
 * Robolectric tests for the toolbar base activity. A small subclass supplies the title "Orders"
 * and the dialog_toast layout, and the tests check the title, the default toolbar and status bar
 * colours, the back icon and the title and colour setters. The shared layout assertion is also
 * used by the Dagger activity test, so changing what it expects changes both.
 */
package com.renvolor.android.sunvualibs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvolor.android.sunvualibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseToolBarActivityTest {

    /** A caller's screen: its title, its layout, and the app theme with no action bar. */
    public static class TitledActivity extends BaseToolBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // A theme without an action bar, so the toolbar from the base layout is the only bar
            // on screen.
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

        @Override
        protected void injectDagger() {
        }
    }

    /** Asserts that a toolbar screen titled "Orders" shows the dialog_toast layout below its bar. */
    public static void assertTitledWithLayoutBelowToolbar(Activity activity) {
        // Index 1 of the root RelativeLayout is taken as the subclass's inflated layout, so the
        // base layout must keep the user view in second place.
        View userView = ((RelativeLayout) activity.findViewById(R.id.rl_rootView)).getChildAt(1);
        assertEquals("Orders", ((TextView) activity.findViewById(R.id.tv_baseTitle)).getText().toString());
        assertNotNull(userView.findViewById(R.id.tv_toast_msg));
        // getRules()[BELOW] holds the id of the anchor view, which proves the user view is placed
        // below the toolbar rather than only coming after it in child order.
        assertEquals(R.id.tb_baseToolbar,
                ((RelativeLayout.LayoutParams) userView.getLayoutParams()).getRules()[RelativeLayout.BELOW]);
        // Checks the laid-out positions too: the user view's top must not be above the toolbar's
        // bottom.
        assertTrue(userView.getTop() >= activity.findViewById(R.id.tb_baseToolbar).getBottom());
    }

    @Test
    public void showsTitleWithTheLayoutBelowTheToolbar() {
        // setup runs create, start, postCreate, resume and visible, so the views are laid out
        // before the assertions.
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        assertTitledWithLayoutBelowToolbar(activity);
        Toolbar toolbar = activity.findViewById(R.id.tb_baseToolbar);
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        // With no colour given, the toolbar and status bar both take colorPrimary, the same
        // default StatusBarCompat.compat(activity) uses.
        assertEquals(primary, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(primary, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void backIconFinishesTheScreenUntilRemoved() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.tb_baseToolbar);

        // Turning the icon on, off and on again checks that false removes the navigation icon and
        // that enabling it again restores a click handler that still works.
        activity.enableBackIcon(true);
        assertNotNull(toolbar.getNavigationIcon());
        activity.enableBackIcon(false);
        assertNull(toolbar.getNavigationIcon());
        activity.enableBackIcon(true);
        // Clicking the navigation button must call finish on the activity.
        navigationButton(toolbar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settersChangeTitleAndColours() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.tb_baseToolbar);
        TextView title = activity.findViewById(R.id.tv_baseTitle);

        activity.setTitleBarText("Cart");
        // The size is in scaled pixels: 22 sp becomes 22 times the display's scaled density, for
        // example 33 px at a density of 1.5, compared within 0.01.
        activity.setTitleSize(22);
        activity.setTitleTextColor(Color.RED);
        assertEquals("Cart", title.getText().toString());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                activity.getResources().getDisplayMetrics()), title.getTextSize(), 0.01f);
        assertEquals(Color.RED, title.getCurrentTextColor());

        // The one-argument form is expected to colour the toolbar and turn the status bar white;
        // the two-argument form sets the toolbar and status bar colours separately.
        activity.setTitleBarColor(Color.BLUE);
        assertEquals(Color.BLUE, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        activity.setTitleBarColor(Color.GREEN, Color.BLACK);
        assertEquals(Color.GREEN, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
    }

    /**
     * Finds the Toolbar's navigation button by scanning its direct children for the first
     * ImageButton, and fails the test when there is none.
     */
    static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }
}
