package com.tortetec.nvtkit;

/**
 * Position information, defined as the combination of latitude and
 * longitude coordinates.
 */
public class Position {

    /** Indicates coordinates are valid. */
    public boolean valid = false;
    
    /** Latitude coordinate. */
    public double latitude = 0;
    
    /** Longitude coordinate. */
    public double longitude = 0;

    /**
     * Create a new position. Parameters are not verified to be valid.
     * @param valid if the coordinates are valid
     * @param x the latitude coordinate
     * @param y the longitude coordinate
     */
    public Position(boolean valid, double x, double y) {
        // x is stored as latitude and y as longitude with no range check. valid keeps only what
        // the caller passes.
        this.valid = valid; latitude = x; longitude = y;
    }
    
}
