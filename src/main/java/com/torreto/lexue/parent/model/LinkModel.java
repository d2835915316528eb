/*
 * Carries a link between screens through Android's Parcel. writeToParcel writes id, title, url and
 * thumb in that order, the Parcel constructor reads them back in the same order, and CREATOR is
 * the entry point the framework calls. Title and url can be changed after construction, while id
 * and thumb have no setter.
 */
package com.torreto.lexue.parent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * A shared link. A link made on the device from a url has id 0 until the server creates it.
 */
public class LinkModel extends BaseModel implements ModelImpl, Parcelable {
    private int id;
    private String title;
    private String url;
    private String thumb;

    public LinkModel() {
    }

    public LinkModel(String url) {
        this.url = url;
    }

    /**
     * The read order must match writeToParcel exactly; swapping two reads would put the url into
     * title, for example.
     */
    protected LinkModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        url = in.readString();
        thumb = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(thumb);
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a special object such as a file descriptor.
        return 0;
    }

    public static final Creator<LinkModel> CREATOR = new Creator<LinkModel>() {
        @Override
        public LinkModel createFromParcel(Parcel in) {
            return new LinkModel(in);
        }

        @Override
        public LinkModel[] newArray(int size) {
            return new LinkModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    @Override
    public void dispose() {

    }
}
