/*
 * Holds one long message number with a getter and a setter.
 */
package com.belvelor.entity;

/*号码实体*/
public class NumberEntity {
    private long messageNumber; //消息号

    public long getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(long messageNumber) {
        this.messageNumber = messageNumber;
    }
}
