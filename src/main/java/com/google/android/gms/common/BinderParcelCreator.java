/*
 * Rebuilds a zzs object from a SafeParcelable-formatted Parcel by reading tagged fields up to the
 * object's end position. Ids 1 to 4 fill a String, an IBinder and two booleans. Unknown ids are
 * skipped, and absent fields keep null or false.
 */
package com.google.android.gms.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzs;

public final class BinderParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int size = SafeParcelReader.validateObjectHeader(in);
        IBinder binder = null;
        boolean current = false;
        boolean ellipsize = false;
        String type = null;
        // validateObjectHeader returned the end position. Fields may come in any order, and a
        // repeated id overwrites the earlier value.
        while (in.dataPosition() < size) {
            int header = SafeParcelReader.readHeader(in);
            int index = SafeParcelReader.getFieldId(header);
            if (index == 1) {
                type = SafeParcelReader.createString(in, header);
            } else if (index == 2) {
                binder = SafeParcelReader.readIBinder(in, header);
            } else if (index == 3) {
                current = SafeParcelReader.readBoolean(in, header);
            } else if (index != 4) {
                SafeParcelReader.skipUnknownField(in, header);
            } else {
                ellipsize = SafeParcelReader.readBoolean(in, header);
            }
        }
        // Checks that reading stopped exactly at the end position; the values then go to zzs in id
        // order.
        SafeParcelReader.ensureAtEnd(in, size);
        return new zzs(type, binder, current, ellipsize);
    }

    @Override
    public final Object[] newArray(int src) {
        return new zzs[src];
    }
}
