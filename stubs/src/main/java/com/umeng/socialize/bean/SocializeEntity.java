/*
 * Stand-in for Umeng's social SDK: the entity handed to a share listener.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
