/*
 * Holds one row of three strings, categoria, acertantes and premio, set together by the only
 * constructor and changeable afterwards through setters.
 */
package com.obrato.vita.beans.loterias;

public class PremiosBean {
    private String categoria;
    private String acertantes;
    private String premio;

    /**
     * There is no no-argument constructor, so every instance starts with all three values
     * supplied; nulls pass without checks.
     */
    public PremiosBean(String categoria, String acertantes, String premio) {
        this.categoria = categoria;
        this.acertantes = acertantes;
        this.premio = premio;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getAcertantes() {
        return acertantes;
    }

    public void setAcertantes(String acertantes) {
        this.acertantes = acertantes;
    }

    public String getPremio() {
        return premio;
    }

    public void setPremio(String premio) {
        this.premio = premio;
    }
}
