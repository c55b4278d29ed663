// Stand-in for SocialHelper (net.arvin.socialhelper): what to share, as a bundle of parameters.
package net.arvin.socialhelper.entities;

import android.os.Bundle;

public class ShareEntity {
    protected final Bundle params = new Bundle();

    protected ShareEntity() {
    }
}
