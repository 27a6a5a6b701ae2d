package com.example.music_school_universal.silencemusicschool.model;

/**
 * Has no setters or constructor. Balance, counts, score and times are all Strings, so parse them
 * before any arithmetic. Unset fields read null and hasImage reads false. Next-class messages come
 * in En and Fa variants, and callers pick the getter.
 */
public class DashboardInfo {

    @e.a.d.v.c_2("balance")
    private String balance;
    @e.a.d.v.c_2("cnt_unreadedMessage")
    private String unreadMessageCount;
    @e.a.d.v.c_2("score")
    private String score;
    @e.a.d.v.c_2("std_nextClassMsgEn")
    private String studentNextClassMsgEn;
    @e.a.d.v.c_2("std_nextClassMsgFa")
    private String studentNextClassMsgFa;
    @e.a.d.v.c_2("std_nextClassTime")
    private String studentNextClassTime;
    @e.a.d.v.c_2("tchr_nextStdMsgEn")
    private String teacherNextMsgEn;
    @e.a.d.v.c_2("tchr_nextStdMsgFa")
    private String teacherNextMsgFa;
    @e.a.d.v.c_2("tchr_nextStdTime")
    private String teacherNextTime;
    @e.a.d.v.c_2("hasImage")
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
