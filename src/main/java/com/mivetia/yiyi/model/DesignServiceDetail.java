package com.mivetia.yiyi.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DesignServiceDetail implements Serializable {
    private static final long serialVersionUID = 1473576884725225123L;

    public String productId;
    public String productName;
    public String description;
    public String categoryId;
    public String categoryName;
    public String keywords;
    public ServiceInfo baseServiceInfo;
    public List<StationImageData> images;
    public List<ServiceInfo> customServiceInfo;

    /**
     * Null, not an empty list, when keywords is null or empty. No trimming: "a, b" gives "a" and "
     * b".
     */
    public List<String> getLabels() {
        List<String> labels = null;
        if(!TextUtils.isEmpty(keywords)){
            labels=new ArrayList<>(Arrays.asList(keywords.split(",")));
        }
        return labels;
    }
}
