package com.evratix.thinksnsplus.data.beans.qatopic;

/** A question topic a post refers to. */
public class QATopicListBean {
}
