/*
 * Describes a Serializable image by its thumbnail and original addresses, and reads its pixel size
 * out of the thumbnail address when a size is first asked for.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.io.Serializable;
import java.util.List;

public class ImageModel extends BaseModel implements ModelImpl, Serializable {
    private String thumb;
    private String original;
    private int width;
    private int height;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    /**
     * Zero means the size is still unknown, so each call parses again until a size is found.
     */
    public int getWidth() {
        if (width == 0)
            initImageSize();
        return width;
    }

    public int getHeight() {
        if (height == 0)
            initImageSize();
        return height;
    }

    private void initImageSize() {
        String[] part = thumb.split("@");
        if (part.length >= 2) {
            String imageSize = part[1];
            if (imageSize.contains("."))
                imageSize = imageSize.substring(0, imageSize.indexOf("."));

            part = imageSize.split("x");
            if (part.length == 2) {
                // A non-numeric width leaves both sizes at zero, and a non-numeric height leaves
                // only height at zero.
                try {
                    this.width = Integer.valueOf(part[0]);
                    this.height = Integer.valueOf(part[1]);
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Copies each image's original address into an array, in list order.
     */
    public static String[] getOriginalArray(List<ImageModel> images) {
        int len = images.size();
        String[] result = new String[len];
        for (int i = 0; i < len; i++)
            result[i] = images.get(i).getOriginal();

        return result;
    }

    @Override
    public void dispose() {

    }
}
