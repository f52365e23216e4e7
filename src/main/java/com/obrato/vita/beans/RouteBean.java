/*
 * Mutable holder grouping origen and destino strings, a DirecctionBean, a GeoBean, a Bitmap, an
 * isMap flag and a mode string. Apart from mode, every field starts null or false until its setter
 * runs.
 */
package com.obrato.vita.beans;

import android.graphics.Bitmap;

public class RouteBean {

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    private String origen;
    private String destino;
    private DirecctionBean direcciones;
    private GeoBean geoBean;
    private Bitmap imagen;
    private boolean isMap;
    /**
     * Starts as the literal text of a Google Maps JavaScript driving-mode constant, so an instance
     * whose setMode is never called carries that text.
     */
    private String mode = "google.maps.DirectionsTravelMode.DRIVING";

    public boolean isMap() {
        return isMap;
    }

    /**
     * The accessors drop the "is" prefix of the field name, giving isMap() and setMap(boolean)
     * over the isMap field.
     */
    public void setMap(boolean map) {
        isMap = map;
    }



    public Bitmap getImagen() {
        return imagen;
    }

    public void setImagen(Bitmap imagen) {
        this.imagen = imagen;
    }



    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public DirecctionBean getDirecciones() {
        return direcciones;
    }

    public void setDirecciones(DirecctionBean direcctionBean) {
        this.direcciones = direcctionBean;
    }

    public GeoBean getGeoBean() {
        return geoBean;
    }

    public void setGeoBean(GeoBean geoBean) {
        this.geoBean = geoBean;
    }
}
