package com.tallatix.model;

/**
 * The exit recommendation: what the dialog shows and where its download button leads.
 */
public class RecomndModel {
    public String pkgName;
    public String clickUrl;
    public String title;
    public String description;
    public String icon;
    public String previewPath;
}
