/*
 * Plain holder for one album folder: its name, its photos and whether it is the folder currently
 * selected.
 */
package com.torreto.utils.photopicker.model;

import java.util.List;

/**
 * 相册文件夹：名称、其中的照片和是否为当前选中的文件夹
 */
public class PhotoFolderModel {

    private String name;
    private List<PhotoModel> photoList;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PhotoModel> getPhotoList() {
        return photoList;
    }

    /**
     * Stores the given list itself, so later adds through getPhotoList change this folder.
     */
    public void setPhotoList(List<PhotoModel> photoList) {
        this.photoList = photoList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
