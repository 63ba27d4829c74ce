/*
 * Holds the id and document type that identify a requested object and writes them to a Parcel;
 * subclasses supply cloning.
 */
package ru.pelrorex.modules.core.api.sources.params;

import android.os.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

import ru.pelrorex.modules.core.api.params.DocType;

/**
 * Параметры для запроса обьектов из бд или из сети
 */
@Data
@Accessors(chain = true)
public abstract class ItemParams implements Params {
    protected long id;
    protected DocType docType;
    private long postId;

    public ItemParams() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, id first and then docType, so
     * changing one side alone breaks restoring.
     */
    public ItemParams(final Parcel in) {
        id = in.readLong();
        docType = (DocType) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeSerializable(docType);
    }


    public abstract ItemParams createClone();

    @Override
    public int describeContents() {
        return 0;
    }
}
