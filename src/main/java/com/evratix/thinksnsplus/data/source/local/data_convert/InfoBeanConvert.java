/*
 * Binds BaseConvert to InfoBean so greenDAO can store that property as JSON.
 */
package com.evratix.thinksnsplus.data.source.local.data_convert;

import com.evratix.thinksnsplus.data.beans.infomation.InfoBean;

public class InfoBeanConvert extends BaseConvert<InfoBean> {
    public InfoBeanConvert() {
        super(InfoBean.class);
    }
}
