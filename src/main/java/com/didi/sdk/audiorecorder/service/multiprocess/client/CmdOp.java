/*
 * Holds one command for the service client: an integer code, an optional payload object and a
 * priority. Equality compares only the code.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

final class CmdOp {

    static final int ZERO = 0;

    static final int MINUS_ONE = -1;

    int cmd;

    Object params;

    /**
     * Starts at MINUS_ONE, so an op built by any constructor here carries -1 until a caller sets
     * it.
     */
    int priority = MINUS_ONE;

    CmdOp() {

    }

    CmdOp(int cmd) {
        this.cmd = cmd;
    }

    CmdOp(int cmd, Object params) {
        this.cmd = cmd;
        this.params = params;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof CmdOp)) return false;
        // Two ops with the same cmd are equal even when params or priority differ, so any lookup
        // by equals matches on the code alone.
        return ((CmdOp) o).cmd == this.cmd;
    }

    @Override
    public String toString() {
        return "CmdOp{" +
                "cmd=" + cmd +
                ", params=" + params +
                ", priority=" + priority +
                '}';
    }

    /**
     * With source retention, the annotation is dropped at compile time, while its int constants
     * stay usable from code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommandCode {
        int CODE_16 = 16;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_8 = 8;
        int CODE_4 = 4;
        int CODE_12 = 12;
        int CODE_7 = 7;
        int CODE_5 = 5;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_2 = 2;
        int CODE_6 = 6;
        int CODE_11 = 11;
        int CODE_3 = 3;
        int CODE_1 = 1;
        int CODE_15 = 15;
    }
}
