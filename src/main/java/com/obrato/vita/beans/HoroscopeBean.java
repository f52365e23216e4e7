/*
 * Holds one horoscope reading: the sign, its text, a period, a date and an optional Bitmap image.
 */
package com.obrato.vita.beans;

import android.graphics.Bitmap;

public class HoroscopeBean {

    private String signo;
    private String description;
    private String periodo;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String fecha;
    /**
     * Null until setImage is called, so readers must test it first.
     */
    private Bitmap image;

    public String getSigno() {
        return signo;
    }

    public void setSigno(String signo) {
        this.signo = signo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
