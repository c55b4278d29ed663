/*
 * Builds an RSA public key from one of four built-in hex moduli and returns it as Base64 text,
 * which callers such as SecurityEditText pass on to the encryption routine. Config.NOT_PRODUCT
 * picks the pair of non-production moduli, and the type argument picks the login or the
 * transaction modulus within that pair. Every key uses the public exponent 65537. The encoded
 * bytes are the standard X.509 SubjectPublicKeyInfo DER form that KeyFactory gives for RSA keys.
 */
package com.brilevel.bnmall.widget.security;

import android.content.Context;
import android.util.Base64;

import com.brilevel.bnmall.common.Config;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

/**
 * RSA证书
 */
public class RSACerPlus {

    /**
     * 加密用的公钥 模
     */
    private static final String PRODUCT_KEY_NETWORK = "9B1DB16F9BA33D08172CD58D8D90B57D45849E6C2D835D81C6F9E6E491AAF5ED19021E777AD73C911E8FAC2AB1BBD630135D91058FE13375F428910F9F5E2C35C4CE7DFA8B194DCFE09F99D329FD6E9DE15465F0E1C12B9054494618128C9523355E84E2055EF8192E8BECF54B453A98755AA2C4D0975CB70CC0E48D606A17D5";
    /**
     * 加密用的公钥 模
     */
    private static final String PRODUCT_KEY_PASSWORD = "E97987EACC6EDB3A01522C7A115B3385E4F9C8A4EA5938340BFDF161DCC7272E77670A8537BE3269DD879F50819C53BEE8987B3424D91F6901659375FA19EE02FF35702B1166D2C122F3931E97C7351197C48EB137853E60E371779346FB13F41A5A625DFCC4E539051F9607D0C3EA569104D73FB5B4A18E616AEB24F81BA999";
    /**
     * 加密用到的测试公钥 模
     */
    private static final String TEST_KEY_NETWORK = "9ECF795627DB5944BD5B7A53AE1762DC0F5CD50714F55894DBEB243B0B128CB92D8152FD6784AD2BE1B8CE3AE93D3021717C1C592731528FAEB50F80873462697D14387EAB2727B8D05BD166574D97DF91EAF5A88305FD83823E4BC1E0A2201900B440DCC99049C880679EE0E4536D98D2EAB471B142C7A9436BEA0F2E6ED645";
    /**
     * 加密用到的测试公钥 模
     */
    private static final String TEST_KEY_PASSWORD = "DE4764EDBDD50C57033B9558398B4156815DB2FB04C457657D5430BD0477C6C3DE8D929A6D09BEBB3097DB085C05CC2667D5809DF428831AAF35D869851BF94229C3B2FDC7C062AE4353126A269C24413B288AB9290E539BCE90832F7A5296E6561327B134D331C91BC02EA718356CBB7554E5C272ED4023AB02EC5F7ABB1AF6";
    /**
     * 登录密码证书
     */
    public static final int TYPE_NETWORK = 0;
    /**
     * 交易密码证书
     */
    public static final int TYPE_PASSWORD = 1;

    /**
     * 获取公钥
     *
     * @param context     上下文
     * @param type        0-登录证书 1-交易证书
     * @return 返回base64 DER 公钥
     */
    public static String getPublicKeyEncoded(Context context,
                                             int type) throws Exception {
        // The empty starting value is overwritten by whichever branch below runs.
        String mod = "";
        if (Config.NOT_PRODUCT) {
            // Only 0 (TYPE_NETWORK) selects the login modulus; 1 and any other value fall through
            // to the transaction modulus.
            mod = type == 0 ? TEST_KEY_NETWORK : TEST_KEY_PASSWORD;
        } else {
            mod = type == 0 ? PRODUCT_KEY_NETWORK : PRODUCT_KEY_PASSWORD;
        }
        // Radix 16 reads the hex string as a positive unsigned modulus.
        BigInteger modulu = new BigInteger(mod, 16);
        // Hex 10001 is 65537, the common RSA public exponent.
        BigInteger publicExponent = new BigInteger("10001", 16);
        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulu,
                publicExponent);
        // Throws if the platform has no RSA KeyFactory; the method declares Exception, so callers
        // must catch it, and SecurityEditText only logs it.
        KeyFactory keyFac = KeyFactory.getInstance("RSA");
        RSAPublicKey pubKey = (RSAPublicKey) keyFac
                .generatePublic(rsaPublicKeySpec);
        // base64编码后最后会多一个换行符\n
        byte[] out = Base64.encode(pubKey.getEncoded(), Base64.DEFAULT);
        // Base64 output is plain ASCII, so UTF-8 decoding keeps the characters as they are.
        // Base64.DEFAULT also wraps the output every 76 characters, so the string holds inner
        // newlines as well as the trailing one.
        String returnVal = new String(out, "UTF-8");
        return returnVal;
    }
}
