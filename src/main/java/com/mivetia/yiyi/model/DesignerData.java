/*
 * Serializable designer profile made of public String fields and an images list of
 * StationImageData; it only holds values and does no formatting or validation.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class DesignerData implements Serializable {
    private static final long serialVersionUID = 5678092766505384605L;
    public String designerId;
    public String avatarUrl;
    public String aboutDesignerUrl;
    public String description;
    public String nickname;
    public String sitename;
    public String qrcodeUrl;
    public String designerArea;
    public String districtCode;
    public String servicePhone;
    public String siteFace;
    public String siteNotice;
    public List<StationImageData> images;
}
