/*
 * Holds one command response. CommandXmlParse fills cmd, status and name; freePicNum and fPath
 * stay at 0 and null unless a caller sets them. All fields are public and also have getters and
 * setters.
 */
package com.evratix.thinksnsplus.motioncamera.util.command;

import java.io.Serializable;

public class CommandModel implements Serializable {

    /**
     * Cmd : 3013
     * Status : 0
     * NAME : 0.MP4
     */

    public int    cmd;
    public int    status;
    public String name;
    public int freePicNum;

    public int getCmd() {
        return cmd;
    }

    public int getFreePicNum() {
        return freePicNum;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getfPath() {
        return fPath;
    }

    public String fPath;

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setFreePicNum(int freePicNum) {
        this.freePicNum = freePicNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setfPath(String fPath) {
        this.fPath = fPath;
    }


}
