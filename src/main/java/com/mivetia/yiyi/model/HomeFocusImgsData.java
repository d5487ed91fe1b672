/*
 * Serializable image entry with target URL and text; sortOrder is a String, so sorting on it
 * compares text unless parsed, putting "10" before "9".
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class HomeFocusImgsData implements Serializable {

    private static final long serialVersionUID = 35297782987571570L;

    public String imageUrl;

    public String imageType;

    public String targetUrl;

    public String imageText;

    public String sortOrder;
}
