/*
 * Holds a version code, label, flags, description and list for passing through a Parcel; the list
 * is copied into a new ArrayList on construction and copied again on each read, so neither caller
 * nor reader shares the stored list.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a implements SafeParcelable {
    public static final qe CREATOR;
    private final int flags;
    private final String label;
    private final List list;
    private final String description;
    private final int versionCode;

    jg$a(final int versionCode, final String label, final List list, final int flags, final String description) {
        this.list = new ArrayList();
        this.versionCode = versionCode;
        this.label = label;
        // Copying rather than keeping the caller's list means later changes to it don't reach this
        // object; a null list throws here.
        this.list.addAll(list);
        this.flags = flags;
        this.description = description;
    }

    public String a() {
        return this.label;
    }

    public int b() {
        return this.flags;
    }

    public String c() {
        return this.description;
    }

    public List d() {
        // Each call returns a fresh copy, so edits by the caller never alter the stored items.
        return new ArrayList(this.list);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are carried in the parcelled form.
        return 0;
    }

    public int e() {
        return this.versionCode;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        qe.a(this, parcel, n);
    }

    static {
        // Parcelable lookup expects a static field named CREATOR.
        CREATOR = new qe();
    }
}
