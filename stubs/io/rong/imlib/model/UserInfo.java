// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// a sender's name and portrait.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    public String name;
    public String portrait;
    public Uri portraitUri;

    public UserInfo(String name, String portrait, Uri portraitUri) {
        this.name = name;
        this.portrait = portrait;
        this.portraitUri = portraitUri;
    }

    public String getName() {
        return name;
    }
}
