/*
 * Tests the RxJava 1 ProgressSubscriber the same way as the observer test, plus two more cases:
 * unsubscribing early must dismiss the dialog, and the normal schedulers transformer must run work
 * off the main thread and deliver results on it. latestProgressDialog is shared with the observer
 * test.
 */
package com.renvolor.android.sunvualibs.util.rxutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.Toast;

import com.renvolor.android.sunvualibs.R;
import com.renvolor.android.sunvualibs.util.ToastUtilTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class ProgressSubscriberTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> received = new ArrayList<>();

    private ProgressSubscriber<Integer> subscriber(String msg) {
        return new ProgressSubscriber<Integer>(activity, msg) {
            @Override
            public void onNext(Integer item) {
                received.add(item);
            }
        };
    }

    /** Runs what was posted to the main thread and returns the progress dialog shown last. */
    public static ProgressDialog latestProgressDialog() {
        // Idles first so that any showing or dismissing posted to the main looper has run before
        // the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog keeps the last dialog shown, and the cast expects it to be a
        // ProgressDialog.
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogWithDefaultTextShowsUntilCompletion() {
        PublishSubject<Integer> items = PublishSubject.create();
        items.subscribe(subscriber(""));
        ProgressDialog dialog = latestProgressDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.lib_common_loading_data), shadowOf(dialog).getMessage());

        items.onNext(1);
        items.onNext(2);
        items.onCompleted();
        assertFalse(latestProgressDialog().isShowing());
        assertEquals(2, received.size());
    }

    @Test
    public void errorDismissesTheDialogAndToastsItsMessage() {
        PublishSubject<Integer> items = PublishSubject.create();
        items.subscribe(subscriber("Saving"));
        ProgressDialog dialog = latestProgressDialog();
        assertEquals("Saving", shadowOf(dialog).getMessage());

        items.onError(new IllegalStateException("offline"));
        assertFalse(latestProgressDialog().isShowing());
        ToastUtilTest.assertCentredToast("offline", Toast.LENGTH_LONG);
    }

    @Test
    public void unsubscribingBeforeTheEndDismissesTheDialog() {
        PublishSubject<Integer> items = PublishSubject.create();
        // Unlike the completion case, the stream never ends here, so only unsubscribe can close
        // the dialog.
        Subscription subscription = items.subscribe(subscriber(""));
        assertTrue(latestProgressDialog().isShowing());

        subscription.unsubscribe();
        assertFalse(latestProgressDialog().isShowing());
    }

    @Test
    public void normalSchedulersWorkOffAndDeliverOnTheMainThread() throws InterruptedException {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> delivery = new AtomicReference<>();
        // The callable records the thread it runs on, so the test can tell where the work
        // happened.
        Observable.fromCallable(() -> {
            worker.set(Thread.currentThread());
            return 1;
        })
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(ignored -> delivery.set(Thread.currentThread()));
        // Up to 500 rounds of 10 ms: sleeping lets the worker finish, and idling runs the delivery
        // posted to the main looper.
        for (int i = 0; i < 500 && delivery.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The work must have run on another thread, and the result must arrive on the test thread,
        // which is the main thread here.
        assertNotSame(Thread.currentThread(), worker.get());
        assertSame(Thread.currentThread(), delivery.get());
    }
}
