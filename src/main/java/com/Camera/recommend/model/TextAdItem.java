/*
 * Plain holder for one parsed text ad; every field is public and may be null.
 */
package com.Camera.recommend.model;

/**
 * One text ad from the stored "textadCode" list: the app's package, its name and its market link.
 */
public final class TextAdItem {
    public String packageName;
    public String adName;
    public String marketUrl;
}
