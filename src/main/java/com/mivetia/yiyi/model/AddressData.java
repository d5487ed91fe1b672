/*
 * Serializable holder for a picked region: province, city and county names, city and county codes,
 * and a street address. Only some fields have getters. toString joins the names and street with no
 * separators and skips nulls, so the codes never appear in it.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

/**
 * 选择地区时的地址：省、市、区县和街道
 */
public class AddressData implements Serializable {
    private static final long serialVersionUID = 4127810356234478121L;
    private String provinceName;
    private String cityName;
    private String cityCode;
    private String countyName;
    private String countyCode;
    /** 街道地址 */
    private String address;

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 省市区县和街道连在一起显示
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Fields join in fixed order, e.g. "A", "B", null, "C" gives "ABC"; all null gives an
        // empty string.
        for (String name : new String[]{provinceName, cityName, countyName, address}) {
            if (name != null) {
                builder.append(name);
            }
        }
        return builder.toString();
    }
}
