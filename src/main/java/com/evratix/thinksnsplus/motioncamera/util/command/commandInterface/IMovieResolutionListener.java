package com.evratix.thinksnsplus.motioncamera.util.command.commandInterface;

import java.util.List;

/**
 * Receives two lists, titles and values, describing movie resolution options.
 */
public interface IMovieResolutionListener {
    void onMovieResolution(List<String> titles, List<String> values);
}
