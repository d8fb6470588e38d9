// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// a message, its content and who sent it.
package io.rong.imlib.model;

public class Message {
    public enum MessageDirection {
        SEND(1),
        RECEIVE(2);

        public final int value;

        MessageDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public String targetId;
    public Conversation.ConversationType conversationType;
    public MessageContent content;
    public int messageId;
    public long sentTime;
    public String senderUserId;
    public MessageDirection messageDirection = MessageDirection.SEND;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        message.sentTime = System.currentTimeMillis();
        return message;
    }

    /**
     * Gives the content's simple class name, such as TextMessage, or null without content; the
     * RongCloud SDK gives the content's registered object name, such as RC:TxtMsg.
     */
    public String getObjectName() {
        return content == null ? null : content.getClass().getSimpleName();
    }

    public MessageContent getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }
}
