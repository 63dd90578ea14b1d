// Stand-in for the SenseID OCR SDK's IdCardSource (the SDK is not served by any registry): what
// the scanned ID-card picture was taken from.
package com.sensetime.senseid.sdk.ocr.id;

public enum IdCardSource {
    UNKNOWN, NORMAL, PHOTOCOPY, REVERSION, PS
}
