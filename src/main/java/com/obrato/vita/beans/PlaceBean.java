/*
 * Holds one place result: a name, address parts (street, number, postcode, city, country), a full
 * formatted address, coordinates, phone, icon, reference, types and an optional Bitmap. Every text
 * value is a String, and the fields are independent.
 */
package com.obrato.vita.beans;

import android.graphics.Bitmap;

public class PlaceBean {

    private String name;
    private String address;
    private String number;
    private String cp;
    private String ciudad;
    private String country;
    /**
     * Set apart from address, number, cp, ciudad and country; nothing builds one from the others
     * or keeps them consistent.
     */
    private String formated_address;
    /**
     * A String, like lng, so callers parse both before using them as numbers.
     */
    private String lat;
    private String lng;
    private String phone;
    /**
     * Kept as a String; no image is loaded here. The Bitmap goes in imagen.
     */
    private String icon;
    private String reference;
    /**
     * A single String, not a list, so several types stay joined in whatever form the caller set.
     */
    private String types;
    /**
     * Null until setImagen is called.
     */
    private Bitmap imagen;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFormated_address() {
        return formated_address;
    }

    public void setFormated_address(String formated_address) {
        this.formated_address = formated_address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public Bitmap getImagen() {
        return imagen;
    }

    public void setImagen(Bitmap imagen) {
        this.imagen = imagen;
    }
}
