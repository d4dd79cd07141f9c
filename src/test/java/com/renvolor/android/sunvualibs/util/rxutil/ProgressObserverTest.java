/*
 * Tests the RxJava 2 ProgressObserver. Subscribing shows a progress dialog, with a default loading
 * text when the message is empty; items reach the subclass's onNext; and completion or an error
 * dismisses the dialog, with an error also shown as a toast of its message. The dialog lookup is
 * shared with the RxJava 1 subscriber test.
 */
package com.renvolor.android.sunvualibs.util.rxutil;

import static com.renvolor.android.sunvualibs.util.rxutil.ProgressSubscriberTest.latestProgressDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.renvolor.android.sunvualibs.R;
import com.renvolor.android.sunvualibs.util.ToastUtilTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class ProgressObserverTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> received = new ArrayList<>();

    private ProgressObserver<Integer> observer(String msg) {
        // The anonymous subclass only collects items and leaves the dialog handling to the base
        // class.
        return new ProgressObserver<Integer>(activity, msg) {
            @Override
            public void onNext(Integer item) {
                received.add(item);
            }
        };
    }

    @Test
    public void dialogWithDefaultTextShowsUntilCompletion() {
        PublishSubject<Integer> items = PublishSubject.create();
        // An empty message is expected to fall back to the lib_common_loading_data string.
        items.subscribe(observer(""));
        ProgressDialog dialog = latestProgressDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.lib_common_loading_data), shadowOf(dialog).getMessage());

        items.onNext(1);
        items.onNext(2);
        items.onComplete();
        // latestProgressDialog idles the main looper first, so a dismissal posted there has
        // already run.
        assertFalse(latestProgressDialog().isShowing());
        assertEquals(2, received.size());
    }

    @Test
    public void errorDismissesTheDialogAndToastsItsMessage() {
        PublishSubject<Integer> items = PublishSubject.create();
        items.subscribe(observer("Saving"));
        assertEquals("Saving", shadowOf(latestProgressDialog()).getMessage());

        // The error's message text "offline" is expected as a long, centred toast.
        items.onError(new IllegalStateException("offline"));
        assertFalse(latestProgressDialog().isShowing());
        ToastUtilTest.assertCentredToast("offline", Toast.LENGTH_LONG);
    }
}
