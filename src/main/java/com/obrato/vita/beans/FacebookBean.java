/*
 * Holds a single message String.
 */
package com.obrato.vita.beans;

public class FacebookBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
