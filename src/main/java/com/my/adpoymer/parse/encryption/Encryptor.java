package com.my.adpoymer.parse.encryption;

import android.util.Base64;

import java.io.IOException;

/** Packs a request body before it is sent: Base64 text of the body. */
public class Encryptor {
    public static byte[] encrypt(byte[] data) throws IOException {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
