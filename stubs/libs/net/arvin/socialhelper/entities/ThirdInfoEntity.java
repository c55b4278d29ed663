// Stand-in for SocialHelper (net.arvin.socialhelper): the result of a third-party login.
package net.arvin.socialhelper.entities;

public class ThirdInfoEntity {
    private final WXInfoEntity wxInfo;

    public ThirdInfoEntity(WXInfoEntity wxInfo) {
        this.wxInfo = wxInfo;
    }

    public WXInfoEntity getWxInfo() {
        return wxInfo;
    }
}
