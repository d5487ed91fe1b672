/*
 * Serializable wrapper around one page of ListEntity items; getList returns the stored list
 * itself, or null if none was set.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 往期专题的一页
 */
public class SpecialHistoryListData implements Serializable {
    private static final long serialVersionUID = 2771620158813270713L;
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }
}
