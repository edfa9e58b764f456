/*
 * Maps SendDynamicDataBeanV2 objects to and from rows of the SQLite table
 * SEND_DYNAMIC_DATA_BEAN_V2 through greenDAO's AbstractDao. The Properties ordinals, the column
 * list in createTable, the 1-based bind positions in both bindValues overloads and the cursor
 * offsets in both readEntity methods all describe the same 27 columns in one order. A column added
 * or moved therefore has to change every one of them together. Writing goes from entity through
 * bindValues into a statement, with the converter fields turning lists and nested beans into TEXT;
 * reading goes from a cursor through readEntity, with the same converters parsing that TEXT back.
 * The primary key is the nullable Long id, which is filled in after an insert through
 * updateKeyAfterInsert.
 */
package com.evratix.thinksnsplus.data.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean;
import com.evratix.thinksnsplus.data.beans.infomation.InfoBean;
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean;
import com.evratix.thinksnsplus.data.beans.qa.QABean;
import com.evratix.thinksnsplus.data.beans.qatopic.QATopicListBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.source.local.data_convert.ActivitiesBeanConvert;
import com.evratix.thinksnsplus.data.source.local.data_convert.GoodsBeanConvert;
import com.evratix.thinksnsplus.data.source.local.data_convert.InfoBeanConvert;
import com.evratix.thinksnsplus.data.source.local.data_convert.IntegerListConvert;
import com.evratix.thinksnsplus.data.source.local.data_convert.KnowledgeBeanConvert;
import com.evratix.thinksnsplus.data.source.local.data_convert.QABeanConvert;
import com.evratix.thinksnsplus.data.source.local.data_convert.QATopicListBeanConvert;
import com.evratix.thinksnsplus.data.source.local.data_convert.StringListConvert;
import com.zycx.shortvideo.media.VideoInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type Long matches the _id column, and the generic parameters tell AbstractDao which
 * entity and key type this DAO works with.
 */
public class SendDynamicDataBeanV2Dao extends AbstractDao<SendDynamicDataBeanV2, Long> {

    /**
     * Table name constant for greenDAO's own SQL; createTable and dropTable spell the same name
     * inline as a quoted literal, so a rename has to touch all three.
     */
    public static final String TABLENAME = "SEND_DYNAMIC_DATA_BEAN_V2";

    /**
     * Properties of entity SendDynamicDataBeanV2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, the Java type, the field name, whether it is the
         * primary key, and the column name. The ordinal is the cursor column index and one less
         * than the bind position. Only Id is marked as the key, and it maps to "_id" rather than
         * to an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Feed_title = new Property(1, String.class, "feed_title", false, "FEED_TITLE");
        public final static Property Feed_content = new Property(2, String.class, "feed_content", false, "FEED_CONTENT");
        public final static Property Feed_from = new Property(3, String.class, "feed_from", false, "FEED_FROM");
        public final static Property Feed_mark = new Property(4, String.class, "feed_mark", false, "FEED_MARK");
        public final static Property Feed_latitude = new Property(5, String.class, "feed_latitude", false, "FEED_LATITUDE");
        public final static Property Feed_longtitude = new Property(6, String.class, "feed_longtitude", false, "FEED_LONGTITUDE");
        public final static Property Feed_geohash = new Property(7, String.class, "feed_geohash", false, "FEED_GEOHASH");
        public final static Property Repostable_type = new Property(8, String.class, "repostable_type", false, "REPOSTABLE_TYPE");
        public final static Property Repostable_id = new Property(9, Long.class, "repostable_id", false, "REPOSTABLE_ID");
        public final static Property Amount = new Property(10, Long.class, "amount", false, "AMOUNT");
        /**
         * Declared with String.class although the entity field is a List, because the Property
         * describes the stored TEXT column rather than the Java field; the same holds for ordinals
         * 12, 13 and 16 to 23.
         */
        public final static Property Images = new Property(11, String.class, "images", false, "IMAGES");
        public final static Property Photos = new Property(12, String.class, "photos", false, "PHOTOS");
        public final static Property Video = new Property(13, String.class, "video", false, "VIDEO");
        public final static Property Full_paper = new Property(14, String.class, "full_paper", false, "FULL_PAPER");
        public final static Property Full_paper_title = new Property(15, String.class, "full_paper_title", false, "FULL_PAPER_TITLE");
        public final static Property MVideoInfo = new Property(16, String.class, "mVideoInfo", false, "M_VIDEO_INFO");
        public final static Property Topics = new Property(17, String.class, "topics", false, "TOPICS");
        public final static Property QATopicListBean = new Property(18, String.class, "qATopicListBean", false, "Q_ATOPIC_LIST_BEAN");
        public final static Property MGoodsBean = new Property(19, String.class, "mGoodsBean", false, "M_GOODS_BEAN");
        public final static Property Knowledge = new Property(20, String.class, "knowledge", false, "KNOWLEDGE");
        public final static Property InfoBean = new Property(21, String.class, "infoBean", false, "INFO_BEAN");
        public final static Property ActivitiesBean = new Property(22, String.class, "activitiesBean", false, "ACTIVITIES_BEAN");
        public final static Property QaBean = new Property(23, String.class, "qaBean", false, "QA_BEAN");
        /**
         * Ordinals 24 to 26 hold Long values in INTEGER columns, so they are read with getLong and
         * bound with bindLong, unlike the converted TEXT columns before them. For example, Theme
         * has ordinal 26, so it is read from cursor column offset + 26 and bound at position 27.
         */
        public final static Property Mall_order_id = new Property(24, Long.class, "mall_order_id", false, "MALL_ORDER_ID");

