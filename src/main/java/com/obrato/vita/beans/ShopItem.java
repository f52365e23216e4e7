/*
 * Mutable holder for display data: nombre and descripcion strings plus three int fields,
 * iconResource, iconPaidResource and iconScreenshotResource. Each field has a plain getter and
 * setter with no validation. The ints read as 0 and the strings as null until their setters run.
 */
package com.obrato.vita.beans;

public class ShopItem {

    private int iconResource;
    private String nombre;
    private String descripcion;
    private int iconPaidResource;
    /**
     * Its accessors are declared first in the class, but they behave like the others.
     */
    private int iconScreenshotResource;

    public int getIconScreenshotResource() {
        return iconScreenshotResource;
    }

    public void setIconScreenshotResource(int iconScreenshotResource) {
        this.iconScreenshotResource = iconScreenshotResource;
    }

    public int getIconPaidResource() {
        return iconPaidResource;
    }

    public void setIconPaidResource(int iconPaidResource) {
        this.iconPaidResource = iconPaidResource;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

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


}
