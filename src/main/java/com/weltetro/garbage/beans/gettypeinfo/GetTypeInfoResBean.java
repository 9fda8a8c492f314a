/*
 * Detail of one category: a markup string and the list of items in it. It reuses SearchResBean, so
 * category items and search results share one shape; the list stays null if never set.
 */
package com.weltetro.garbage.beans.gettypeinfo;

import com.weltetro.garbage.beans.search.SearchResBean;

import java.util.List;

/**
 * 类别详情：HTML 说明和所含物品
 */
public class GetTypeInfoResBean {

    private String content;
    private List<SearchResBean> type_list;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<SearchResBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<SearchResBean> type_list) {
        this.type_list = type_list;
    }
}
