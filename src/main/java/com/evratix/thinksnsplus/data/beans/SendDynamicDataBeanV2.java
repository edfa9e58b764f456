/*
 * Carries every part a post may hold in one object: text, location strings, repost target, amount,
 * media, topic ids, attached goods, knowledge, info, activity or question items, order ids and
 * theme. Its fields are set by the all-argument constructor and changed through plain setters. The
 * nested converter classes each hand BaseConvert the type of one complex field: a generic list
 * type for the photos, and plain classes for the video and the video info.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean;
import com.evratix.thinksnsplus.data.beans.infomation.InfoBean;
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean;
import com.evratix.thinksnsplus.data.beans.qa.QABean;
import com.evratix.thinksnsplus.data.beans.qatopic.QATopicListBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.source.local.data_convert.BaseConvert;
import com.google.gson.reflect.TypeToken;
import com.zycx.shortvideo.media.VideoInfo;

import java.util.List;

/**
 * A post draft, stored in SEND_DYNAMIC_DATA_BEAN_V2 by SendDynamicDataBeanV2Dao.
 */
public class SendDynamicDataBeanV2 {
    /**
     * A boxed Long, so null is a legal value; the same holds for every other Long field here.
     */
    private Long id;
    private String feed_title;
    private String feed_content;
    private String feed_from;
    private String feed_mark;
    private String feed_latitude;
    private String feed_longtitude;
    private String feed_geohash;
    private String repostable_type;
    private Long repostable_id;
    private Long amount;
    private List<String> images;
    private List<ImageBean> photos;
    private Video video;
    private String full_paper;
    private String full_paper_title;
    /**
     * The field keeps its m prefix, so its accessors are getMVideoInfo and setMVideoInfo;
     * mGoodsBean is named the same way.
     */
    private VideoInfo mVideoInfo;
    private List<Integer> topics;
    /**
     * Its accessors are getQATopicListBean and setQATopicListBean, while qaBean below uses
     * getQaBean; the casing differs between the two.
     */
    private QATopicListBean qATopicListBean;
    private GoodsBean mGoodsBean;
    private KownledgeBean knowledge;
    private InfoBean infoBean;
    private ActivitiesBean activitiesBean;
    private QABean qaBean;
    private Long mall_order_id;
    private Long knowledge_order_id;
    private Long theme;

