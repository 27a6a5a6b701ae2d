/*
 * Gson model of a user's id and full name; it is Serializable, and AppPreferences.saveUserInfo
 * copies both values into preferences.
 */
package com.example.music_school_universal.silencemusicschool.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

    @SerializedName("Info_ID")
    private String infoId;
    @SerializedName("FNameLName")
    private String fullName;

    public String getFullName() {
        return fullName;
    }

    public String getInfoId() {
        return infoId;
    }
}
