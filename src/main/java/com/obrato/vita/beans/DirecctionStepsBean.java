/*
 * Holds one step of a route: its distance, duration, start and end coordinates, an instruction
 * text and a travel mode, all as Strings.
 */
package com.obrato.vita.beans;

public class DirecctionStepsBean {

    private String distancia;
    private String duracion;
    private String destinoLat;
    private String destinoLng;
    /**
     * Stored as received; no markup is stripped or reformatted here.
     */
    private String instrucciones;
    private String origenLat;
    private String origenLng;
    /**
     * A free String; no set of allowed modes is enforced.
     */
    private String modo;

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }

    public void setDuracion(String duracion) {
        this.duracion = duracion;
    }

    public String getDestinoLat() {
        return destinoLat;
    }

    public void setDestinoLat(String destinoLat) {
        this.destinoLat = destinoLat;
    }

    public String getDestinoLng() {
        return destinoLng;
    }

    public void setDestinoLng(String destinoLng) {
        this.destinoLng = destinoLng;
    }

    public String getInstrucciones() {
        return instrucciones;
    }

    public void setInstrucciones(String instrucciones) {
        this.instrucciones = instrucciones;
    }

    public void setOrigenLat(String origenLat) {
        this.origenLat = origenLat;
    }

    public void setOrigenLng(String origenLng) {
        this.origenLng = origenLng;
    }

    public void setModo(String modo) {
        this.modo = modo;
    }
}
