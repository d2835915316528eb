/*
 * Carries a push message through Android's Parcel: type, id, ownerId and classId as ints, then
 * title and content, then the nested UserModel as a Parcelable. writeToParcel and the Parcel
 * constructor must keep this exact order, and CREATOR is what the framework calls to rebuild the
 * object. No setter exists, so the fields come only from a parcel or from whatever fills the
 * object.
 */
package com.torreto.lexue.parent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * A push message handed to PushReceiver. type selects what it is about, id is the item it names,
 * and ownerId the user it is meant for.
 */
public class PushModel extends BaseModel implements ModelImpl, Parcelable {
    private int type;
    private int id;
    private int ownerId;
    private int classId;
    private String title;
    private String content;
    private UserModel user;

    public PushModel() {
    }

    protected PushModel(Parcel in) {
        type = in.readInt();
        id = in.readInt();
        ownerId = in.readInt();
        classId = in.readInt();
        title = in.readString();
        content = in.readString();
        // Passes UserModel's class loader so the class name that writeParcelable stored can be
        // resolved; a null user round-trips as null.
        user = in.readParcelable(UserModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeInt(ownerId);
        dest.writeInt(classId);
        dest.writeString(title);
        dest.writeString(content);
        // The flags are passed on unchanged to the nested write.
        dest.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushModel> CREATOR = new Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel in) {
            return new PushModel(in);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public UserModel getUser() {
        return user;
    }

    @Override
    public void dispose() {

    }
}
