// Stands in for the maker's security module: a reversible per-character encoding (with a key made once per
// process) that keeps typed password characters out of plain memory, and RSA/ECB/PKCS1Padding encryption with a
// Base64 X.509 public key, answered as Base64 without line breaks.
package com.brilevel.bnfinance.security;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class BNSecurity {
    private static final int MASK = new SecureRandom().nextInt(0x10000);

    private BNSecurity() {
    }

    /** Each UTF-16 unit becomes four hex digits of (unit XOR the process key). */
    public static String encodeSingleCharacter(Context context, String single) {
        if (single == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(single.length() * 4);
        for (int i = 0; i < single.length(); i++) {
            String hex = Integer.toHexString((single.charAt(i) ^ MASK) & 0xffff);
            for (int pad = hex.length(); pad < 4; pad++) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /** The inverse of encodeSingleCharacter; null when the input is not of its form. */
    public static String decodeSingleCharacter(Context context, String encoded) {
        if (encoded == null || encoded.length() % 4 != 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(encoded.length() / 4);
        try {
            for (int i = 0; i < encoded.length(); i += 4) {
                sb.append((char) ((Integer.parseInt(encoded.substring(i, i + 4), 16) ^ MASK) & 0xffff));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return sb.toString();
    }

    /**
     * RSA/ECB/PKCS1Padding of data (UTF-8) with the Base64 (line breaks allowed) X.509 DER public key; the
     * ciphertext in Base64 without line breaks, or null on any failure.
     */
    public static String getRsaEncrypt(Context context, String data, String publicKeyBase64) {
        if (data == null || publicKeyBase64 == null) {
            return null;
        }
        try {
            byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
