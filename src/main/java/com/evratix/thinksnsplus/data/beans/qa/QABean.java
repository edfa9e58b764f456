package com.evratix.thinksnsplus.data.beans.qa;

/** A question a post refers to. */
public class QABean {
}
