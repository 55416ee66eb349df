/*
 * Plain holder for one parsed app ad; every field is public and may be null.
 */
package com.Camera.recommend.model;

/**
 * One app ad from the stored list: the app's package, its image and its market link.
 */
public final class AppAdItem {
    public String packageName;
    public String imgUrl;
    public String marketUrl;
}
