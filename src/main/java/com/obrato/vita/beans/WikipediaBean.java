/*
 * Holds an article description and an optional Bitmap image; the image stays null until set.
 */
package com.obrato.vita.beans;

import android.graphics.Bitmap;

public class WikipediaBean {

    private String description;
    private Bitmap image;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
