/*
 * A plain holder. The fields are public and also have accessors, so writes through either route
 * change the same value.
 */
package com.bralanor.quranwtow.models;

/**
 * The Class CategoryModel: one report category chip, its name and icon.
 */
public class CategoryModel {

    public String categoryName;

    public int categoryIcon;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(int categoryIcon) {
        this.categoryIcon = categoryIcon;
    }
}
