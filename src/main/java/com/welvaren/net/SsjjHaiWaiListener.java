package com.welvaren.net;

/**
 * Answer of a background check, such as HostCheckThread's: a code, a message and any data.
 */
public interface SsjjHaiWaiListener {
    void onCallback(int code, String msg, Object data);
}
