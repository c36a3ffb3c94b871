/*
 * Rebuilds a zzq object from a SafeParcelable-formatted Parcel. Id 1 is a boolean, id 2 a String
 * and id 3 an int, read in whatever order they appear until the end position given by the header.
 */
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzq;

public final class FlagsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Fields missing from the parcel keep false, null and 0, and a repeated id keeps its last
        // value.
        int size = SafeParcelReader.validateObjectHeader(in);
        boolean current = false;
        String ellipsize = null;
        int type = 0;
        while (in.dataPosition() < size) {
            int header = SafeParcelReader.readHeader(in);
            int index = SafeParcelReader.getFieldId(header);
            if (index == 1) {
                current = SafeParcelReader.readBoolean(in, header);
            } else if (index == 2) {
                ellipsize = SafeParcelReader.createString(in, header);
            } else {
                // Any index other than 1, 2 or 3 is skipped and changes no field.
                if (index != 3) {
                    SafeParcelReader.skipUnknownField(in, header);
                    continue;
                }
                type = SafeParcelReader.readInt(in, header);
            }
        }
        // Checks that reading stopped exactly at the end position; the values then go to zzq in id
        // order.
        SafeParcelReader.ensureAtEnd(in, size);
        return new zzq(current, ellipsize, type);
    }

    @Override
    public final Object[] newArray(int src) {
        return new zzq[src];
    }
}
