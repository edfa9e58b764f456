/*
 * Holds one card file's fields as plain strings, with no parsing or checks; the no-argument
 * constructor leaves every field null so they can be filled in one at a time.
 */
package com.tortetec.util;

/**
 * One file on the camera's card, as the file list (command 3015) reports it: NAME, FPATH (the
 * camera's path, e.g. A:\CARDV\PHOTO\X.JPG), SIZE, TIMECODE, TIME and ATTR.
 */
public class FileItem {
    public String name;
    public String path;
    public String size;
    public String timeCode;
    public String time;
    public String attr;

    public FileItem() {
    }

    public FileItem(String name, String path, String size, String timeCode, String time, String attr) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.timeCode = timeCode;
        this.time = time;
        this.attr = attr;
    }
}
