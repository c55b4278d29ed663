// Stand-in for SocialHelper (net.arvin.socialhelper): the error answer shared by login and share callbacks.
package net.arvin.socialhelper.callback;

public interface SocialCallback {
    void socialError(String msg);
}
