package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a implements SafeParcelable {
    public static final qe CREATOR;
    private final int d;
    private final String b;
    private final List c;
    private final String e;
    private final int a;

    jg$a(final int versionCode, final String label, final List list, final int flags, final String description) {
        this.c = new ArrayList();
        this.a = versionCode;
        this.b = label;
        // The list is copied so later changes by the caller never reach this object; a null list
        // throws NullPointerException here.
        this.c.addAll(list);
        this.d = flags;
        this.e = description;
    }

    public String a() {
        return this.b;
    }

    public int b() {
        return this.d;
    }

    public String c() {
        return this.e;
    }

    public List d() {
        // Each call returns a fresh copy, so callers cannot change the stored list.
        return new ArrayList(this.c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int e() {
        return this.a;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        qe.a(this, parcel, n);
    }

    static {
        CREATOR = new qe();
    }
}
