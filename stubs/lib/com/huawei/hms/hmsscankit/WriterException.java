// Stand-in for the HMS scan kit's WriterException (the kit is served by no public registry).
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
