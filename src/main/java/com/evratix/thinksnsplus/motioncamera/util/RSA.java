/*
 * Encrypts bytes with the RSA public key kept as a string resource.
 */
package com.evratix.thinksnsplus.motioncamera.util;

import android.util.Base64;

import com.evratix.thinksnsplus.R;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the app's public key, the setting R.string.rsa_public_key (X.509, Base64).
 */
public class RSA {
    public static byte[] encryptByPublicKey(byte[] data) throws Exception {
        // The key is decoded and parsed on every call; a malformed resource throws, and the
        // exception passes to the caller.
        byte[] key = Base64.decode(WzhAppUtil.getResources().getString(R.string.rsa_public_key), Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        // PKCS#1 v1.5 padding limits input to the key size in bytes minus 11, such as 245 bytes
        // for a 2048-bit key; longer data makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
