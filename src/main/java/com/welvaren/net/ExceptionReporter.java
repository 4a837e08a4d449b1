package com.welvaren.net;

import com.welvaren.util.support.DebugLog;

/**
 * Reports an exception that a caller caught and did not rethrow, to the common error log.
 */
public class ExceptionReporter {

    public static void report(Throwable exception) {
        DebugLog.logCommonError(String.valueOf(exception));
    }
}
