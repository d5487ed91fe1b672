/*
 * Serializable image entry with two separate boolean flags, isAdded and addedToWishList, which
 * nothing here keeps in step.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class HomeImgsData implements Serializable {

    private static final long serialVersionUID = -4549297788647184187L;
    public String imageId;
    public String imageUrl;
    public boolean isAdded;

    public boolean addedToWishList;
}
