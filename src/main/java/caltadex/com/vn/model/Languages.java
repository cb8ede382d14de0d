/*
 * Pairs an English and a VietNam object under the JSON keys "en" and "vi"; either stays null when
 * its key is missing or holds something other than an object.
 */
package caltadex.com.vn.model;

public class Languages{
    private English en;
    private VietNam vi;

    public English getEn ()
    {
        return en;
    }

    public void setEn (English en)
    {
        this.en = en;
    }

    public VietNam getVi ()
    {
        return vi;
    }

    public void setVi (VietNam vi)
    {
        this.vi = vi;
    }

}
