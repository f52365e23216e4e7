/*
 * Pairs a search term with the list of result strings found for it.
 */
package com.obrato.vita.beans;

import java.util.List;

public class BiblieBean {

    private String termino;
    private List<String> resultados;

    public String getTermino() {
        return termino;
    }

    public void setTermino(String termino) {
        this.termino = termino;
    }

    public List<String> getResultados() {
        return resultados;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getResultados;
     * null until set.
     */
    public void setResultados(List<String> resultados) {
        this.resultados = resultados;
    }
}
