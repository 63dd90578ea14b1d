// Stand-in for the Tongdun device-fingerprint SDK's FMException (the SDK is not served by any
// registry): thrown when the SDK cannot start.
package cn.tongdun.android.shell.exception;

public class FMException extends Exception {
    public FMException(String message) {
        super(message);
    }
}
