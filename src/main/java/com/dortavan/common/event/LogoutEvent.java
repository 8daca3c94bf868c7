/*
 * Logout notice carrying a clear-credentials flag, default false, and a free-text reason.
 */
package com.dortavan.common.event;

public class LogoutEvent {
	public boolean clearCredentials = false;
	public String reason;

	public LogoutEvent (boolean clearCreds, String reason) {
		clearCredentials = clearCreds;
		this.reason = reason;
	}

}
