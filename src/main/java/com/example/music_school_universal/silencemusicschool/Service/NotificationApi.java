package com.example.music_school_universal.silencemusicschool.Service;

import com.example.music_school_universal.silencemusicschool.model.DashboardInfo;
import com.example.music_school_universal.silencemusicschool.model.PasswordRecovery;
import com.example.music_school_universal.silencemusicschool.model.UserInfo;

import n.a0.f_2;
import n.a0.o_2;
import n.a0.t;
import n.d_2;

/**
 * Every call goes to the same json.aspx path. Requests are told apart only by which named
 * parameters they send.
 */
public interface NotificationApi {

    @f_2("json.aspx")
    d_2<Void> dismissNotification(@t("notifID") String notifID);

    @f_2("json.aspx")
    d_2<Void> sendReplyAnswer(@t("notifID") String notifID, @t("notifAnswer") String notifAnswer);


    @o_2("json.aspx")
    d_2<PasswordRecovery> requestVerification( @t("email") String email,
                                               @t("nationalCode") String nationalCode);

    @o_2("json.aspx")
    d_2<UserInfo> login(@t("userName") String userName,
                        @t("pass") String pass,
                        @t("FCMToken") String FCMToken);

    @o_2("json.aspx")
    d_2<DashboardInfo> fetchInfo(@t("info_id") String info_id);
}