        public final static Property Knowledge_order_id = new Property(25, Long.class, "knowledge_order_id", false, "KNOWLEDGE_ORDER_ID");

        public final static Property Theme = new Property(26, Long.class, "theme", false, "THEME");

    }

    /**
     * Converters are instance fields, one set per DAO, and are used both when binding and when
     * reading. Each one turns a Java value into a String stored in a TEXT column and back again,
     * so a stored value reads back correctly only if the converter's two directions agree.
     */
    public final StringListConvert imagesConverter = new StringListConvert();
    /**
     * The photos, video and mVideoInfo converters are nested classes of SendDynamicDataBeanV2,
     * while the others come from the data_convert package; bindValues and readEntity test for null
     * first, so converters here are handed only non-null values or non-NULL column text.
     */
    public final SendDynamicDataBeanV2.ImageBeanConvert photosConverter = new SendDynamicDataBeanV2.ImageBeanConvert();
    public final SendDynamicDataBeanV2.VideoConvert videoConverter = new SendDynamicDataBeanV2.VideoConvert();
    public final SendDynamicDataBeanV2.VideoInfoConvert mVideoInfoConverter = new SendDynamicDataBeanV2.VideoInfoConvert();
    public final IntegerListConvert topicsConverter = new IntegerListConvert();
    public final QATopicListBeanConvert qATopicListBeanConverter = new QATopicListBeanConvert();
    public final GoodsBeanConvert mGoodsBeanConverter = new GoodsBeanConvert();
    public final KnowledgeBeanConvert knowledgeConverter = new KnowledgeBeanConvert();
    public final InfoBeanConvert infoBeanConverter = new InfoBeanConvert();
    public final ActivitiesBeanConvert activitiesBeanConverter = new ActivitiesBeanConvert();
    public final QABeanConvert qaBeanConverter = new QABeanConvert();


    /**
     * Hands the DaoConfig, which holds the table and column setup, to AbstractDao.
     */
    public SendDynamicDataBeanV2Dao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but also passes the DaoSession to AbstractDao.
     */
    public SendDynamicDataBeanV2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "SEND_DYNAMIC_DATA_BEAN_V2" (...). Running it on a database that already has the table
        // then does nothing instead of failing. The trailing space in the prefix keeps the
        // keywords apart from the quoted name.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals and every bind and cursor index
        // below. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no bound id gets a
        // new rowid from SQLite that is never reused. FEED_MARK is UNIQUE, so a second row with
        // the same non-null feed_mark fails the insert, while SQLite lets several rows keep
        // FEED_MARK NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEND_DYNAMIC_DATA_BEAN_V2\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FEED_TITLE\" TEXT," + // 1: feed_title
                "\"FEED_CONTENT\" TEXT," + // 2: feed_content
                "\"FEED_FROM\" TEXT," + // 3: feed_from
                "\"FEED_MARK\" TEXT UNIQUE ," + // 4: feed_mark
                "\"FEED_LATITUDE\" TEXT," + // 5: feed_latitude
                "\"FEED_LONGTITUDE\" TEXT," + // 6: feed_longtitude
                "\"FEED_GEOHASH\" TEXT," + // 7: feed_geohash
                "\"REPOSTABLE_TYPE\" TEXT," + // 8: repostable_type
                "\"REPOSTABLE_ID\" INTEGER," + // 9: repostable_id
                "\"AMOUNT\" INTEGER," + // 10: amount
                "\"IMAGES\" TEXT," + // 11: images
                "\"PHOTOS\" TEXT," + // 12: photos
                "\"VIDEO\" TEXT," + // 13: video
                "\"FULL_PAPER\" TEXT," + // 14: full_paper
                "\"FULL_PAPER_TITLE\" TEXT," + // 15: full_paper_title
                "\"M_VIDEO_INFO\" TEXT," + // 16: mVideoInfo
                "\"TOPICS\" TEXT," + // 17: topics
                "\"Q_ATOPIC_LIST_BEAN\" TEXT," + // 18: qATopicListBean
                "\"M_GOODS_BEAN\" TEXT," + // 19: mGoodsBean
                "\"KNOWLEDGE\" TEXT," + // 20: knowledge
                "\"INFO_BEAN\" TEXT," + // 21: infoBean
                "\"ACTIVITIES_BEAN\" TEXT," + // 22: activitiesBean
                "\"QA_BEAN\" TEXT," +  // 23: qaBean
                "\"MALL_ORDER_ID\" INTEGER," +  //24: mall_order_id
                "\"KNOWLEDGE_ORDER_ID\" INTEGER," + //25: knowledge_order_id
                "\"THEME\" INTEGER" + //26: theme
                ");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes the statement fail; with true
        // the call does nothing in that case. Dropping removes every stored row along with the
        // table.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_DYNAMIC_DATA_BEAN_V2\"");
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SendDynamicDataBeanV2 entity) {
        // Clearing first matters because the statement is reused. Any column skipped below for a
        // null value would otherwise keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();

        // Bind positions are 1-based, so each one is the Property ordinal plus one, and id goes to
        // position 1. When id is null nothing is bound, and the AUTOINCREMENT column gets a new
        // rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String feed_title = entity.getFeed_title();
        if (feed_title != null) {
            stmt.bindString(2, feed_title);
        }

        String feed_content = entity.getFeed_content();
        if (feed_content != null) {
            stmt.bindString(3, feed_content);
        }

        String feed_from = entity.getFeed_from();
        if (feed_from != null) {
            stmt.bindString(4, feed_from);
        }

        // feed_mark lands in the UNIQUE column, so two entities with the same non-null feed_mark
        // cannot both be inserted.
        String feed_mark = entity.getFeed_mark();
        if (feed_mark != null) {
            stmt.bindString(5, feed_mark);
        }

        String feed_latitude = entity.getFeed_latitude();
        if (feed_latitude != null) {
            stmt.bindString(6, feed_latitude);
        }

        String feed_longtitude = entity.getFeed_longtitude();
        if (feed_longtitude != null) {
            stmt.bindString(7, feed_longtitude);
        }

        String feed_geohash = entity.getFeed_geohash();
        if (feed_geohash != null) {
            stmt.bindString(8, feed_geohash);
        }

        String repostable_type = entity.getRepostable_type();
        if (repostable_type != null) {
            stmt.bindString(9, repostable_type);
        }

        Long repostable_id = entity.getRepostable_id();
        if (repostable_id != null) {
            stmt.bindLong(10, repostable_id);
        }

        Long amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(11, amount);
        }

        // From here to position 24 the values are objects rather than plain strings: each non-null
        // one is turned into a String by its converter and bound as TEXT. For example, an entity
        // whose images list is null leaves position 12 unbound, so IMAGES is stored as NULL and
        // reads back as null, not as an empty list.
        List<String> images = entity.getImages();
        if (images != null) {
            stmt.bindString(12, imagesConverter.convertToDatabaseValue(images));
        }

        List<ImageBean> photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(13, photosConverter.convertToDatabaseValue(photos));
        }

        // Video is a nested type of SendDynamicDataBeanV2 and uses that class's own VideoConvert.
        SendDynamicDataBeanV2.Video video = entity.getVideo();
        if (video != null) {
            stmt.bindString(14, videoConverter.convertToDatabaseValue(video));
        }

        String full_paper = entity.getFull_paper();
        if (full_paper != null) {
            stmt.bindString(15, full_paper);
        }

        String full_paper_title = entity.getFull_paper_title();
        if (full_paper_title != null) {
            stmt.bindString(16, full_paper_title);
        }

        VideoInfo mVideoInfo = entity.getMVideoInfo();
        if (mVideoInfo != null) {
            stmt.bindString(17, mVideoInfoConverter.convertToDatabaseValue(mVideoInfo));
        }

        List<Integer> topics = entity.getTopics();
        if (topics != null) {
            stmt.bindString(18, topicsConverter.convertToDatabaseValue(topics));
        }

        QATopicListBean qATopicListBean = entity.getQATopicListBean();
        if (qATopicListBean != null) {
            stmt.bindString(19, qATopicListBeanConverter.convertToDatabaseValue(qATopicListBean));
        }

        GoodsBean mGoodsBean = entity.getMGoodsBean();
        if (mGoodsBean != null) {
            stmt.bindString(20, mGoodsBeanConverter.convertToDatabaseValue(mGoodsBean));
        }

        KownledgeBean knowledge = entity.getKnowledge();
        if (knowledge != null) {
            stmt.bindString(21, knowledgeConverter.convertToDatabaseValue(knowledge));
        }

        InfoBean infoBean = entity.getInfoBean();
        if (infoBean != null) {
            stmt.bindString(22, infoBeanConverter.convertToDatabaseValue(infoBean));
        }

        ActivitiesBean activitiesBean = entity.getActivitiesBean();
        if (activitiesBean != null) {
            stmt.bindString(23, activitiesBeanConverter.convertToDatabaseValue(activitiesBean));
        }

        QABean qaBean = entity.getQaBean();
        if (qaBean != null) {
            stmt.bindString(24, qaBeanConverter.convertToDatabaseValue(qaBean));
        }

        // The last three values are Longs bound with bindLong into INTEGER columns; a null Long is
        // skipped and stored as NULL, never as 0.
        Long mall_order_id = entity.getMall_order_id();
        if (mall_order_id != null) {
            stmt.bindLong(25, mall_order_id);
        }

        Long knowledge_order_id = entity.getKnowledge_order_id();
        if (knowledge_order_id != null) {
            stmt.bindLong(26, knowledge_order_id);
        }

        // Theme is ordinal 26 and so takes position 27, the last of the 27 placeholders.
        Long theme = entity.getTheme();
        if (theme != null) {
            stmt.bindLong(27, theme);
        }
    }

    @Override
    public void readEntity(Cursor cursor, SendDynamicDataBeanV2 entity, int offset) {
        // Refills an existing entity in place from the row that starts at offset, overwriting all
        // 27 fields including id. A field whose column is NULL becomes null rather than keeping
        // its old value. The offset lets this table's columns start later in the cursor, so column
        // i of the table is read at offset + i.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeed_title(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFeed_content(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFeed_from(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeed_mark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFeed_latitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFeed_longtitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFeed_geohash(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRepostable_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRepostable_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAmount(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        // Converted columns are parsed only when they are not NULL; a NULL column yields null
        // without calling the converter.
        entity.setImages(cursor.isNull(offset + 11) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setPhotos(cursor.isNull(offset + 12) ? null : photosConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setVideo(cursor.isNull(offset + 13) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setFull_paper(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFull_paper_title(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMVideoInfo(cursor.isNull(offset + 16) ? null : mVideoInfoConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTopics(cursor.isNull(offset + 17) ? null : topicsConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setQATopicListBean(cursor.isNull(offset + 18) ? null : qATopicListBeanConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setMGoodsBean(cursor.isNull(offset + 19) ? null : mGoodsBeanConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setKnowledge(cursor.isNull(offset + 20) ? null : knowledgeConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setInfoBean(cursor.isNull(offset + 21) ? null : infoBeanConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setActivitiesBean(cursor.isNull(offset + 22) ? null : activitiesBeanConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setQaBean(cursor.isNull(offset + 23) ? null : qaBeanConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setMall_order_id(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setKnowledge_order_id(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        // This method must set the same fields as the constructor call in readEntity(Cursor, int),
        // so that loading into a new object and refreshing an existing one give the same result.
        entity.setTheme(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));

    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the value of column offset + 0, the _id column; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SendDynamicDataBeanV2 entity) {
        // Returns null for a null entity instead of calling getId on it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SendDynamicDataBeanV2 entity) {
        // Unlike getKey, this reads entity.getId() without a null test, so the entity passed in
        // must be non-null. The result is false for an entity that has not been inserted and has
        // no id set.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(SendDynamicDataBeanV2 entity, long rowId) {
        // After an insert SQLite reports the new rowid, which for an INTEGER PRIMARY KEY column is
        // the _id value. Writing it back makes hasKey true and lets later update or delete calls
        // find the row. For example, inserting an entity with a null id into a table whose highest
        // _id ever used is 4 normally gives rowId 5, and getId then returns 5.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated and refreshed
        // in place, which readEntity(Cursor, entity, int) supports.
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SendDynamicDataBeanV2 entity) {
        // Same binding as the DatabaseStatement overload above, but on Android's SQLiteStatement.
        // The two must stay identical in order, positions and null handling, since either may be
        // used to write rows.
        stmt.clearBindings();

        // As in the other overload, a null id is left unbound, so SQLite assigns _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String feed_title = entity.getFeed_title();
        if (feed_title != null) {
            stmt.bindString(2, feed_title);
        }

        String feed_content = entity.getFeed_content();
        if (feed_content != null) {
            stmt.bindString(3, feed_content);
        }

        String feed_from = entity.getFeed_from();
        if (feed_from != null) {
            stmt.bindString(4, feed_from);
        }

        String feed_mark = entity.getFeed_mark();
        if (feed_mark != null) {
            stmt.bindString(5, feed_mark);
        }

        String feed_latitude = entity.getFeed_latitude();
        if (feed_latitude != null) {
            stmt.bindString(6, feed_latitude);
        }

        String feed_longtitude = entity.getFeed_longtitude();
        if (feed_longtitude != null) {
            stmt.bindString(7, feed_longtitude);
        }

        String feed_geohash = entity.getFeed_geohash();
        if (feed_geohash != null) {
            stmt.bindString(8, feed_geohash);
        }

        String repostable_type = entity.getRepostable_type();
        if (repostable_type != null) {
            stmt.bindString(9, repostable_type);
        }

        Long repostable_id = entity.getRepostable_id();
        if (repostable_id != null) {
            stmt.bindLong(10, repostable_id);
        }

        Long amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(11, amount);
        }

        // The converter fields are shared with the other overload, so both write the same TEXT for
        // the same list or bean.
        List<String> images = entity.getImages();
        if (images != null) {
            stmt.bindString(12, imagesConverter.convertToDatabaseValue(images));
        }

        List<ImageBean> photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(13, photosConverter.convertToDatabaseValue(photos));
        }

        SendDynamicDataBeanV2.Video video = entity.getVideo();
        if (video != null) {
            stmt.bindString(14, videoConverter.convertToDatabaseValue(video));
        }

        String full_paper = entity.getFull_paper();
        if (full_paper != null) {
            stmt.bindString(15, full_paper);
        }

        String full_paper_title = entity.getFull_paper_title();
        if (full_paper_title != null) {
            stmt.bindString(16, full_paper_title);
        }

        VideoInfo mVideoInfo = entity.getMVideoInfo();
        if (mVideoInfo != null) {
            stmt.bindString(17, mVideoInfoConverter.convertToDatabaseValue(mVideoInfo));
        }

        List<Integer> topics = entity.getTopics();
        if (topics != null) {
            stmt.bindString(18, topicsConverter.convertToDatabaseValue(topics));
        }

        QATopicListBean qATopicListBean = entity.getQATopicListBean();
        if (qATopicListBean != null) {
            stmt.bindString(19, qATopicListBeanConverter.convertToDatabaseValue(qATopicListBean));
        }

        GoodsBean mGoodsBean = entity.getMGoodsBean();
        if (mGoodsBean != null) {
            stmt.bindString(20, mGoodsBeanConverter.convertToDatabaseValue(mGoodsBean));
        }

        KownledgeBean knowledge = entity.getKnowledge();
        if (knowledge != null) {
            stmt.bindString(21, knowledgeConverter.convertToDatabaseValue(knowledge));
        }

        InfoBean infoBean = entity.getInfoBean();
        if (infoBean != null) {
            stmt.bindString(22, infoBeanConverter.convertToDatabaseValue(infoBean));
        }

        ActivitiesBean activitiesBean = entity.getActivitiesBean();
        if (activitiesBean != null) {
            stmt.bindString(23, activitiesBeanConverter.convertToDatabaseValue(activitiesBean));
        }

        QABean qaBean = entity.getQaBean();
        if (qaBean != null) {
            stmt.bindString(24, qaBeanConverter.convertToDatabaseValue(qaBean));
        }

        Long mall_order_id = entity.getMall_order_id();
        if (mall_order_id != null) {
            stmt.bindLong(25, mall_order_id);
        }

        Long knowledge_order_id = entity.getKnowledge_order_id();
        if (knowledge_order_id != null) {
            stmt.bindLong(26, knowledge_order_id);
        }

        // Position 27 again; a null theme stays unbound and is left NULL by the clearBindings call
        // above.
        Long theme = entity.getTheme();
        if (theme != null) {
            stmt.bindLong(27, theme);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public SendDynamicDataBeanV2 readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its 27-argument constructor. The arguments are passed by
        // position, so their order here must match both the constructor's parameter order and the
        // column order. Swapping two columns of the same Java type would still compile but put
        // data into the wrong field. For example, with offset 0 the THEME value in column 26
        // becomes the last argument.
        return new SendDynamicDataBeanV2( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // feed_title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // feed_content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // feed_from
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // feed_mark
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // feed_latitude
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // feed_longtitude
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // feed_geohash
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // repostable_type
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // repostable_id
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // amount
                cursor.isNull(offset + 11) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 11)), // images
                cursor.isNull(offset + 12) ? null : photosConverter.convertToEntityProperty(cursor.getString(offset + 12)), // photos
                cursor.isNull(offset + 13) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 13)), // video
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // full_paper
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // full_paper_title
                cursor.isNull(offset + 16) ? null : mVideoInfoConverter.convertToEntityProperty(cursor.getString(offset + 16)), // mVideoInfo
                cursor.isNull(offset + 17) ? null : topicsConverter.convertToEntityProperty(cursor.getString(offset + 17)), // topics
                cursor.isNull(offset + 18) ? null : qATopicListBeanConverter.convertToEntityProperty(cursor.getString(offset + 18)), // qATopicListBean
                cursor.isNull(offset + 19) ? null : mGoodsBeanConverter.convertToEntityProperty(cursor.getString(offset + 19)), // mGoodsBean
                cursor.isNull(offset + 20) ? null : knowledgeConverter.convertToEntityProperty(cursor.getString(offset + 20)), // knowledge
                cursor.isNull(offset + 21) ? null : infoBeanConverter.convertToEntityProperty(cursor.getString(offset + 21)), // infoBean
                cursor.isNull(offset + 22) ? null : activitiesBeanConverter.convertToEntityProperty(cursor.getString(offset + 22)), // activitiesBean
                cursor.isNull(offset + 23) ? null : qaBeanConverter.convertToEntityProperty(cursor.getString(offset + 23)), // qaBean
                cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // mall_order_id
                cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25),    // knowledge_order_id
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26)     // theme
        );
    }
}
