/*
 * Holds one SMS: the contact name, phone number and text. Name and phone are fixed at
 * construction, and only the message can be replaced afterwards.
 */
package com.obrato.vita.beans;

public class SMSBean {

    private String name;
    private String phone;
    private String message;

    public SMSBean(String name, String phone, String message) {
        this.name = name;
        this.phone = phone;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
