package com.velraren.nkatbjd.face.whatss.coreData;

/**
 * One row of the drawer menu: its title, its icon's drawable id and the count text beside it.
 */
public class navItem {
    public final String title;
    public final int icon;
    /**
     * Held as text, so labels like "+50" show exactly as given.
     */
    public final String count;

    public navItem(String title, int icon, String count) {
        this.title = title;
        this.icon = icon;
        this.count = count;
    }
}
