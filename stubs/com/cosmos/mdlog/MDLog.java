// Stands in for the MDLog library: logs to standard error.
package com.cosmos.mdlog;

public class MDLog {
    public static void printErrStackTrace(String tag, Throwable t) {
        System.err.println(tag);
        t.printStackTrace();
    }
}
