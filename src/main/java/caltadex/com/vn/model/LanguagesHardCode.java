package caltadex.com.vn.model;

/**
 * A language the user can pick. image is a drawable resource id and key the language code,
 * "en" or "vi".
 */
public class LanguagesHardCode {
    private int id;
    private int image;
    private String name;
    private String key;
    private boolean check;

    public LanguagesHardCode(int id, int image, String name, String key, boolean check) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.key = key;
        this.check = check;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
