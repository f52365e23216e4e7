/*
 * Holds one route result: trip duration, distance, origin and destination names with their
 * coordinates, a summary, and an ordered list of DirecctionStepsBean steps. Values are stored as
 * given.
 */
package com.obrato.vita.beans;

import java.util.List;

public class DirecctionBean {

    private String duracionViaje;
    private String distancia;
    private String destino;
    /**
     * Coordinates are Strings, so callers parse them, for example with Double.parseDouble, and get
     * null if they were never set. The same holds for the other coordinate fields.
     */
    private String destinoLat;
    private String destinoLng;
    private String origen;
    private String origenLat;
    private String origenLng;
    private String sumario;
    /**
     * Steps follow list order, and the caller's list is stored by reference, not copied.
     */
    private List<DirecctionStepsBean> pasos;

    public void setDuracionViaje(String duracionViaje) {
        this.duracionViaje = duracionViaje;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }

    public void setDestino(String destino) {
        this.destino = destino;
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

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public void setOrigenLat(String origenLat) {
        this.origenLat = origenLat;
    }

    public void setOrigenLng(String origenLng) {
        this.origenLng = origenLng;
    }

    public void setSumario(String sumario) {
        this.sumario = sumario;
    }

    public List<DirecctionStepsBean> getPasos() {
        return pasos;
    }

    public void setPasos(List<DirecctionStepsBean> pasos) {
        this.pasos = pasos;
    }
}
