// Stand-in for the Tongdun device-fingerprint SDK's FMCallback (the SDK is not served by any
// registry): receives the device's black box once it is ready.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
