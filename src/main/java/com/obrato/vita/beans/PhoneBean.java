/*
 * Holds one phone entry: a name, a number, a type and a label. All four are set only in the
 * constructor.
 */
package com.obrato.vita.beans;

public class PhoneBean {

    private String name;
    private String number;
    private String type;
    private String label;

    /**
     * Nothing is checked here; any argument may be null.
     */
    public PhoneBean(String name, String number, String type, String label) {
        this.name = name;
        this.number = number;
        this.type = type;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }
}
