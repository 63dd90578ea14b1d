// Stand-in for the com.acmenxd retrofit module, which no registry serves: reply decryption.
// No key exists in the project and the server speaks plain JSON, so text passes through unchanged.
package com.acmenxd.retrofit.converter.rsa;

public final class RSAEncodeDecode {
    private RSAEncodeDecode() {
    }

    /** Decodes a reply body. */
    public static String c(String body) {
        return body;
    }
}
