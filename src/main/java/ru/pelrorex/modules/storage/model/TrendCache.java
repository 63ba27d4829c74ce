/*
 * Holds one cached trend row: a generated orderId as row key plus the trend's key, id, display
 * fields, counters, place, applink and docTypeId.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode(of = {"key", "id"})
public class TrendCache extends BaseModel {
    // SQLite assigns this on insert; no setter is declared for it, and the table adapter writes
    // the generated value back into the field.
    @PrimaryKey(autoincrement = true)
    long orderId;

    String key;

    long id;

    String name;

    String image;

    int statusesCount;

    int newsCount;

    int place;

    String applink;

    int docTypeId;

    public void setApplink(String applink) { this.applink = applink; }

    public void setDocTypeId(int docTypeId) { this.docTypeId = docTypeId; }

    public void setId(long id) { this.id = id; }

    public void setImage(String image) { this.image = image; }

    public void setKey(String key) { this.key = key; }

    public void setName(String name) { this.name = name; }

    public void setNewsCount(int newsCount) { this.newsCount = newsCount; }

    public void setPlace(int place) { this.place = place; }

    public void setStatusesCount(int statusesCount) { this.statusesCount = statusesCount; }
}
