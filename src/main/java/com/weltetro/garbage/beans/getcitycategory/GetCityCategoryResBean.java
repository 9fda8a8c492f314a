/*
 * Plain holder for one waste category of a city, with a getter and setter per field so a JSON
 * mapper can fill it: an integer type, a name, three image strings and two colour strings. No
 * field is checked or defaulted here, so unset strings stay null and type stays 0.
 */
package com.weltetro.garbage.beans.getcitycategory;

/**
 * 城市垃圾分类类别
 */
public class GetCityCategoryResBean {

    private int type;
    private String name;
    private String image;
    private String selectedimg;
    private String unselectedimg;
    /**
     * Colours are kept as text; turning them into colour values is left to whoever reads them.
     */
    private String bg_color;
    private String hya_color;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSelectedimg() {
        return selectedimg;
    }

    public void setSelectedimg(String selectedimg) {
        this.selectedimg = selectedimg;
    }

    public String getUnselectedimg() {
        return unselectedimg;
    }

    public void setUnselectedimg(String unselectedimg) {
        this.unselectedimg = unselectedimg;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getHya_color() {
        return hya_color;
    }

    public void setHya_color(String hya_color) {
        this.hya_color = hya_color;
    }
}
