/*
 * Holds one currency conversion: source and target currency, the amount on each side, closing and
 * opening values, a range text, and an optional Bitmap. The numbers are Strings, so their format
 * passes through untouched.
 */
package com.obrato.vita.beans;

import android.graphics.Bitmap;

public class MonedaBean {

    private String origen;
    private String destino;
    /**
     * No conversion is done here; cantidad_destino is set separately and is not computed from
     * this.
     */
    private String cantidad_origen;
    private String cantidad_destino;
    private String cierre;
    private String apertura;
    /**
     * A single String, not a pair of numbers.
     */
    private String rango;
    /**
     * Null until setImagen is called.
     */
    private Bitmap imagen;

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

    public String getCantidad_origen() {
        return cantidad_origen;
    }

    public void setCantidad_origen(String cantidad_origen) {
        this.cantidad_origen = cantidad_origen;
    }

    public String getCantidad_destino() {
        return cantidad_destino;
    }

    public void setCantidad_destino(String cantidad_destino) {
        this.cantidad_destino = cantidad_destino;
    }

    public String getCierre() {
        return cierre;
    }

    public void setCierre(String cierre) {
        this.cierre = cierre;
    }

    public String getApertura() {
        return apertura;
    }

    public void setApertura(String apertura) {
        this.apertura = apertura;
    }

    public String getRango() {
        return rango;
    }

    public void setRango(String rango) {
        this.rango = rango;
    }

    public Bitmap getImagen() {
        return imagen;
    }

    public void setImagen(Bitmap imagen) {
        this.imagen = imagen;
    }
}
