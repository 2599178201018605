/*
 * Mutable holder for one promoted app: display name, short description, drawable names for its
 * cover and icon, and the package name used to open its store page. DialogExitNativeAds reads
 * every field. The two drawable fields are handed to ModUtils.getDrawableByName as resource names.
 */
package com.elletor.proapp.premium.views;

public class MoreAppsObject {
    private String nameApps;
    private String shortDes;
    private String pathDrawableCover;
    private String pathDrawableiCon;
    private String packageName;
    /**
     * Stores each argument as given, with no null or empty checks.
     */
    public MoreAppsObject(String nameApps, String shortDes, String pathDrawableCover, String pathDrawableiCon, String packageName) {
        this.nameApps = nameApps;
        this.shortDes = shortDes;
        this.pathDrawableCover = pathDrawableCover;
        this.pathDrawableiCon = pathDrawableiCon;
        this.packageName = packageName;
    }

    public String getNameApps() {
        return nameApps;
    }

    public void setNameApps(String nameApps) {
        this.nameApps = nameApps;
    }

    public String getShortDes() {
        return shortDes;
    }

    public void setShortDes(String shortDes) {
        this.shortDes = shortDes;
    }

    public String getPathDrawableCover() {
        return pathDrawableCover;
    }

    public void setPathDrawableCover(String pathDrawableCover) {
        this.pathDrawableCover = pathDrawableCover;
    }

    public String getPathDrawableiCon() {
        return pathDrawableiCon;
    }

    public void setPathDrawableiCon(String pathDrawableiCon) {
        this.pathDrawableiCon = pathDrawableiCon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
