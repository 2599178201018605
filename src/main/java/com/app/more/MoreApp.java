package com.app.more;

/**
 * One entry of the more-apps list: package, icon link, description, banner link and name.
 */
public class MoreApp {

    private String pkm;
    private String linkIcon;
    private String des;
    private String linkBanner;
    private String name;

    public MoreApp(String pkm, String linkIcon, String des, String linkBanner, String name) {
        this.pkm = pkm;
        this.linkIcon = linkIcon;
        this.des = des;
        this.linkBanner = linkBanner;
        this.name = name;
    }

    public String getPkm() {
        return pkm;
    }

    public String getDes() {
        return des;
    }

    public String getLinkBanner() {
        return linkBanner;
    }

    public String getName() {
        return name;
    }
}
