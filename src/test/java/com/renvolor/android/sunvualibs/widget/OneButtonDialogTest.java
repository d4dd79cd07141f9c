/*
 * Exercises OneButtonDialog under Robolectric by building it through its Builder, showing it, then
 * fetching the shown dialog to check its message and button text. It also checks that back press
 * leaves the dialog open, that a click runs the listener once and dismisses, and that a click with
 * a null listener still dismisses.
 */
package com.renvolor.android.sunvualibs.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.renvolor.android.sunvualibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OneButtonDialogTest {

    /**
     * JUnit makes a new test-class instance per test, so each test gets a freshly set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsMessageAndButtonAndClickRunsListenerThenDismisses() {
        // A one-element array lets the lambda count clicks through an effectively final reference.
        final int[] clicks = new int[1];
        new OneButtonDialog.Builder(activity).setMsg("Saved").setButtonListener("OK", v -> clicks[0]++)
                .create().show();
        // Returns the most recently shown dialog, so this lookup must come after show().
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Saved", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        TextView button = dialog.findViewById(R.id.dialogButton);
        assertEquals("OK", button.getText().toString());

        // The next assertion requires that back press not close the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        button.performClick();
        assertEquals(1, clicks[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clickWithoutListenerStillDismisses() {
        new OneButtonDialog.Builder(activity).setMsg("Saved").setButtonListener("Close", null).create().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogButton).performClick();
        assertFalse(dialog.isShowing());
    }
}
