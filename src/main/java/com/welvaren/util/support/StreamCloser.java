package com.welvaren.util.support;

import java.io.Closeable;
import java.io.IOException;

public class StreamCloser {

    /**
     * Closes the stream, if any, and keeps a failure to close from the caller.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            DebugLog.logCommonError("close failed: " + e.getMessage());
        }
    }
}
