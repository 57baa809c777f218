/*
 * Gathers facts about the app, system, network and device, plus the tail of logcat, into
 * name/value entries, and renders them as one Base64-encoded text report. collectInfo must run
 * first: it fills entries and logData, and buildReport only formats what is already there. The log
 * tail is read by running logcat as a child process, which needs the READ_LOGS permission. Without
 * that permission, the warning text itself becomes the log data.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.zenbetra.vinaccess.vintoken.sdk.config.AndroidConfig;
import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiagnosticReport implements TokenReport
{
    public static final Logger log;
    public static final String UNKNOWN_APP_NAME = "Unknown App Name";
    public static final String APP_NAME_LABEL = "Application Name";
    public static final String APP_VERSION_LABEL = "Application Version";
    public static final String SYSTEM_LABEL = "System";
    public static final String SYSTEM_VERSION_LABEL = "System Version";
    public static final String APP_PACKAGE_LABEL = "Application Package";
    public static final String NETWORK_LABEL = "Network";
    public static final String PHONE_MODEL_LABEL = "Phone Model";
    public static final String EMPTY = "";
    public Context context;
    /**
     * collectInfo fills this in the fixed order of addEntries. Calling collectInfo a second time
     * appends a second set rather than replacing the first.
     */
    public ArrayList<NameValuePair> entries;
    /**
     * Stays null until collectInfo runs. buildReport leaves out the log section when this is null
     * or blank.
     */
    public String logData;
    
    public DiagnosticReport(final Context context) {
        super();
        this.context = context;
        this.entries = new ArrayList<NameValuePair>();
    }
    
    /**
     * Upper-cases only the first char, and returns null or empty input as "". Example: "abc" gives
     * "Abc", and "Abc" is returned unchanged.
     */
    private String capitalize(final String s) {
        String ret = "";
        if (s != null && s.length() != 0) {
            final char first = s.charAt(0);
            if (Character.isUpperCase(first)) {
                ret = s;
            }
            else {
                ret = Character.toUpperCase(first) + s.substring(1);
            }
        }
        return ret;
    }
    
    /**
     * The order of these calls is the order the lines appear in the report.
     */
    private void addEntries(final String applicationName, final String applicationVersion, final String applicationPackage, final String platformName, final String platformVersion, final String networkType, final String model) {
        this.entries.add(new NameValuePair(APP_NAME_LABEL, applicationName));
        this.entries.add(new NameValuePair(APP_VERSION_LABEL, applicationVersion));
        this.entries.add(new NameValuePair(APP_PACKAGE_LABEL, applicationPackage));
        this.entries.add(new NameValuePair(SYSTEM_LABEL, platformName));
        this.entries.add(new NameValuePair(SYSTEM_VERSION_LABEL, platformVersion));
        this.entries.add(new NameValuePair(NETWORK_LABEL, networkType));
        this.entries.add(new NameValuePair(PHONE_MODEL_LABEL, model));
    }
    
    private String getNetworkType() {
        // Having no active network is reported as text, not null.
        final ConnectivityManager conManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = conManager.getActiveNetworkInfo();
        String networkType;
        if (info == null) {
            networkType = "No connection available";
        }
        else {
            networkType = info.getTypeName();
        }
        return networkType;
    }
    
    /**
     * Avoids repeating the maker when the model already starts with it, using a case-sensitive
     * check. With maker "abc", model "Z9" gives "Abc Z9", and model "abc Z9" gives "Abc Z9" as
     * well.
     */
    private String getPhoneModel() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        String phoneModel;
        if ((manufacturer != null && manufacturer.length() != 0) || (model != null && model.length() != 0)) {
            if (model.startsWith(manufacturer)) {
                phoneModel = this.capitalize(model);
            }
            else {
                phoneModel = this.capitalize(manufacturer) + " " + model;
            }
        }
        else {
            phoneModel = "Unknown model";
        }
        return phoneModel;
    }
    
    /**
     * The layout is a header, a blank line, one line per entry, then an optional log section. The
     * whole text goes through Base64Codec.encodeString, so callers receive encoded text rather
     * than readable text.
     */
    @Override
    public String buildReport() {
        final StringBuilder result = new StringBuilder();
        result.append("-APPLICATION REPORT-\n");
        result.append("\n");
        for (final NameValuePair e : this.entries) {
            result.append(e.toString() + "\n");
        }
        if (this.logData != null && !this.logData.trim().isEmpty()) {
            result.append("\n-LOG DATA-\n");
            result.append("\n");
            result.append(this.logData);
        }
        return Base64Codec.encodeString(result.toString());
    }
    
    /**
     * Returns "" for lines <= 0 without starting any process. Returns the warning text when
     * READ_LOGS is missing. Otherwise returns the last lines lines of a logcat dump, each ending
     * in a newline. command is appended directly after "time", so it has to begin with a space.
     * Example: with 1200 lines read and lines set to 1000, output starts at index 200.
     */
    public String readLogs(final int lines, final String command) throws IOException {
        if (lines <= 0) {
            return "";
        }
        if (!PermissionUtils.hasReadLogsPermission(this.context)) {
            final String msg = "Could not get Logs: The READ_LOGS permission is not enabled";
            DiagnosticReport.log.warn(msg);
            return msg;
        }
        final StringBuilder log = new StringBuilder();
        // The -d flag makes logcat dump the current buffer and exit, which is what lets the read
        // loop reach end of stream.
        final Process process = Runtime.getRuntime().exec("logcat -d -v time" + command);
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line = "";
        final ArrayList<String> logLines = new ArrayList<String>();
        try {
            while ((line = bufferedReader.readLine()) != null) {
                logLines.add(line);
            }
        }
        finally {
            // The process is destroyed and the reader closed even when reading throws.
            process.destroy();
            bufferedReader.close();
        }
        // Reading zero lines is treated as an access failure rather than as an empty log.
        if (logLines.isEmpty()) {
            throw new IOException("Error getting Logs. Have you added permission READ_LOGS ?");
        }
        int startlogline = logLines.size() - lines;
        if (startlogline < 0) {
            startlogline = 0;
        }
        for (int i = startlogline; i < logLines.size(); ++i) {
            log.append(logLines.get(i) + "\n");
        }
        logLines.clear();
        return log.toString();
    }
    
    /**
     * Throws code 3401 when the config is not an AndroidConfig, and also when readLogs throws
     * IOException; in the second case the entries have already been added. The application label
     * falls back to "Unknown App Name" if the package lookup fails or the label is null.
     */
    @Override
    public void collectInfo(final DeviceConfig deviceConfig, final int logLines) throws EndpointNotFoundException {
        String applicationName = "Unknown App Name";
        if (!(deviceConfig instanceof AndroidConfig)) {
            throw new EndpointNotFoundException(3401, "Could not cast config class" + deviceConfig.getClass().getName());
        }
        final AndroidConfig androidConfig = (AndroidConfig)deviceConfig;
        final String applicationVersion = androidConfig.getAppVersion();
        final String platformVersion = androidConfig.getPlatformVersion();
        final String applicationPackage = this.context.getPackageName();
        final String networkType = this.getNetworkType();
        final String model = this.getPhoneModel();
        final String platformName = "Android";
        try {
            final PackageManager pm = this.context.getPackageManager();
            final ApplicationInfo info = pm.getApplicationInfo(this.context.getPackageName(), 0);
            final String applicationNameTmp = (String)pm.getApplicationLabel(info);
            if (applicationNameTmp != null) {
                applicationName = applicationNameTmp;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            DiagnosticReport.log.debug("Unable to get application name.", e);
        }
        this.addEntries(applicationName, applicationVersion, applicationPackage, platformName, platformVersion, networkType, model);
        try {
            // An empty command string runs plain "logcat -d -v time".
            this.logData = this.readLogs(logLines, "");
        }
        catch (IOException e2) {
            final String msg = "Could not access to application logs. Caused By: " + e2;
            DiagnosticReport.log.error(msg);
            throw new EndpointNotFoundException(3401, msg);
        }
    }
    
    static {
        log = LoggerFactory.getLogger(DiagnosticReport.class);
    }
}
