// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// the notice left by a recalled message.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RecallNotificationMessage extends MessageContent {
}
