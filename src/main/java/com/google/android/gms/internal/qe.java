/*
 * Serializes a jg$a into the safe-parcel format and rebuilds one from it, field by field. The
 * static a(...) writes the five fields inside an object header. createFromParcel reads field
 * headers until the recorded end and dispatches on each field id, so field order in the parcel
 * does not matter and unknown ids are skipped. Fields missing from the parcel keep their starting
 * values: 0 for the ints, null for the strings and an empty list.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

/** Writes and reads jg$a as a safe parcel: 1 version code, 2 label, 3 list, 4 flags, 5 description. */
public class qe implements Parcelable.Creator<jg$a> {

    static void a(final jg$a value, final Parcel parcel, final int flags) {
        // start marks where the header sits, so finishObjectHeader can fill in the object's length
        // once all fields are written; the reader's loop depends on that length to know where to
        // stop.
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, value.e());
        // With false as the last argument, a null string writes no field at all, so a null label
        // reads back as the null default rather than failing.
        SafeParcelWriter.writeString(parcel, 2, value.a(), false);
        SafeParcelWriter.writeList(parcel, 3, value.d(), false);
        SafeParcelWriter.writeInt(parcel, 4, value.b());
        SafeParcelWriter.writeString(parcel, 5, value.c(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public jg$a createFromParcel(final Parcel parcel) {
        // The returned value is the absolute position where this object ends, which bounds the
        // loop below.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String label = null;
        // readList fills this list in place; if field 3 is absent, for example because a null list
        // was skipped by the writer, the rebuilt object gets an empty list, not null.
        final List list = new ArrayList();
        int flags = 0;
        String description = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // List elements are unmarshalled with jg$a's class loader, so element types
                    // must be visible to it.
                    SafeParcelReader.readList(parcel, header, list, jg$a.class.getClassLoader());
                    break;
                case 4:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping unknown ids lets a parcel that carries extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at the end, so a length mismatch fails rather
        // than leaving the parcel misaligned for whatever is read next.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new jg$a(versionCode, label, list, flags, description);
    }

    @Override
    public jg$a[] newArray(final int size) {
        return new jg$a[size];
    }
}
