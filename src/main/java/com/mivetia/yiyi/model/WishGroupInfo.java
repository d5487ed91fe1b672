/*
 * Bundles a list of WishImageInfo entries with one long createOn value; unlike the other models it
 * does not implement Serializable.
 */
package com.mivetia.yiyi.model;

import java.util.List;

public class WishGroupInfo {

    public long createOn;
    public List<WishImageInfo> list;
}
