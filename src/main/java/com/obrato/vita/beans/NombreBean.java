/*
 * Holds a name and a text that describes it.
 */
package com.obrato.vita.beans;

public class NombreBean {

    private String nombre;
    private String descripcion;

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
