/*
 * Runs TaskHost.execute only when TaskHost.getName returns a non-empty string; otherwise it does
 * nothing.
 */
package com.peltelin.driver.util;

final class DelayedTask implements Runnable {
    DelayedTask() {
    }

    @Override
    public void run() {
        if (StringUtils.isNotEmpty(com.peltelin.driver.util.TaskHost.getName())) {
            com.peltelin.driver.util.TaskHost.execute();
        }
    }
}
