/*
 * Reports download progress by wrapping a ResponseBody: source() buffers a ForwardingSource over
 * the delegate's source, which adds each read's byte count to a running total and passes it on.
 * Type and length come straight from the delegate, so a listener can set the total against
 * contentLength(), which can be -1 when unknown.
 */
package com.brilevel.bnmall.network.otherFile;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a download body and tells the listener how many bytes have been read so far while the body
 * is consumed. The listener may be null.
 */
public class DownloadRespBody extends ResponseBody {

    private final ResponseBody delegate;
    private final DownloadListener listener;
    private BufferedSource bufferedSource;

    public DownloadRespBody(ResponseBody delegate, DownloadListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so a second call returns the same source and the running total is
        // neither restarted nor counted twice.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(delegate.source()) {
                private long totalRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // -1 marks end of stream and must not be added to the total.
                    if (read != -1) {
                        totalRead += read;
                        if (listener != null) {
                            // The listener gets the running total, not the chunk size: reads of
                            // 8192 then 4000 bytes report 8192, then 12192.
                            listener.onProgress((int) totalRead);
                        }
                    }
                    return read;
                }
            });
        }
        return bufferedSource;
    }

    @Override
    public void close() {
        delegate.close();
    }
}
