package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * A project built with a product; description is HTML.
 */
public class TypicalProject implements Serializable {
    private String name;
    private String description;
    private Media media;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }
}
