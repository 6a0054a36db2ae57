package com.my.adpoymer.parse.encryption;

import android.util.Base64;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the data fields of the config and own-DSP replies: Base64 text, AES/CBC/PKCS5,
 * with the key and IV the caller derives.
 */
public class CryptoManager {
    private static final CryptoManager instance = new CryptoManager();

    public static CryptoManager getInstance() {
        return instance;
    }

    public Decryptor select(Cipher cipher) {
        return new Decryptor("AES/CBC/PKCS5Padding");
    }

    public Decryptor getCipher(Cipher cipher) {
        return select(cipher);
    }

    public static class Decryptor {
        private final String transformation;

        Decryptor(String transformation) {
            this.transformation = transformation;
        }

        public String decrypt(String data, byte[] key, byte[] iv) throws Exception {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance(transformation);
            c.init(javax.crypto.Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(c.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        }
    }
}
