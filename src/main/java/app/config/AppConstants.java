/*
 * Shared constants: ADMOB and STARTAPP are the values AdManager matches against the "type"
 * preference, and maxListHistory is a mutable static starting at 30.
 */
package app.config;

import java.io.Serializable;

public class AppConstants implements Serializable {
	public static final String ADMOB = "admob";
	public static final String STARTAPP = "startapp";
	public static final String APPNAME = "wayanggolekasepsunandar889";
	public static final boolean TYPE_NO_OFFLINE = false;
	public static Integer maxListHistory = 30;
}
