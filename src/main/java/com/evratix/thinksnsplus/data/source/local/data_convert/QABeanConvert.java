/*
 * Binds BaseConvert to QABean so greenDAO stores that property as JSON.
 */
package com.evratix.thinksnsplus.data.source.local.data_convert;

import com.evratix.thinksnsplus.data.beans.qa.QABean;

public class QABeanConvert extends BaseConvert<QABean> {
    public QABeanConvert() {
        super(QABean.class);
    }
}
