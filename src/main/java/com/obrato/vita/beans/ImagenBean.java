/*
 * Mutable holder pairing the strings termino and imagen with a boolean, google. It is either built
 * empty and filled by setters, or filled at once by the three-argument constructor.
 */
package com.obrato.vita.beans;

public class ImagenBean {
    String termino;
    String imagen;

    public ImagenBean() {

    }

    public ImagenBean(String termino, String imagen, boolean google) {
        this.termino = termino;
        this.imagen = imagen;
        this.google = google;
    }

    /**
     * Declared after the constructors but still an ordinary field; it stays false when the empty
     * constructor is used.
     */
    boolean google;

    public String getTermino() {
        return termino;
    }

    public void setTermino(String termino) {
        this.termino = termino;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public boolean isGoogle() {
        return google;
    }

    public void setGoogle(boolean google) {
        this.google = google;
    }
}
