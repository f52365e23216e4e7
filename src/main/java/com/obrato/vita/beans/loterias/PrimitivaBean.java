/*
 * Holds one result as a list of combination strings plus complementario, reintegro, joker and a
 * short description, all set and read through plain accessors without checks, so any field not set
 * stays null.
 */
package com.obrato.vita.beans.loterias;

import java.util.List;

public class PrimitivaBean {

    private List<String> combinacion;
    private String complementario;
    private String reintegro;
    private String joker;
    private String shortDescrition;

    public List<String> getCombinacion() {
        return combinacion;
    }

    /**
     * Stores the given list reference, not a copy, so edits the caller makes afterwards appear in
     * getCombinacion.
     */
    public void setCombinacion(List<String> combinacion) {
        this.combinacion = combinacion;
    }

    public String getComplementario() {
        return complementario;
    }

    public void setComplementario(String complementario) {
        this.complementario = complementario;
    }

    public String getReintegro() {
        return reintegro;
    }

    public void setReintegro(String reintegro) {
        this.reintegro = reintegro;
    }

    public String getJoker() {
        return joker;
    }

    public void setJoker(String joker) {
        this.joker = joker;
    }

    public String getShortDescrition() {
        return shortDescrition;
    }

    public void setShortDescrition(String shortDescrition) {
        this.shortDescrition = shortDescrition;
    }
}
