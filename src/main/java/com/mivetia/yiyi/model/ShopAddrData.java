/*
 * Serializable address with a single fullAddress String, unlike AddrListData, which splits address
 * parts into separate fields.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class ShopAddrData implements Serializable {

    private static final long serialVersionUID = 7991809694696973290L;
    public String addressId;

    public String consignee;

    public String fullAddress;

    public String mobilePhone;

    public String districtFullName;
}
