/*
 * Wraps two private SharedPreferences files: app_preference keeps session data (user image, id,
 * full name, and the language and showcase flags), and app_preference2 keeps the login username.
 * Every getter returns "" or false for an unset key. Every setter writes with apply, which updates
 * memory at once and writes to disk in the background.
 */
package com.example.music_school_universal.silencemusicschool.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.music_school_universal.silencemusicschool.model.UserInfo;

public class AppPreferences {

    private Context context;
    private SharedPreferences appPreferences;
    /**
     * Separate file holding only the login username; clearSession leaves it untouched.
     */
    private SharedPreferences loginPreferences;


    public AppPreferences(Context ctx) {
        context = ctx;
        appPreferences = ctx.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
        loginPreferences = context.getSharedPreferences("app_preference2", Context.MODE_PRIVATE);

    }

    public String getUserImage() {
        return appPreferences.getString("image_user", "");
    }

    public String getFullNameLname() {
        return appPreferences.getString("FNameLname", "");
    }

    public String getInfoId() {
        return appPreferences.getString("Info_ID", "");
    }

    public boolean isFlanguage() {
        return appPreferences.getBoolean("Flanguage", false);
    }

    public boolean isShowCase() {
        return appPreferences.getBoolean("showCase", false);
    }

    public String getUsernameLogin() {
        return loginPreferences.getString("username_login", "");
    }

    /**
     * Wipes all keys in app_preference; afterwards its getters return "" or false until the values
     * are set again.
     */
    public void clearSession() {
        appPreferences.edit().clear().apply();
    }

    public void setUserImage(String image) {
        appPreferences.edit().putString("image_user", image).apply();
    }

    /**
     * Both values go into one edit, so they are saved together. A null value from UserInfo removes
     * its key, which then reads back as "".
     */
    public void saveUserInfo(UserInfo userInfo) {
        appPreferences.edit().putString("Info_ID", userInfo.getInfoId())
                .putString("FNameLname", userInfo.getFullName()).apply();
    }

    public void setUsernameLogin(String username) {
        loginPreferences.edit().putString("username_login", username).apply();
    }

    /**
     * A null flag throws when it is unboxed for putBoolean.
     */
    public void setFlanguage(Boolean flag) {
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putBoolean("Flanguage", flag);
        editor.apply();
    }
    public void setShowCase(Boolean flag) {
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putBoolean("showCase", flag);
        editor.apply();
    }



}
