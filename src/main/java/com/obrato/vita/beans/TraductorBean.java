/*
 * Holds one translation: source and target language with the source text and the translated text,
 * all as Strings. The translated text is set separately and is never derived here.
 */
package com.obrato.vita.beans;

public class TraductorBean {

    private String idiomaOrigen;
    /**
     * A plain String; no language code format is checked.
     */
    private String idiomaDestino;
    private String textoOrigen;
    /**
     * Set independently; nothing here calls a translator or checks that it matches textoOrigen.
     */
    private String textoDestino;

    public String getIdiomaOrigen() {
        return idiomaOrigen;
    }

    public void setIdiomaOrigen(String idiomaOrigen) {
        this.idiomaOrigen = idiomaOrigen;
    }

    public String getIdiomaDestino() {
        return idiomaDestino;
    }

    public void setIdiomaDestino(String idiomaDestino) {
        this.idiomaDestino = idiomaDestino;
    }

    public String getTextoOrigen() {
        return textoOrigen;
    }

    public void setTextoOrigen(String textoOrigen) {
        this.textoOrigen = textoOrigen;
    }

    public String getTextoDestino() {
        return textoDestino;
    }

    public void setTextoDestino(String textoDestino) {
        this.textoDestino = textoDestino;
    }
}
