/*
 * One photo, as its media store id and file path; both are fixed at construction and never change.
 */
package com.torreto.utils.photopicker.model;

/**
 * 相册中的一张照片：媒体库id和文件路径
 */
public class PhotoModel {

    private int id;
    private String path;

    public PhotoModel(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
