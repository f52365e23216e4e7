/*
 * Holds one contact: a name, maps of phone numbers, e-mail addresses and postal addresses, and an
 * optional picture as a Bitmap.
 */
package com.obrato.vita.beans;

import android.graphics.Bitmap;
import java.util.HashMap;

public class ContactBean {

    private String nombre;
    /**
     * A HashMap keeps one value per key, so a second put with the same key replaces the first.
     * Iteration order is not insertion order. The same holds for correos and direcciones.
     */
    private HashMap<String, String> telefonos;
    private HashMap<String, String> correos;
    private HashMap<String, String> direcciones;
    /**
     * Null until setImagen is called, so readers must test it before drawing.
     */
    private Bitmap imagen;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public HashMap<String, String> getTelefonos() {
        return telefonos;
    }

    public void setTelefonos(HashMap<String, String> telefonos) {
        this.telefonos = telefonos;
    }

    public HashMap<String, String> getCorreos() {
        return correos;
    }

    public void setCorreos(HashMap<String, String> correos) {
        this.correos = correos;
    }

    public HashMap<String, String> getDirecciones() {
        return direcciones;
    }

    public void setDirecciones(HashMap<String, String> direcciones) {
        this.direcciones = direcciones;
    }

    public Bitmap getImagen() {
        return imagen;
    }

    public void setImagen(Bitmap imagen) {
        this.imagen = imagen;
    }
}
