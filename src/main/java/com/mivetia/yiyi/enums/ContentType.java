/*
 * Kinds of content a value can hold: text, image or audio.
 */
package com.mivetia.yiyi.enums;

public enum ContentType {
    TEXT,
    IMAGE,
    AUDIO
}
