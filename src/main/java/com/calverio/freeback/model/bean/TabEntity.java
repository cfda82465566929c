/*
 * Adapts a title and two icon ints to the tab library's CustomTabEntity. All three fields are
 * fixed in the constructor and read back only through the interface getters. The constructor takes
 * the unselected icon before the selected one, the reverse of the selected-then-unselected getter
 * order.
 */
package com.calverio.freeback.model.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the home tab bar: its title and its two icons.
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int unSelectedIcon;
    private int selectedIcon;

    public TabEntity(String title, int unSelectedIcon, int selectedIcon) {
        this.title = title;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
