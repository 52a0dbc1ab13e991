/*
 * Holds one message entry as three Strings, an id, a heading and body text, with plain getters and
 * setters.
 */
package com.lanrarex.rajyogmatrimony.model;

public class MessagesListModel {
    private String MessageId;
    private String Heading;
    private String Text;

    /**
     * Arguments are stored in the order id, heading, text; no trimming or null check is applied.
     */
    public MessagesListModel(String MessageId, String Heading, String Text) {
        this.MessageId = MessageId;
        this.Heading = Heading;
        this.Text = Text;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String MessageId) {
        this.MessageId = MessageId;
    }

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String Heading) {
        this.Heading = Heading;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }


    /**
     * Leaves all three fields null.
     */
    public MessagesListModel() {
    }
}
