/*
 * Stateless helpers for dp-to-pixel conversion, two-decimal price text, comma-separated tag lists,
 * and reading the channel value from manifest meta-data.
 */
package com.mivetia.yiyi.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 尺寸、价格、标签和渠道等常用工具
 */
public final class CommonUtils {
    /** 标签之间的分隔符 */
    private static final String SEPARATOR = ",";

    private CommonUtils() {
    }

    public static float dpToPx(float dp) {
        // Uses the system display metrics, so it needs no Context.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dp2px(Context context, int dp) {
        // The cast truncates, e.g. density 1.5 and 3 dp give 4.5, then 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 价格保留两位小数
     */
    public static String formatPrice(double price) {
        return String.format(Locale.CHINA, "%.2f", price);
    }

    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            // Empty or null input shows as "0.00"; text that won't parse is returned unchanged.
            return formatPrice(0);
        }
        try {
            return formatPrice(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * 网页地址
     */
    public static String buildUrl(String url) {
        return url;
    }

    public static String joinTags(List<String> tags) {
        // A null list gives an empty string.
        return tags == null ? "" : TextUtils.join(SEPARATOR, tags);
    }

    public static List<String> splitTags(String tags) {
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(tags)) {
            // String.split drops trailing empty pieces and blank entries are skipped after
            // trimming, e.g. " a, ,b," gives ["a", "b"].
            for (String tag : tags.split(SEPARATOR)) {
                if (!TextUtils.isEmpty(tag.trim())) {
                    list.add(tag.trim());
                }
            }
        }
        return list;
    }

    /**
     * 专题简介：第一项是设计师人数，第二项是模型数
     */
    public static List<String> splitDescription(String description) {
        // Unlike splitTags, pieces are not trimmed and empty ones in the middle are kept; the
        // result is a mutable list.
        return TextUtils.isEmpty(description) ? new ArrayList<String>()
                : new ArrayList<String>(Arrays.asList(description.split(SEPARATOR)));
    }

    /**
     * 渠道：清单文件中的 UMENG_CHANNEL
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A missing meta-data bundle, a missing key or an unknown package all give an empty
            // string.
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
