/*
 * Serializable holder of two RecommendListData lists, one for product catalogs and one for service
 * catalogs.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class SelectData implements Serializable {
    private static final long serialVersionUID = -3209892232848666895L;
    public List<RecommendListData> productCatalogList;
    public List<RecommendListData> serviceCatalogList;
}
