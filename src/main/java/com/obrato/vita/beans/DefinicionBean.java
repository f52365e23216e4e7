/*
 * Mutable holder for one string, palabra, and five independent string slots, defincion1 through
 * defincion5. Each field has its own getter and setter with no checks. Nothing sets a default, so
 * any slot a caller never fills reads back as null.
 */
package com.obrato.vita.beans;

public class DefinicionBean {

    private String palabra;
    /**
     * The slots are separate fields, not a list, so a sixth slot needs a new field and its own
     * accessor pair.
     */
    private String defincion1;
    private String defincion2;
    private String defincion3;
    private String defincion4;
    private String defincion5;

    public String getPalabra() {
        return palabra;
    }

    public void setPalabra(String palabra) {
        this.palabra = palabra;
    }

    public String getDefincion1() {
        return defincion1;
    }

    public void setDefincion1(String defincion1) {
        this.defincion1 = defincion1;
    }

    public String getDefincion2() {
        return defincion2;
    }

    public void setDefincion2(String defincion2) {
        this.defincion2 = defincion2;
    }

    public String getDefincion3() {
        return defincion3;
    }

    public void setDefincion3(String defincion3) {
        this.defincion3 = defincion3;
    }

    public String getDefincion4() {
        return defincion4;
    }

    public void setDefincion4(String defincion4) {
        this.defincion4 = defincion4;
    }

    public String getDefincion5() {
        return defincion5;
    }

    public void setDefincion5(String defincion5) {
        this.defincion5 = defincion5;
    }
}
