/*
 * Holds only two listener interfaces for a comment sheet; the class itself has no state or
 * behaviour.
 */
package com.evratix.thinksnsplus.modules.shortvideo.list.comment;

/**
 * The listeners of a comment sheet.
 */
public class CommentFragment {

    /** Told when the sheet has been put away. */
    public interface OnCommentHideListener {
        void onCommentHide();
    }

    /** Handed to the sheet with the post whose comment count it keeps. */
    public interface OnCommentCountUpdateListener {
    }
}
