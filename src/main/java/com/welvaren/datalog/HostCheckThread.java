/*
 * Resolves the host name on its own thread and reports to the listener: code 0 when the lookup
 * succeeds, 1 on any exception; a null listener gets nothing.
 */
package com.welvaren.datalog;

import com.welvaren.net.SsjjHaiWaiListener;

import java.net.InetAddress;

final class HostCheckThread extends Thread {
	final String host;
	final SsjjHaiWaiListener listener;

	HostCheckThread(String host,SsjjHaiWaiListener listener) {
		this.host = host;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			InetAddress.getByName(host).getHostAddress();
			if (listener != null) {
				listener.onCallback(0, null, null);
			}
		}catch (Exception e) {
			if (listener != null) {
				listener.onCallback(1, null, null);
			}
		}
	}
}
