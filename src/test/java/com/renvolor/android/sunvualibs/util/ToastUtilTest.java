/*
 * Checks ToastUtil's short and long toasts through Robolectric's ShadowToast: each must use the
 * dialog_toast view, show the message in its text view, be centred and keep the requested
 * duration. The progress observer and subscriber tests share the assertion, because they expect
 * error messages shown this way.
 */
package com.renvolor.android.sunvualibs.util;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.renvolor.android.sunvualibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    /** Asserts that the latest toast shows msg in the dialog_toast view, centred, for duration. */
    public static void assertCentredToast(String msg, int duration) {
        // getLatestToast returns only the last toast shown, so each check has to follow its own
        // call.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(msg, ((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).getText().toString());
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(duration, toast.getDuration());
    }

    @Test
    public void shortAndLongShowTheMessageCentred() {
        ToastUtil.makeShort(RuntimeEnvironment.getApplication(), "saved");
        assertCentredToast("saved", Toast.LENGTH_SHORT);
        ToastUtil.makeLong(RuntimeEnvironment.getApplication(), "sent");
        assertCentredToast("sent", Toast.LENGTH_LONG);
    }
}
