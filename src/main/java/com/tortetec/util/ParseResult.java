/*
 * Carries parsed values in public fields, each with a getter and setter. It holds single strings
 * (cmd, status, value, ssid, passphrase, string), two string lists, a FileItem list and two raw
 * maps. No method copies or checks its input. A setter stores the reference it is given, so later
 * changes the caller makes to that list or map show through the getter. A field that was never set
 * reads as null.
 */
package com.tortetec.util;

import java.util.ArrayList;
import java.util.Map;

public class ParseResult {
    public String passphrase;
    /**
     * Nothing here ties the sizes of itemNames and itemIndexes together; callers that index both
     * in step must check the lengths themselves.
     */
    public ArrayList<String> itemNames;
    public ArrayList<String> itemIndexes;
    public String value;
    /**
     * extras and cmdStatuses are raw Maps. Casting their keys and values falls to the caller and can
     * fail at runtime.
     */
    public Map extras;
    public ArrayList<FileItem> fileItems;
    public Map cmdStatuses;
    public String cmd;
    public String string;
    public String status;
    public String ssid;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * Returns the stored map itself, so a caller that edits it changes what every later reader
     * sees.
     */
    public Map getCmdStatuses() {
        return this.cmdStatuses;
    }

    public void setItemIndexes(ArrayList<String> itemIndexes) {
        this.itemIndexes = itemIndexes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Map getExtras() {
        return this.extras;
    }

    public String getSsid() {
        return this.ssid;
    }

    public String getStatus() {
        return this.status;
    }

    public String getString() {
        return this.string;
    }

    public String getValue() {
        return this.value;
    }

    public String getCmd() {
        return this.cmd;
    }

    public void setExtras(Map extras) {
        this.extras = extras;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassphrase() {
        return this.passphrase;
    }

    public ArrayList<String> getItemNames() {
        return this.itemNames;
    }

    public ArrayList<String> getItemIndexes() {
        return this.itemIndexes;
    }

    public void setCmdStatuses(Map cmdStatuses) {
        this.cmdStatuses = cmdStatuses;
    }

    public void setItemNames(ArrayList<String> itemNames) {
        this.itemNames = itemNames;
    }

    public ArrayList<FileItem> getFileItems() {
        return this.fileItems;
    }

    public void setFileItems(ArrayList<FileItem> fileItems) {
        this.fileItems = fileItems;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }
}
