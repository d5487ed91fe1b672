package com.mivetia.yiyi.activity.mine.designer.service;

final class DeliveryTimeProgressRunnable implements Runnable
{
	final DeliveryTimeActivity activity;

	DeliveryTimeProgressRunnable(DeliveryTimeActivity deliveryTimeActivity)
	{
		activity = deliveryTimeActivity;
	}
 
	@Override
	public final void run()
	{
		// Needs baseServiceInfo to be non-null. Unlike the seek listener, it does not check.
		activity.seekBar.setProgress(DesignAddServiceActivity.baseServiceInfo.workday);
	}
}
