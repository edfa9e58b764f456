/*
 * Binds BaseConvert to KownledgeBean so greenDAO can store that property as JSON text.
 */
package com.evratix.thinksnsplus.data.source.local.data_convert;

import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean;

public class KnowledgeBeanConvert extends BaseConvert<KownledgeBean> {
    public KnowledgeBeanConvert() {
        super(KownledgeBean.class);
    }
}
