/*
 * Holds two Media values that its mapper fills from the keys media and media_mobile; either stays
 * null when its key is absent.
 */
package caltadex.com.vn.model;

/**
 * A promotion banner; media_mobile is preferred when present.
 */
public class BannerPromo {
    private Media media;
    private Media media_mobile;

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Media getMedia_mobile() {
        return media_mobile;
    }

    public void setMedia_mobile(Media media_mobile) {
        this.media_mobile = media_mobile;
    }
}
