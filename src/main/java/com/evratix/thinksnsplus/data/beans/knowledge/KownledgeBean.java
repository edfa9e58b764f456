package com.evratix.thinksnsplus.data.beans.knowledge;

/** A knowledge item a post refers to. */
public class KownledgeBean {
}
