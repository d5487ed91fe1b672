/*
 * Serializable group of OrderItemData entries tagged with category, designer and order ids; all
 * fields are public.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class OrderStoreItem implements Serializable {
	public String categoryId;
	public String categoryName;
	public String designerId;
	public String orderId;
	public List<OrderItemData> orderListDatas;
}
