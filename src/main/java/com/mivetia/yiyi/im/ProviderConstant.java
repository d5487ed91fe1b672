/*
 * Authority string that ScheduleProvider returns; the content URIs in ChatMessageStore and
 * SessionSaver spell it out literally.
 */
package com.mivetia.yiyi.im;

public class ProviderConstant {
    public static final String AUTHORITY = "com.mivetia.yiyi";
}
