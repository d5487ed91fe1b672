/*
 * Stand-in for Umeng's social SDK: QZone share content.
 */
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
