/*
 * Round-trips one jg$a through a Parcel and checks that every accessor returns the value given to
 * the constructor, using distinct ints 3 and 5 so swapped int fields would be caught.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JgAParcelTest {

	@Test
	public void fieldsComeBackThroughTheCreator() {
		Parcel parcel = Parcel.obtain();
		new jg$a(3, "label", Arrays.asList("one", "two"), 5, "description").writeToParcel(parcel, 0);
		// Rewinds to the start so the creator reads what writeToParcel just wrote.
		parcel.setDataPosition(0);
		jg$a read = jg$a.CREATOR.createFromParcel(parcel);
		assertEquals(3, read.e());
		assertEquals("label", read.a());
		assertEquals(Arrays.asList("one", "two"), read.d());
		assertEquals(5, read.b());
		assertEquals("description", read.c());
	}
}
