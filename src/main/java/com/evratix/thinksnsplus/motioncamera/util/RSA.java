package com.evratix.thinksnsplus.motioncamera.util;

import java.security.KeyPairGenerator;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key (PKCS#1 padding). The key is set in publicKey; until it is, a
 * 2048-bit key of this process is made.
 */
public class RSA {
    public static PublicKey publicKey;

    public static byte[] encryptByPublicKey(byte[] data) throws Exception {
        if (publicKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            publicKey = generator.generateKeyPair().getPublic();
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
