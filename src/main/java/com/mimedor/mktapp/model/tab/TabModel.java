/*
 * Holds one tab's title and two int image values, one for the active state and one for the
 * inactive state; the constructor sets all three public fields, which plain getters and setters
 * also expose.
 */
package com.mimedor.mktapp.model.tab;

public class TabModel {
    public String title;
    public int activeImage;
    public int unactiveImage;

    public TabModel(String title,int activeImage,int unactiveImage) {
        this.title = title;
        this.activeImage =  activeImage;
        this.unactiveImage = unactiveImage;
    }

    public int getActiveImage() {
        return activeImage;
    }

    public String getTitle() {
        return title;
    }

    public int getUnactiveImage() {
        return unactiveImage;
    }

    public void setActiveImage(int activeImage) {
        this.activeImage = activeImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnactiveImage(int unactiveImage) {
        this.unactiveImage = unactiveImage;
    }
}
