/*
 * Binds BaseConvert to QATopicListBean so greenDAO can store that property as JSON text.
 */
package com.evratix.thinksnsplus.data.source.local.data_convert;

import com.evratix.thinksnsplus.data.beans.qatopic.QATopicListBean;

public class QATopicListBeanConvert extends BaseConvert<QATopicListBean> {
    public QATopicListBeanConvert() {
        super(QATopicListBean.class);
    }
}
