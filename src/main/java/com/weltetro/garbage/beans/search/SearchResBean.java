/*
 * One searchable item: a key word, a type id, an image, a content string and a list of category
 * labels. Both it and the nested TypeBean implement Serializable, so a whole item with its labels
 * can travel in an Intent extra or Bundle. Any field type added here must be serializable too, or
 * writing fails at run time.
 */
package com.weltetro.garbage.beans.search;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果条目（物品）
 */
public class SearchResBean implements Serializable {

    private String key_word;
    private String typeId;
    private String image;
    private String content;
    /**
     * An item may carry several labels, each with its own name and colours; the list is null when
     * never set.
     */
    private List<TypeBean> type;

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    /**
     * 所属类别标签
     */
    public static class TypeBean implements Serializable {

        private String name;
        private String bg_color;
        private String hya_color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
}
