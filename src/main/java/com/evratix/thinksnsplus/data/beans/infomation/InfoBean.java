package com.evratix.thinksnsplus.data.beans.infomation;

/** A news item a post refers to. */
public class InfoBean {
}
