/*
 * Binds BaseConvert to ActivitiesBean and gives greenDAO the no-argument constructor it needs to
 * build the converter.
 */
package com.evratix.thinksnsplus.data.source.local.data_convert;

import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean;

public class ActivitiesBeanConvert extends BaseConvert<ActivitiesBean> {
    public ActivitiesBeanConvert() {
        super(ActivitiesBean.class);
    }
}
