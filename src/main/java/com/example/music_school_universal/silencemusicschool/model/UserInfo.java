package com.example.music_school_universal.silencemusicschool.model;

import java.io.Serializable;

/**
 * Serializable; AppPreferences.saveUserInfo persists both fields, and both are null until set.
 */
public class UserInfo implements Serializable {

    @e.a.d.v.c_2("Info_ID")
    private String infoId;
    @e.a.d.v.c_2("FNameLName")
    private String fullName;

    public String getFullName() {
        return fullName;
    }

    public String getInfoId() {
        return infoId;
    }
}
