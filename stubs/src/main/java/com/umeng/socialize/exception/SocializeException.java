/*
 * Stand-in for Umeng's social SDK: an authorisation or share error.
 */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    public SocializeException(String message) {
        super(message);
    }
}
