// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// an image message.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    public Uri thumbUri;
    public Uri localUri;
    public Uri remoteUri;

    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumbUri = thumbUri;
        message.localUri = localUri;
        return message;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }
}
