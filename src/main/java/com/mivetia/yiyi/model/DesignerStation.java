/*
 * Designer page holder with a serviceList of MainInfoListData; unlike the neighbouring models it
 * does not implement Serializable, so Java object serialization rejects it.
 */
package com.mivetia.yiyi.model;

import java.util.List;

public class DesignerStation {
    public String designerId;
    public String avatarUrl;
    public String description;
    public String aboutDesignerUrl;
    public String nickname;
    public String siteName;
    public String designerArea;
    public String siteFace;

    public String designerUserId;

    public List<MainInfoListData> serviceList;
}
