/*
 * Stand-in for Umeng's social SDK: what a social service can share.
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
