/*
 * Serializable aggregate of three lists (HomeFocusImgsData, MainInfoListData, RecommendListData)
 * plus focusAD kept as a raw String.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable {

    private static final long serialVersionUID = 8334514000909379063L;

    public List<HomeFocusImgsData> focusImages;

    public List<MainInfoListData> mainInfoList;

    public List<RecommendListData> recommendList;

    public String focusAD;
}
