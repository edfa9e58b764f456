package com.evratix.thinksnsplus.modules.shop.goods.list;

/**
 * The presenter type that DynamicListActivity names; the post list there loads by itself.
 */
public class GoodsListPresenter {
}
