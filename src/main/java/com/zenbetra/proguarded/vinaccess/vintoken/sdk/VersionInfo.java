/*
 * Builds the version text by formatting a label and a build number, giving "1.20.37".
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class VersionInfo {

	public static final String versionFormat = "%s.%d";

	public static String getVersion() {
		if (StringUtil.isEmpty(
				"1.20")) {
			return "";
		}
		return String.format(versionFormat, "1.20",
				37);
	}

}
