/*
 * Wraps an OkHttp response body so that every read from its source reports progress. Type and
 * length pass straight through from the wrapped body, while source() builds, once, a buffered
 * forwarding source that counts the bytes and calls the listener on every read, including the last
 * one that reaches the end.
 */
package com.renvolor.android.sunvualibs.util.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a response body and reports to the listener how many of its bytes have been read.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody mResponseBody;
    private final ProgressListener mListener;
    /**
     * Built on the first source() call and reused afterwards, so one running byte count covers the
     * whole body.
     */
    private BufferedSource mBufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        mResponseBody = responseBody;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(new ForwardingSource(mResponseBody.source()) {
                private long mBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // Read returns the number of bytes copied into sink; for example, reads of
                    // 8192, 8192 and 3616 and then -1 report 8192, 16384, 20000 and 20000, with
                    // done true only on the last.
                    long read = super.read(sink, byteCount);
                    // -1 marks the end of the body.
                    if (read != -1) {
                        mBytesRead += read;
                    }
                    // contentLength is -1 when the wrapped body's length is unknown, and the
                    // listener receives that value as it is.
                    mListener.update(contentLength(), mBytesRead, read == -1);
                    return read;
                }
            });
        }
        return mBufferedSource;
    }
}
