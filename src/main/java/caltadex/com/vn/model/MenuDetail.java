/*
 * Holds an int id, a name and a Choose flag. Only id and name are mapped to JSON; Choose lives
 * only in memory and starts false after parsing.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class MenuDetail implements Serializable{
    public int id;
    public String name;
    /**
     * This field has package-private access, unlike the public id and name.
     */
    boolean Choose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The mapper's parse needs this no-arg constructor, because it builds the object first and
     * sets its fields afterwards.
     */
    public MenuDetail(){

    }

    public MenuDetail(int id, String name, boolean choose) {
        this.id = id;
        this.name = name;
        Choose = choose;
    }

    /**
     * This constructor leaves id at its default of 0.
     */
    public MenuDetail(String name, boolean choose) {
        this.name = name;
        Choose = choose;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return Choose;
    }

    public void setChoose(boolean choose) {
        Choose = choose;
    }
}
