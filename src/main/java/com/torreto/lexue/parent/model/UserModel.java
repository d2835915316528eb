/*
 * Holds the fields shared by every kind of user and moves them in two ways. One is Android's
 * Parcel, through writeToParcel, the Parcel constructor and CREATOR. The other is Java
 * serialization, which writes the non-transient fields of this class. The parcel layout is fixed:
 * sixteen values in declaration order, ints with writeInt and strings with writeString, and the
 * reading constructor must take them back in exactly that order.
 */
package com.torreto.lexue.parent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.io.Serializable;

/**
 * Base of every user: teacher (type 0), parent (type 1), student (type 2); 99 is the welcome bot of
 * the circle. Parcelable for the user card, Serializable inside a message. A parcelled subclass
 * comes back as a plain UserModel.
 */
public class UserModel extends BaseModel implements ModelImpl, Parcelable, Serializable {
    private int id;
    /**
     * Protected so subclasses can set it from their own code; the only other writers in this class
     * are setType and the parcel read.
     */
    protected int type;
    private String realName;
    private String call;
    private int gender;
    private String avatar;
    private String album;
    private String phone;
    private String number;
    private String QRCode;
    private int score;
    private String ticket;
    private String easePassword;
    private String loginDate;
    private int permission;
    /**
     * Changed only through setPinyinShort or the parcel; nothing here derives it from realName.
     */
    private String pinyinShort;

    public UserModel() {
    }

    /**
     * Protected so a subclass can chain to it with super(in) and then read its own fields after
     * these sixteen. The subclass must write its extra fields after calling this class's
     * writeToParcel, or the parcel is read out of order.
     */
    protected UserModel(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        realName = in.readString();
        call = in.readString();
        gender = in.readInt();
        avatar = in.readString();
        album = in.readString();
        phone = in.readString();
        number = in.readString();
        QRCode = in.readString();
        score = in.readInt();
        ticket = in.readString();
        easePassword = in.readString();
        loginDate = in.readString();
        permission = in.readInt();
        pinyinShort = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor: adding a field means
        // adding a write here and a read there at the same position, or every later value shifts.
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(realName);
        dest.writeString(call);
        dest.writeInt(gender);
        dest.writeString(avatar);
        dest.writeString(album);
        dest.writeString(phone);
        dest.writeString(number);
        dest.writeString(QRCode);
        dest.writeInt(score);
        dest.writeString(ticket);
        dest.writeString(easePassword);
        dest.writeString(loginDate);
        dest.writeInt(permission);
        dest.writeString(pinyinShort);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    public int getId() {
        return id;
    }

    /**
     * Replaces the id used wherever users are compared by id, such as PostCommentModel.isOwn.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    /**
     * 1 is male, 2 is female.
     */
    public int getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPhone() {
        return phone;
    }

    public String getNumber() {
        return number;
    }

    public String getQRCode() {
        return QRCode;
    }

    public int getScore() {
        return score;
    }

    public String getTicket() {
        return ticket;
    }

    public String getEasePassword() {
        return easePassword;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getPinyinShort() {
        return pinyinShort;
    }

    public void setPinyinShort(String pinyinShort) {
        this.pinyinShort = pinyinShort;
    }

    @Override
    public void dispose() {

    }
}
