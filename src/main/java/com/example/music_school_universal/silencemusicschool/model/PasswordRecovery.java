/*
 * Gson model whose single value reports whether password recovery succeeded; it is false when the
 * key is absent.
 */
package com.example.music_school_universal.silencemusicschool.model;

import com.google.gson.annotations.SerializedName;

public class PasswordRecovery {

    @SerializedName("passRecoverySuccess")
    private boolean passRecoverySuccess;

    public boolean isPassRecoverySuccess() {
        return passRecoverySuccess;
    }
}
