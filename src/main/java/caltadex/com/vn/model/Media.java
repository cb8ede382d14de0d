/*
 * Holds one image as a Media wrapping an Image with full and medium URLs; both classes implement
 * Serializable, so Java serialization of a Media also covers its Image.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * An image with its sizes.
 */
public class Media implements Serializable {
    /**
     * Null when the "image" key is missing or not an object.
     */
    private Image image;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Image URLs by size.
     */
    public static class Image implements Serializable {
        private String full;
        private String medium;

        public String getFull() {
            return full;
        }

        public void setFull(String full) {
            this.full = full;
        }

        public String getMedium() {
            return medium;
        }

        public void setMedium(String medium) {
            this.medium = medium;
        }
    }
}
