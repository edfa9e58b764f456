/*
 * The class itself never sets body; getBody returns whatever was filled in, or null.
 */
package com.evratix.thinksnsplus.data.beans;

/**
 * A comment on a post as the server lists it: its text.
 */
public class DynamicCommentBean {
    private String body;

    public String getBody() {
        return body;
    }
}
