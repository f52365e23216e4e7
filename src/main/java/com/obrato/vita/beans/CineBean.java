/*
 * Holds one film entry: its title, a date, a plot text, and two image URLs of different sizes. All
 * five are Strings.
 */
package com.obrato.vita.beans;

public class CineBean {

    private String titulo;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String fecha;
    /**
     * Only the URL strings are stored; this class fetches no images.
     */
    private String urlSmallThumb;
    private String argumento;
    private String urlPoster;

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getUrlSmallThumb() {
        return urlSmallThumb;
    }

    public void setUrlSmallThumb(String urlSmallThumb) {
        this.urlSmallThumb = urlSmallThumb;
    }

    public String getArgumento() {
        return argumento;
    }

    public void setArgumento(String argumento) {
        this.argumento = argumento;
    }

    public String getUrlPoster() {
        return urlPoster;
    }

    public void setUrlPoster(String urlPoster) {
        this.urlPoster = urlPoster;
    }
}
