/*
 * Tests DownloadUtil against a local MockWebServer, with a recorder listener that logs each
 * callback as text and notes whether start and failure arrive on the test's main thread. Each test
 * starts a download and then pumps the main looper until the expected last event appears, because
 * callbacks posted to the main thread run only when the looper is idled. The cases cover a full
 * save with progress that never goes down, a refused connection, an error status and a target
 * folder that cannot be created.
 */
package com.renvolor.android.sunvualibs.util.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public final MockWebServer server = new MockWebServer();

    /** Records each callback as text, in the order they arrive. */
    static class Recorder implements ProgressListener {
        /**
         * Synchronized because update can be called from the download's worker thread while the
         * test thread reads the list.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Captured when the recorder is built on the test thread, which Robolectric runs as the
         * main thread.
         */
        final Thread main = Thread.currentThread();

        @Override
        public void update(long totalBytes, long bytesRead, boolean done) {
            // Each progress call is logged as total, read and done, for example "20000 20000 true"
            // for the final call.
            events.add(totalBytes + " " + bytesRead + " " + done);
        }

        @Override
        public void onFailed() {
            // Any thread other than the main one is logged with a different text, which the
            // awaitLast check would never match.
            events.add(Thread.currentThread() == main ? "failed" : "failed off main");
        }

        @Override
        public void onStart() {
            events.add(Thread.currentThread() == main ? "start" : "start off main");
        }

        /** Runs the main thread's posts until the latest event ends with the given text. */
        String awaitLast(String end) throws InterruptedException {
            // Up to 1000 rounds of 10 ms, about ten seconds, before failing with the events seen
            // so far.
            for (int i = 0; i < 1000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                synchronized (events) {
                    // The lock keeps the size check and the get consistent while another thread
                    // may still be adding events.
                    if (!events.isEmpty() && events.get(events.size() - 1).endsWith(end)) {
                        return events.get(events.size() - 1);
                    }
                }
                Thread.sleep(10);
            }
            throw new AssertionError("no '" + end + "' in " + events);
        }
    }

    @Test
    public void savesTheBodyUnderNewFoldersReportingProgress() throws Exception {
        // 20000 bytes with a known pattern, so the saved file can be compared byte for byte.
        byte[] body = new byte[20000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server.enqueue(new MockResponse().setBody(new Buffer().write(body))
                .setBodyDelay(200, TimeUnit.MILLISECONDS));
        // Folders a and b do not exist yet, so DownloadUtil has to create them.
        File target = new File(folder.getRoot(), "a/b/file.bin");
        Recorder recorder = new Recorder();

        new DownloadUtil(server.url("/file").toString(), target.getPath(), recorder).start();
        assertEquals("20000 20000 true", recorder.awaitLast("true"));

        assertEquals("start", recorder.events.get(0));
        // More than three events means start, at least two progress calls and the final done call.
        assertTrue(recorder.events.size() > 3);
        long previous = 0;
        // The events between start and the last one must all report a total of 20000 and a read
        // count that never goes down.
        for (String event : recorder.events.subList(1, recorder.events.size() - 1)) {
            String[] parts = event.split(" ");
            assertEquals("20000", parts[0]);
            assertTrue(Long.parseLong(parts[1]) >= previous);
            previous = Long.parseLong(parts[1]);
        }
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void failedRequestReportsOnTheMainThread() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, leaving a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder recorder = new Recorder();
        new DownloadUtil("http://127.0.0.1:" + closedPort + "/file",
                new File(folder.getRoot(), "file.bin").getPath(), recorder).start();
        // Failure must arrive on the main thread; one from a worker would be logged as "failed off
        // main", would not match, and the wait would time out.
        assertEquals("failed", recorder.awaitLast("failed"));
        assertEquals("start", recorder.events.get(0));
    }

    @Test
    public void errorStatusReportsFailureAndSavesNothing() throws Exception {
        // A 404 with a body counts as a failure, and nothing may be written to the target.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not here"));
        File target = new File(folder.getRoot(), "file.bin");
        Recorder recorder = new Recorder();
        new DownloadUtil(server.url("/file").toString(), target.getPath(), recorder).start();
        assertEquals("failed", recorder.awaitLast("failed"));
        assertFalse(target.exists());
    }

    @Test
    public void unmakeableFolderThrowsBeforeStarting() throws Exception {
        // An ordinary file sits where a folder is needed, so the parent folders cannot be created.
        File plainFile = folder.newFile("plain");
        Recorder recorder = new Recorder();
        try {
            new DownloadUtil(server.url("/file").toString(), new File(plainFile, "sub/file.bin").getPath(),
                    recorder).start();
            fail();
        } catch (RuntimeException expected) {
            // Idling the looper runs anything already posted, proving that not even onStart was
            // sent before the exception.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(recorder.events.isEmpty());
        }
    }
}
