/*
 * Holds one installed app's label, package name, version, icon and ApplicationInfo for a list row.
 */
package com.elrivan.AppSender.model;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

public class PInfo {
    public String appname;
    public String pname;
    public String versionName;
    public Drawable icon;
    public ApplicationInfo applicationInfo;
}
