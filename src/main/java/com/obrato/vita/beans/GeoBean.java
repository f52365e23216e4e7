/*
 * Holds one located place: a description, its latitude and longitude as Strings, and an optional
 * Bitmap.
 */
package com.obrato.vita.beans;

import android.graphics.Bitmap;

public class GeoBean {

    private String descripcion;
    /**
     * A String, so callers parse it before any math; it is null until set.
     */
    private String latitude;
    private String longitude;
    /**
     * Null until setImagen is called.
     */
    private Bitmap imagen;

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Bitmap getImagen() {
        return imagen;
    }

    public void setImagen(Bitmap imagen) {
        this.imagen = imagen;
    }
}
