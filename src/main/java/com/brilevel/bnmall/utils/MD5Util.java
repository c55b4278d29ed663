/*
 * Computes MD5 digests as 32-character lowercase hex strings, for strings and for files.
 * md5Password hashes the string's default-charset bytes and md5Hex hashes its UTF-8 bytes, so the
 * two can differ for non-ASCII text when those encodings differ. On failure the methods differ:
 * md5Password returns "", md5Hex throws AssertionError, and the file variants return "" or null.
 */
package com.brilevel.bnmall.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okio.ByteString;

public class MD5Util {

    public static String md5Password(String pass) { 
        try {          
            MessageDigest digest = MessageDigest.getInstance("md5");   
            // String.getBytes() with no argument uses the platform default charset.
            byte[] result = digest.digest(pass.getBytes());         
            StringBuffer buffer = new StringBuffer();        
            // 把每一个byte 做一个与运算 0xff;        
            for (byte b : result) {          
                // 与运算           
                int number = b & 0xff;
                String str = Integer.toHexString(number);         
                // Pads single-digit values, so byte 0x0a becomes "0a", not "a", and the result
                // stays 32 characters.
                if (str.length() == 1) {        
                    buffer.append("0");           
                }           
                buffer.append(str);     
            } 
            return buffer.toString(); 
        } catch (NoSuchAlgorithmException e) {       
            e.printStackTrace();        
            return ""; 
        } 
    } 

    public static String md5Hex(String raw) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] rawBytes = raw.getBytes("UTF-8");
            byte[] result = digest.digest(rawBytes);
            // okio's ByteString.hex() gives two lowercase hex digits per byte, matching
            // md5Password's format.
            return ByteString.of(result).hex();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 计算文件MD5值
     */
    public static String fileMD5Sync(String filePath) {
        // An empty path returns "", while a missing file reaches the File overload and returns
        // null, so callers must check for both.
        if (TextUtils.isEmpty(filePath)) return "";
        File file = new File(filePath);
        return fileMD5Sync(file);
    }

    public static String fileMD5Sync(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        MessageDigest digest = null;
        FileInputStream in = null;
        ByteBuffer byteBuffer = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            FileChannel channel = in.getChannel();
            // Maps the whole file read-only instead of reading it in chunks. The mapped length is
            // whatever file.length() reports at this moment.
            byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            digest.update(byteBuffer);
            // Signum 1 makes the digest a non-negative number. BigInteger drops leading zeros, so
            // a digest starting with byte 0x0f prints 31 digits.
            BigInteger bi = new BigInteger(1, digest.digest());
            String md5 = bi.toString(16);
            // Restores the dropped leading zeros. In the 31-digit example above, one "0" is
            // prepended to reach 32.
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            return md5;
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
