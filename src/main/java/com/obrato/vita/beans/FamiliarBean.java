/*
 * Holds a relation label and the name of the person it points to, both as Strings.
 */
package com.obrato.vita.beans;

public class FamiliarBean {

    private String familiar;
    private String nombre;

    public String getFamiliar() {
        return familiar;
    }

    public void setFamiliar(String familiar) {
        this.familiar = familiar;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
