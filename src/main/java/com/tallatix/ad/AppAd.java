/*
 * Data holder for one loaded ad: display texts, image links, package data, the source network and
 * the AdMode object that handles showing, banner views and teardown. Most fields go through
 * getters and setters, while clicked, createTime, hasImpl and pid are public and written directly.
 */
package com.tallatix.ad;

import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.model.AdMode;

import java.io.Serializable;

public class AppAd implements Serializable {
    private String adCallToAction;
    /**
     * Network that supplied the ad; the constructor defaults it to FAN until a setter replaces it.
     */
    private AdType adSource;
    private int app_info_id;
    private String category;
    /**
     * Public flags and values set by callers; this class never changes them itself.
     */
    public boolean clicked;
    private String cover_url;
    public long createTime;
    private String desc;
    private String favors;
    public boolean hasImpl;
    private String icon_url;
    /**
     * Marks banner ads; read with isBanner and written with setBanner.
     */
    private boolean isBanner;
    private String package_name;
    public String pid;
    private String rating;
    private String tid;
    private String title;
    /**
     * Link to the network-specific handler; AdManager treats a null mode as nothing to show,
     * destroy or register.
     */
    private AdMode adMode;

    public AppAd() {
        this.adSource = AdType.FAN;
    }

    public boolean isBanner() {
        return this.isBanner;
    }

    public int getApp_info_id() {
        return this.app_info_id;
    }

    public void setApp_info_id(int app_info_id) {
        this.app_info_id = app_info_id;
    }

    public String getPackage_name() {
        return this.package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getTid() {
        return this.tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCover_url() {
        return this.cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getIcon_url() {
        return this.icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRating() {
        return this.rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getFavors() {
        return this.favors;
    }

    public void setFavors(String favors) {
        this.favors = favors;
    }

    public void setBanner(boolean banner) {
        this.isBanner = banner;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAdCallToAction() {
        return this.adCallToAction;
    }

    public void setAdCallToAction(String adCallToAction) {
        this.adCallToAction = adCallToAction;
    }

    public AdType getAdSource() {
        return this.adSource;
    }

    public void setAdSource(AdType adSource) {
        this.adSource = adSource;
    }

    public AdMode getAdMode() {
        return this.adMode;
    }

    public void setAdMode(AdMode adMode) {
        this.adMode = adMode;
    }
}
