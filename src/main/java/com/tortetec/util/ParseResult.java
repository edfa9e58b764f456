package com.tortetec.util;

import java.util.ArrayList;
import java.util.Map;

/**
 * Every field starts as null until its setter runs. Getters hand out the stored list and map
 * references themselves, so changes made by a caller show up in this object.
 */
public class ParseResult {
    public String checksum;
    public ArrayList<String> includedFiles;
    public ArrayList<String> skippedFiles;
    public String errorMessage;
    /**
     * extras and metadata are raw Maps. Casting their keys and values falls to the caller and can
     * fail at runtime.
     */
    public Map extras;
    public ArrayList<FileItem> fileItems;
    public Map metadata;
    public String name;
    public String outputPath;
    public String rootPath;
    public String version;

    public void setName(String name) {
        this.name = name;
    }

    public Map getMetadata() {
        return this.metadata;
    }

    public void setSkippedFiles(ArrayList<String> skippedFiles) {
        this.skippedFiles = skippedFiles;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Map getExtras() {
        return this.extras;
    }

    public String getVersion() {
        return this.version;
    }

    public String getRootPath() {
        return this.rootPath;
    }

    public String getOutputPath() {
        return this.outputPath;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getName() {
        return this.name;
    }

    public void setExtras(Map extras) {
        this.extras = extras;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public ArrayList<String> getIncludedFiles() {
        return this.includedFiles;
    }

    public ArrayList<String> getSkippedFiles() {
        return this.skippedFiles;
    }

    public void setMetadata(Map metadata) {
        this.metadata = metadata;
    }

    public void setIncludedFiles(ArrayList<String> includedFiles) {
        this.includedFiles = includedFiles;
    }

    public ArrayList<FileItem> getFileItems() {
        return this.fileItems;
    }

    /**
     * The given list is stored as-is, not copied, so the caller and this object share it.
     */
    public void setFileItems(ArrayList<FileItem> fileItems) {
        this.fileItems = fileItems;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
