// Stand-in for SocialHelper (net.arvin.socialhelper): what a WeChat login gives back (the auth code).
package net.arvin.socialhelper.entities;

public class WXInfoEntity {
    private final String code;

    public WXInfoEntity(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
