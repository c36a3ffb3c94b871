/*
 * Builds SafeParcel-format parcels by hand with SafeParcelWriter and reads them back through
 * FlagsParcelCreator and BinderParcelCreator, checking that fields are matched by id rather than
 * by position. Each parcel opens with an object header and gets its fields in a shuffled order. It
 * is rewound to position 0 before createFromParcel reads it.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelCreatorTest {

    /**
     * Reads a declared field reflectively for values the tests check without a getter; only fields
     * declared on the object's own class are found, not inherited ones.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void flagsCreatorReadsFieldsInAnyOrderAndSkipsUnknown() {
        Parcel p = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeInt(p, 3, 3);
        // Id 9 is written to check that an unknown field is skipped and that the fields after it
        // still decode.
        SafeParcelWriter.writeInt(p, 9, 99);
        SafeParcelWriter.writeString(p, 2, "pkg", false);
        SafeParcelWriter.writeBoolean(p, 1, true);
        SafeParcelWriter.finishObjectHeader(p, header);
        // Rewinds so that the creator starts reading at the header written above.
        p.setDataPosition(0);
        zzq q = (zzq) new FlagsParcelCreator().createFromParcel(p);
        assertEquals(true, q.zza());
        assertEquals("pkg", q.zzb());
        // The expected value comes from a new instance built with 3 as its third argument, so the
        // check holds however zzc derives its result.
        assertEquals(new zzq(false, null, 3).zzc(), q.zzc());
    }

    @Test
    public void binderCreatorReadsNameAndBothFlags() throws Exception {
        Parcel p = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeString(p, 1, "caller", false);
        SafeParcelWriter.writeBoolean(p, 4, true);
        // The ids arrive out of order, 1, 4, 5, 3, and id 5 is written as an int rather than a
        // boolean.
        SafeParcelWriter.writeInt(p, 5, 1);
        SafeParcelWriter.writeBoolean(p, 3, false);
        SafeParcelWriter.finishObjectHeader(p, header);
        p.setDataPosition(0);
        zzs s = (zzs) new BinderParcelCreator().createFromParcel(p);
        // Read reflectively and compared directly with the written name and flags.
        assertEquals("caller", field(s, "zza"));
        assertEquals(false, field(s, "zzc"));
        assertEquals(true, field(s, "zzd"));
    }
}
