/*
 * Checks HotExcludeId's Parcel round trip, including null fields and an all-default object, and
 * checks that setIds fills in the logged-in user's id.
 */
package com.evratix.thinksnsplus.data.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.evratix.thinksnsplus.base.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotExcludeIdTest {
    private static HotExcludeId roundTrip(HotExcludeId sent) {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds so that reading starts at the first field written.
        parcel.setDataPosition(0);
        HotExcludeId read = HotExcludeId.CREATOR.createFromParcel(parcel);
        // Reading must consume exactly what was written; a field that is written but not read, or
        // read but not written, leaves the position off the data size.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    @Test
    public void parcelKeepsValuesAndNullFields() {
        // Arguments in getter order: dya 3, ids [5, 6], userId null, create_at null, update_at 20,
        // type null, isVideo true.
        HotExcludeId read = roundTrip(new HotExcludeId(3L, Arrays.asList(5L, 6L), null, null, 20L, null, true));
        assertEquals(Long.valueOf(3), read.getDya());
        assertEquals(Arrays.asList(5L, 6L), read.getIds());
        assertNull(read.getUserId());
        assertNull(read.getCreate_at());
        assertEquals(Long.valueOf(20), read.getUpdate_at());
        assertNull(read.getType());
        assertTrue(read.getIsVideo());

        HotExcludeId empty = roundTrip(new HotExcludeId());
        assertNull(empty.getDya());
        // An unset ids list comes back as an empty list rather than as null.
        assertEquals(Collections.emptyList(), empty.getIds());
        assertNull(empty.getUserId());
        assertFalse(empty.getIsVideo());
    }

    @Test
    public void setIdsStampsTheLoggedInUsersId() {
        HotExcludeId exclude = new HotExcludeId(null, null, 99L, null, null, null, false);
        List<Long> ids = Arrays.asList(8L, 9L);
        // The 99 given to the constructor is replaced by getMyUserId().
        exclude.setIds(ids);
        assertEquals(AppApplication.getMyUserId(), exclude.getUserId());
        assertEquals(ids, exclude.getIds());
    }
}
