/*
 * Holds an app-update check result as public String fields; forceUpdate and hasNewVersion are
 * flags kept as text, not booleans.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class VersionData implements Serializable {

	private static final long serialVersionUID = 5396608048088594817L;
	public String updateMessage;
	public String updateTitle;
	public String forceUpdate;
	public String updateUrl;
	public String hasNewVersion;

}
