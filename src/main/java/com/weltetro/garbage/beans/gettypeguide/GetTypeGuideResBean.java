/*
 * One guide article as the API sends it: a title, a link and a creation time, all plain strings
 * with getters and setters. The time is not parsed here, so its format is whatever the server
 * returns.
 */
package com.weltetro.garbage.beans.gettypeguide;

/**
 * 分类指南文章
 */
public class GetTypeGuideResBean {

    private String title;
    private String link;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
