package com.evratix.baseproject.impl.photoselector;

/** A photo picked for a post. */
public class ImageBean {
}
