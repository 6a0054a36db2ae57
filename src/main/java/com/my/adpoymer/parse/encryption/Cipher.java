package com.my.adpoymer.parse.encryption;

/** Ciphers the ad part decrypts its server data with. */
public enum Cipher {
    AES
}
