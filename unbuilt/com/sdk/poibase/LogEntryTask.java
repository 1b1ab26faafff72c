/*
 * Runnable that holds one prepared log entry. PoiLog posts it to the main thread, and run joins
 * the timestamp, message and stack trace and prints them through PoiLog's listener.
 */
package com.sdk.poibase;

final class LogEntryTask implements Runnable {
    final String timestamp;
    final String message;
    final String stackTrace;

    LogEntryTask(String timestamp, String message, String stackTrace) {
        this.timestamp = timestamp;
        this.message = message;
        this.stackTrace = stackTrace;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it was posted, so an entry is dropped
        // if the listener was cleared in between.
        if (PoiLog.listener != null) {
            StringBuilder content = new StringBuilder();
            content.append(timestamp).append(message).append(stackTrace);
            PoiLog.listener.print(content.toString());
        }
    }

}