    /**
     * Takes twenty-seven arguments by position, and many neighbours share a type (String, Long).
     * Swapping two of them compiles and silently stores the values in the wrong fields.
     */
    public SendDynamicDataBeanV2(Long id, String feed_title, String feed_content, String feed_from, String feed_mark, String feed_latitude, String feed_longtitude, String feed_geohash, String repostable_type, Long repostable_id, Long amount, List<String> images, List<ImageBean> photos, Video video, String full_paper, String full_paper_title, VideoInfo mVideoInfo, List<Integer> topics, QATopicListBean qATopicListBean, GoodsBean mGoodsBean, KownledgeBean knowledge, InfoBean infoBean, ActivitiesBean activitiesBean, QABean qaBean, Long mall_order_id, Long knowledge_order_id, Long theme) {
        this.id = id;
        this.feed_title = feed_title;
        this.feed_content = feed_content;
        this.feed_from = feed_from;
        this.feed_mark = feed_mark;
        this.feed_latitude = feed_latitude;
        this.feed_longtitude = feed_longtitude;
        this.feed_geohash = feed_geohash;
        this.repostable_type = repostable_type;
        this.repostable_id = repostable_id;
        this.amount = amount;
        // The lists are stored as given, not copied, so the caller and this object share them.
        this.images = images;
        this.photos = photos;
        this.video = video;
        this.full_paper = full_paper;
        this.full_paper_title = full_paper_title;
        this.mVideoInfo = mVideoInfo;
        this.topics = topics;
        this.qATopicListBean = qATopicListBean;
        this.mGoodsBean = mGoodsBean;
        this.knowledge = knowledge;
        this.infoBean = infoBean;
        this.activitiesBean = activitiesBean;
        this.qaBean = qaBean;
        this.mall_order_id = mall_order_id;
        this.knowledge_order_id = knowledge_order_id;
        this.theme = theme;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFeed_title() {
        return feed_title;
    }

    public void setFeed_title(String feed_title) {
        this.feed_title = feed_title;
    }

    public String getFeed_content() {
        return feed_content;
    }

    public void setFeed_content(String feed_content) {
        this.feed_content = feed_content;
    }

    public String getFeed_from() {
        return feed_from;
    }

    public void setFeed_from(String feed_from) {
        this.feed_from = feed_from;
    }

    public String getFeed_mark() {
        return feed_mark;
    }

    public void setFeed_mark(String feed_mark) {
        this.feed_mark = feed_mark;
    }

    public String getFeed_latitude() {
        return feed_latitude;
    }

    public void setFeed_latitude(String feed_latitude) {
        this.feed_latitude = feed_latitude;
    }

    public String getFeed_longtitude() {
        return feed_longtitude;
    }

    public void setFeed_longtitude(String feed_longtitude) {
        this.feed_longtitude = feed_longtitude;
    }

    public String getFeed_geohash() {
        return feed_geohash;
    }

    public void setFeed_geohash(String feed_geohash) {
        this.feed_geohash = feed_geohash;
    }

    public String getRepostable_type() {
        return repostable_type;
    }

    public void setRepostable_type(String repostable_type) {
        this.repostable_type = repostable_type;
    }

    public Long getRepostable_id() {
        return repostable_id;
    }

    public void setRepostable_id(Long repostable_id) {
        this.repostable_id = repostable_id;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored list itself, so changing it changes this object's content.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Returns the shared list just as getImages does; a null stays null.
     */
    public List<ImageBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<ImageBean> photos) {
        this.photos = photos;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public String getFull_paper() {
        return full_paper;
    }

    public void setFull_paper(String full_paper) {
        this.full_paper = full_paper;
    }

    public String getFull_paper_title() {
        return full_paper_title;
    }

    public void setFull_paper_title(String full_paper_title) {
        this.full_paper_title = full_paper_title;
    }

    public VideoInfo getMVideoInfo() {
        return mVideoInfo;
    }

    public void setMVideoInfo(VideoInfo mVideoInfo) {
        this.mVideoInfo = mVideoInfo;
    }

    public List<Integer> getTopics() {
        return topics;
    }

    public void setTopics(List<Integer> topics) {
        this.topics = topics;
    }

    public QATopicListBean getQATopicListBean() {
        return qATopicListBean;
    }

    public void setQATopicListBean(QATopicListBean qATopicListBean) {
        this.qATopicListBean = qATopicListBean;
    }

    public GoodsBean getMGoodsBean() {
        return mGoodsBean;
    }

    public void setMGoodsBean(GoodsBean mGoodsBean) {
        this.mGoodsBean = mGoodsBean;
    }

    public KownledgeBean getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(KownledgeBean knowledge) {
        this.knowledge = knowledge;
    }

    public InfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(InfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public ActivitiesBean getActivitiesBean() {
        return activitiesBean;
    }

    public void setActivitiesBean(ActivitiesBean activitiesBean) {
        this.activitiesBean = activitiesBean;
    }

    public QABean getQaBean() {
        return qaBean;
    }

    public void setQaBean(QABean qaBean) {
        this.qaBean = qaBean;
    }

    public Long getMall_order_id() {
        return mall_order_id;
    }

    public void setMall_order_id(Long mall_order_id) {
        this.mall_order_id = mall_order_id;
    }

    public Long getKnowledge_order_id() {
        return knowledge_order_id;
    }

    public void setKnowledge_order_id(Long knowledge_order_id) {
        this.knowledge_order_id = knowledge_order_id;
    }

    public Long getTheme() {
        return theme;
    }

    public void setTheme(Long theme) {
        this.theme = theme;
    }

    /** A post's video. */
    public static class Video {
    }

    /**
     * The anonymous TypeToken subclass keeps List<ImageBean> with its element type, which a plain
     * List.class would lose to erasure.
     */
    public static class ImageBeanConvert extends BaseConvert<List<ImageBean>> {
        public ImageBeanConvert() {
            super(new TypeToken<List<ImageBean>>() {}.getType());
        }
    }

    /**
     * A plain class is enough here because Video is not generic; the same goes for VideoInfo
     * below.
     */
    public static class VideoConvert extends BaseConvert<Video> {
        public VideoConvert() {
            super(Video.class);
        }
    }

    public static class VideoInfoConvert extends BaseConvert<VideoInfo> {
        public VideoInfoConvert() {
            super(VideoInfo.class);
        }
    }
}
