/*
 * Holds one outgoing e-mail: recipient name, address, type, subject and message. The constructor
 * fills all five fields. Afterwards only the subject and message can change, because the other
 * three have no setters.
 */
package com.obrato.vita.beans;

public class EmailBean {

    private String name;
    private String email;
    private String type;
    private String subject;
    private String message;

    /**
     * Any argument may be null; nothing is checked here.
     */
    public EmailBean(String name, String email, String type, String subject, String message) {
        this.name = name;
        this.email = email;
        this.type = type;
        this.subject = subject;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getType() {
        return type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
