/*
 * Value object pairing a permission's icon with a description id, compared and hashed by both
 * fields.
 */
package dev.bg.bikebridge.ui.screens.permissions;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class Permission {
    public final ImageVector icon;
    public final Integer description;

    public Permission(ImageVector icon, Integer description) {
        this.icon = icon;
        this.description = description;
    }

    @Override
    public final String toString() {
        return "Permission(" +
                "icon=" + icon +
                ", description=" + description +
                ")";
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof Permission
                && equalTo((Permission) another);
    }

    /**
     * Both fields must be non-null: equality and hashing call methods on them directly and would
     * throw NullPointerException otherwise.
     */
    private boolean equalTo(Permission another) {
        return icon.equals(another.icon)
                && description.equals(another.description);
    }

    @Override
    public final int hashCode() {
        // Combines as icon hash times 31 plus description hash, matching equals so equal instances
        // hash alike.
        int h = icon.hashCode() * 31;
        h = h + description.hashCode();
        return h;
    }
}
