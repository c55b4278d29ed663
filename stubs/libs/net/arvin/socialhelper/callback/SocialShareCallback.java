// Stand-in for SocialHelper (net.arvin.socialhelper): answer of a share.
package net.arvin.socialhelper.callback;

public interface SocialShareCallback extends SocialCallback {
    void shareSuccess();
}
