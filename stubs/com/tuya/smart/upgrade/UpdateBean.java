package com.tuya.smart.upgrade;

/**
 * Stand-in for the vendor's app-update description: the upgrade level (0 a hint, 1 a prompt,
 * 2 forced) and the download address.
 */
public class UpdateBean {

    private int upgradeLevel;
    private String url;

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public void setUpgradeLevel(int upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
