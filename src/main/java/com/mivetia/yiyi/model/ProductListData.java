/*
 * Serializable wrapper holding only a list of MainInfoListData entries, which stays null until
 * assigned.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class ProductListData implements Serializable {

    private static final long serialVersionUID = 7271564547754406132L;
    public List<MainInfoListData> productList;
}
