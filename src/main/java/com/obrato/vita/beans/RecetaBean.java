/*
 * Holds one recipe: its name, a description, a list of ingredient Strings and an optional Bitmap.
 */
package com.obrato.vita.beans;

import android.graphics.Bitmap;
import java.util.List;

public class RecetaBean {

    private String nombre;
    private String descripcion;
    /**
     * Stores the caller's list itself, so later changes to it show here; null until set.
     */
    private List<String> ingredientes;
    private Bitmap imagen;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<String> getIngredientes() {
        return ingredientes;
    }

    public void setIngredientes(List<String> ingredientes) {
        this.ingredientes = ingredientes;
    }

    public Bitmap getImagen() {
        return imagen;
    }

    public void setImagen(Bitmap imagen) {
        this.imagen = imagen;
    }
}
