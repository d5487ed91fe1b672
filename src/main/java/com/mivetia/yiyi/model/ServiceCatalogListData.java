/*
 * Serializable title and image URL pair with no behaviour.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class ServiceCatalogListData implements Serializable {
    private static final long serialVersionUID = -3526159339763236211L;

    public String title;

    public String imageUrl;
}
