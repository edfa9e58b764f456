/*
 * Stores send drafts through the app's greenDAO session and reads them back. The tests check that
 * each kind of field survives the database, that an update overwrites the row in place and that
 * feed marks are unique.
 */
package com.evratix.thinksnsplus.data.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteConstraintException;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendDynamicDataBeanV2DaoTest {
    private static SendDynamicDataBeanV2 draft(String mark, String title) {
        // The id is null, so insert assigns one; mark is the feed mark that the tests query on and
        // collide on.
        return new SendDynamicDataBeanV2(null, title, "content", "android", mark, "10.5", "9.1", "wx4g",
                "news", 3L, 100L, Arrays.asList("a.jpg", "b.jpg"), Arrays.asList(new ImageBean(), new ImageBean()),
                new SendDynamicDataBeanV2.Video(), null, null, null, Arrays.asList(7, 9), null, new GoodsBean(),
                null, null, null, null, 12L, null, 1L);
    }

    @Test
    public void draftIsSavedReadBackAndUpdatedByItsFeedMark() {
        SendDynamicDataBeanV2Dao dao = AppApplication.getDaoSession().getSendDynamicDataBeanV2Dao();
        long id = dao.insert(draft("mark-1", "first"));
        // Clears the DAO's cache of loaded objects, so the query below builds a fresh object from
        // the stored row instead of returning the inserted one.
        dao.detachAll();

        SendDynamicDataBeanV2 read = dao.queryBuilder()
                .where(SendDynamicDataBeanV2Dao.Properties.Feed_mark.eq("mark-1")).unique();
        assertEquals(Long.valueOf(id), read.getId());
        assertEquals("first", read.getFeed_title());
        assertEquals("9.1", read.getFeed_longtitude());
        assertEquals(Long.valueOf(3), read.getRepostable_id());
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), read.getImages());
        assertEquals(2, read.getPhotos().size());
        assertNotNull(read.getVideo());
        assertEquals(Arrays.asList(7, 9), read.getTopics());
        assertNotNull(read.getMGoodsBean());
        // Fields left null in draft stay null after the round trip rather than coming back as
        // empty objects.
        assertNull(read.getMVideoInfo());
        assertNull(read.getKnowledge_order_id());
        assertEquals(Long.valueOf(12), read.getMall_order_id());
        assertEquals(Long.valueOf(1), read.getTheme());

        read.setFeed_title("changed");
        read.setTopics(null);
        // update overwrites the row with the same id; the count below shows that no second row was
        // added.
        dao.update(read);
        dao.detachAll();
        SendDynamicDataBeanV2 updated = dao.load(id);
        assertEquals("changed", updated.getFeed_title());
        // A topics list set to null is stored as null and does not keep the old list.
        assertNull(updated.getTopics());
        assertEquals(1, dao.count());
    }

    @Test
    public void secondDraftWithTheSameFeedMarkIsRefused() {
        SendDynamicDataBeanV2Dao dao = AppApplication.getDaoSession().getSendDynamicDataBeanV2Dao();
        dao.insert(draft("mark-2", "first"));
        // The same feed mark twice breaks the uniqueness constraint, so the insert throws.
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(draft("mark-2", "second")));
        // Null marks do not collide, because SQLite lets a unique column hold any number of NULLs;
        // both inserts succeed and three rows remain.
        dao.insert(draft(null, "no mark"));
        dao.insert(draft(null, "no mark either"));
        List<SendDynamicDataBeanV2> all = dao.loadAll();
        assertEquals(3, all.size());
    }
}
