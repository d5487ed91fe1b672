/*
 * Serializable form state for adding a service; the strings start empty, the image list starts
 * empty, and serviceType starts null.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加服务的Model对象
 *
 */
public class AddServiceInfo implements Serializable {

	public String tags = "";
	public String serviceDesc = "";
	public List<StationImageData> imageDatas = new ArrayList<StationImageData>();
	public String serviceTitle = "";
	public ServiceCategory serviceType = null;

}
