/*
 * Groups top-level boutique events under a slug and a display name. The slug decides which special
 * section, if any, the instance stands for.
 */
package com.lanvolix.ruelala.data.store;

import java.util.ArrayList;
import java.util.List;

public class NavigationSection {
    private String slug;
    private String displayName;
    private List<TopLevelEvent> boutiques;

    public NavigationSection(String slug, String displayName) {
        boutiques = new ArrayList<>();

        this.slug = slug;
        this.displayName = displayName;
    }

    /**
     * Stores the given list itself, so addBoutique later appends to the caller's list. A null list
     * makes addBoutique throw.
     */
    public NavigationSection(String slug, String display, List<TopLevelEvent> events) {
        boutiques = new ArrayList<>();

        this.slug = slug;
        this.displayName = display;
        this.boutiques = events;
    }

    public String getSlug() {return this.slug;}

    public String getDisplayName() {return this.displayName;}

    public List<TopLevelEvent> getBoutiques() {return this.boutiques;}

    public void addBoutique(TopLevelEvent event) {
        boutiques.add(event);
    }

    /**
     * Slug matching ignores case, so "Boutique-Main" also counts. A null slug makes both checks
     * throw NullPointerException.
     */
    public boolean isBoutiquesMainSection() {
           return slug.equalsIgnoreCase("boutique-main");
    }

    public boolean isGiftsSection() {
        return slug.equalsIgnoreCase("gifts");
    }
}
