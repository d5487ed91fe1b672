/*
 * Serializable district record that ORMLite maps to the province table; each row keeps a
 * parentCode, and nodes can hold an in-memory children list.
 */
package com.mivetia.yiyi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "province")
public class ProvinceData implements Serializable {
    private static final long serialVersionUID = -7876405614337257836L;
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String districtCode;
    @DatabaseField
    public String districtName;
    @DatabaseField
    public String parentCode;
    @DatabaseField
    public String pinyin;

    /**
     * Not annotated, so children is never stored in the table.
     */
    public List<ProvinceData> children;
}
