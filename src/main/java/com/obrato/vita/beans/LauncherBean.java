/*
 * Holds one installed app as three Strings: its display name, its package and its version name.
 */
package com.obrato.vita.beans;

public class LauncherBean {

    private String appname;
    private String paquete;
    private String versionName;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPaquete() {
        return paquete;
    }

    public void setPaquete(String paquete) {
        this.paquete = paquete;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
