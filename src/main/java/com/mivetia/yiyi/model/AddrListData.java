/*
 * Serializable holder of one address entry; all nine fields are public Strings, so even
 * defaultAddress is held as text and callers must interpret it.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class AddrListData implements Serializable {
    private static final long serialVersionUID = -1404165899797091702L;
    public String addressId;
    public String address;
    public String districtCode;
    public String districtFullName;
    public String zipCode;
    public String street;
    public String consignee;
    public String mobilePhone;
    public String defaultAddress;
}
