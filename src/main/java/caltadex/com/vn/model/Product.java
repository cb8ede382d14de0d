/*
 * Holds a product's id, names and HTML texts together with its main image, extra images and
 * typical projects, filled through setters by Product$$JsonObjectMapper; it implements
 * Serializable, as do Media and its Image.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

/**
 * A product. description, using_instruction and using_benefit are HTML.
 */
public class Product implements Serializable {
    /**
     * 0 when the JSON had no numeric id.
     */
    private int id;
    private String name;
    /**
     * Set from "short_description"; each text field is null when its key is missing or holds JSON
     * null.
     */
    private String short_description;
    private String description;
    private String using_instruction;
    private String using_benefit;
    /**
     * The main image; null when "media" is missing or not an object.
     */
    private Media media;
    /**
     * Null when "product_images" is not an array; can hold null entries for non-object elements.
     */
    private List<Media> product_images;
    /**
     * Null when "list_typical_projects" is not an array; an empty array gives an empty list.
     */
    private List<TypicalProject> list_typical_projects;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUsing_instruction() {
        return using_instruction;
    }

    public void setUsing_instruction(String using_instruction) {
        this.using_instruction = using_instruction;
    }

    public String getUsing_benefit() {
        return using_benefit;
    }

    public void setUsing_benefit(String using_benefit) {
        this.using_benefit = using_benefit;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public List<Media> getProduct_images() {
        return product_images;
    }

    public void setProduct_images(List<Media> product_images) {
        this.product_images = product_images;
    }

    public List<TypicalProject> getList_typical_projects() {
        return list_typical_projects;
    }

    public void setList_typical_projects(List<TypicalProject> list_typical_projects) {
        this.list_typical_projects = list_typical_projects;
    }
}
