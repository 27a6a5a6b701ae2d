/*
 * Read-only Gson model of the dashboard response. Each JSON key maps through @SerializedName onto
 * a private field, which Gson fills by reflection because there are no setters, and callers read
 * it through the getters. Most values, balance and counts included, arrive as strings, so callers
 * parse them themselves. Next-class messages come in En and Fa pairs for both student and teacher.
 */
package com.example.music_school_universal.silencemusicschool.model;

import com.google.gson.annotations.SerializedName;

public class DashboardInfo {

    @SerializedName("balance")
    private String balance;
    @SerializedName("cnt_unreadedMessage")
    private String unreadMessageCount;
    @SerializedName("score")
    private String score;
    @SerializedName("std_nextClassMsgEn")
    private String studentNextClassMsgEn;
    @SerializedName("std_nextClassMsgFa")
    private String studentNextClassMsgFa;
    @SerializedName("std_nextClassTime")
    private String studentNextClassTime;
    @SerializedName("tchr_nextStdMsgEn")
    private String teacherNextMsgEn;
    @SerializedName("tchr_nextStdMsgFa")
    private String teacherNextMsgFa;
    @SerializedName("tchr_nextStdTime")
    private String teacherNextTime;
    /**
     * A key missing from the JSON leaves this false and the string fields null, since Gson keeps
     * the field defaults.
     */
    @SerializedName("hasImage")
    private boolean hasImage;

    public String getBalance() {
        return balance;
    }

    public String getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getScore() {
        return score;
    }

    public String getStudentNextClassMsgEn() {
        return studentNextClassMsgEn;
    }

    public String getStudentNextClassMsgFa() {
        return studentNextClassMsgFa;
    }

    public String getStudentNextClassTime() {
        return studentNextClassTime;
    }

    public String getTeacherNextMsgEn() {
        return teacherNextMsgEn;
    }

    public String getTeacherNextMsgFa() {
        return teacherNextMsgFa;
    }

    public String getTeacherNextTime() {
        return teacherNextTime;
    }

    public boolean isHasImage() {
        return hasImage;
    }
}
