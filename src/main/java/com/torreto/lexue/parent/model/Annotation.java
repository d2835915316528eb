package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * A teacher's note on a question: type 1 is an image, 2 a voice recording. voiceSdkPath is
 * set locally once the voice file has been downloaded.
 */
public class Annotation extends BaseModel implements ModelImpl {
    private int type;
    private Voice voice;
    private ImageModel image;
    private String imageUrl;
    private UserModel user;
    private String voiceSdkPath;

    public int getType() {
        return type;
    }

    public Voice getVoice() {
        return voice;
    }

    public ImageModel getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public UserModel getUser() {
        return user;
    }

    public String getVoiceSdkPath() {
        return voiceSdkPath;
    }

    public void setVoiceSdkPath(String voiceSdkPath) {
        this.voiceSdkPath = voiceSdkPath;
    }

    /**
     * The recorded voice: its url and its length in seconds.
     */
    public static class Voice {
        private String url;
        private float time;

        public String getUrl() {
            return url;
        }

        public float getTime() {
            return time;
        }
    }

    @Override
    public void dispose() {

    }
}
