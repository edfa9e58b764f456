/*
 * Stand-in for the short-video library's video description, which the post drafts store; the app
 * uses it only as a type.
 */
package com.zycx.shortvideo.media;

public class VideoInfo {
}
