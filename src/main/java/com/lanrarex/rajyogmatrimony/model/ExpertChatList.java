/*
 * Holds one chat message with its text, image value, date-time, sender type and status, all as
 * strings.
 */
package com.lanrarex.rajyogmatrimony.model;

public class ExpertChatList {

    /**
     * Fields are package-private, so code in this package can skip the accessors and change them
     * directly.
     */
    String ChatText;
    String ChatImage;
    String ChatDateTime;
    /**
     * Kept as an unchecked string; no set of allowed sender types is enforced here, and the same
     * holds for Status.
     */
    String SenderType;
    String Status;

    public ExpertChatList(){}

    /**
     * Takes text, image, date-time, sender type and status, in that order.
     */
    public ExpertChatList(String chatText, String chatImage, String chatDateTime, String senderType, String status) {
        ChatText = chatText;
        ChatImage = chatImage;
        ChatDateTime = chatDateTime;
        SenderType = senderType;
        Status = status;
    }

    public String getChatText() {
        return ChatText;
    }

    public void setChatText(String chatText) {
        ChatText = chatText;
    }

    public String getChatImage() {
        return ChatImage;
    }

    public void setChatImage(String chatImage) {
        ChatImage = chatImage;
    }

    public String getChatDateTime() {
        return ChatDateTime;
    }

    public void setChatDateTime(String chatDateTime) {
        ChatDateTime = chatDateTime;
    }

    public String getSenderType() {
        return SenderType;
    }

    public void setSenderType(String senderType) {
        SenderType = senderType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
