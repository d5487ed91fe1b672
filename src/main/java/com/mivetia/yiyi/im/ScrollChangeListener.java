package com.mivetia.yiyi.im;

/**
 * The listener that a ListenerScrollView holds.
 */
public interface ScrollChangeListener {
}
