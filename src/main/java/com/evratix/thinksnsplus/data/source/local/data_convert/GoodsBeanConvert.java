/*
 * Stores a GoodsBean property as its JSON through BaseConvert, bound to that class.
 */
package com.evratix.thinksnsplus.data.source.local.data_convert;

import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

public class GoodsBeanConvert extends BaseConvert<GoodsBean> {
    public GoodsBeanConvert() {
        super(GoodsBean.class);
    }
}
