package com.example.music_school_universal.silencemusicschool.model;

public class PasswordRecovery {

    /**
     * Defaults to false, so an unset flag reads as a failed recovery.
     */
    @e.a.d.v.c_2("passRecoverySuccess")
    private boolean passRecoverySuccess;

    public boolean isPassRecoverySuccess() {
        return passRecoverySuccess;
    }
}
