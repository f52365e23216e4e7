/*
 * Holds one riddle, its answer and a retry count as plain mutable fields, with no check that the
 * answer fits the riddle.
 */
package com.obrato.vita.beans;

public class AdivinanzaBean {

    private String adivinanza;
    private String respuesta;
    /**
     * An int, so it reads 0 until setNumReintentos is called.
     */
    private int numReintentos;

    public String getAdivinanza() {
        return adivinanza;
    }

    public void setAdivinanza(String adivinanza) {
        this.adivinanza = adivinanza;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public int getNumReintentos() {
        return numReintentos;
    }

    public void setNumReintentos(int numReintentos) {
        this.numReintentos = numReintentos;
    }
}
