package com.evratix.thinksnsplus.data.beans.activities;

/** An activity a post refers to. */
public class ActivitiesBean {
}
