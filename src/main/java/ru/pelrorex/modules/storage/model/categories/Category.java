/*
 * Category record that DBFlow stores as a table row (BaseModel) and that Gson fills from data
 * whose keys is_new, is_tag and is_popular map onto the three flags. Category_Table in the same
 * package reads and writes these fields when binding statements and loading cursors.
 */
package ru.pelrorex.modules.storage.model.categories;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import ru.pelrorex.modules.utils.ObjectUtils;

public class Category extends BaseModel {

    /**
     * Package-private so Category_Table can read it and set it directly after an insert. It is the
     * row's auto-increment primary key, kept apart from id.
     */
    long orderId;

    private long id;

    private String name;

    private String link;

    @SerializedName("is_new")
    private boolean newCategory;

    @SerializedName("is_tag")
    private boolean tag;

    @SerializedName("is_popular")
    private boolean popular;

    @Override
    public String toString() {
        return "Category(" +
                "orderId=" + orderId +
                ", id=" + getId() +
                ", name=" + getName() +
                ", link=" + getLink() +
                ", newCategory=" + isNewCategory() +
                ", tag=" + isTag() +
                ", popular=" + isPopular() +
                ')';
    }


    /**
     * Identity is decided by id alone, so two rows with different orderId values but the same id
     * are equal. The exact-class check means a subclass instance never equals a Category.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || Category.class != o.getClass()) return false;

        Category category = (Category) o;
        return id == category.id;
    }

    @Override
    public int hashCode() {
        // Hashes only the id so the hash agrees with equals.
        return ObjectUtils.hashCode(getId());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNewCategory() {
        return newCategory;
    }

    public void setNewCategory(boolean newCategory) {
        this.newCategory = newCategory;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public boolean isPopular() {
        return popular;
    }

    public void setPopular(boolean popular) {
        this.popular = popular;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
