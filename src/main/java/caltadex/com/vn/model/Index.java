/*
 * Holds the home-screen fields: credit data, the banner text wrapper, the promo banners and the
 * day labels, each reached through a plain getter and setter pair.
 */
package caltadex.com.vn.model;

import java.util.List;

/**
 * Home screen data. The dayValue and monthValue maps of the same object are read from the
 * raw response, not here.
 */
public class Index {
    private CreditInfo data;
    /**
     * The banner HTML sits two levels down, in getArr_banner_text().getLocale().getText(), and
     * each step can be null.
     */
    private BannerText arr_banner_text;
    private List<BannerPromo> arr_banner;
    private List<String> dayLabel;

    public CreditInfo getData() {
        return data;
    }

    public void setData(CreditInfo data) {
        this.data = data;
    }

    public BannerText getArr_banner_text() {
        return arr_banner_text;
    }

    public void setArr_banner_text(BannerText arr_banner_text) {
        this.arr_banner_text = arr_banner_text;
    }

    public List<BannerPromo> getArr_banner() {
        return arr_banner;
    }

    public void setArr_banner(List<BannerPromo> arr_banner) {
        this.arr_banner = arr_banner;
    }

    public List<String> getDayLabel() {
        return dayLabel;
    }

    public void setDayLabel(List<String> dayLabel) {
        this.dayLabel = dayLabel;
    }

    /**
     * Value of arr_banner_text.
     */
    public static class BannerText {
        /**
         * Set by Index$BannerText$$JsonObjectMapper from the "locale" key; stays null when that
         * key is absent, and is not written out while null.
         */
        private BannerLocale locale;

        public BannerLocale getLocale() {
            return locale;
        }

        public void setLocale(BannerLocale locale) {
            this.locale = locale;
        }
    }

    /**
     * The banner text; HTML.
     */
    public static class BannerLocale {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
