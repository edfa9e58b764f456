package com.evratix.thinksnsplus.data.beans.shop;

/** A shop item. */
public class GoodsBean {
}
