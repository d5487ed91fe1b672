/*
 * Serializable pair of a RecommendListData screening list and a MainInfoListData service list.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class SelectListData implements Serializable {
    private static final long serialVersionUID = 8614493811889399470L;
    public List<RecommendListData> screeningList;
    public List<MainInfoListData> serviceList;
}
