/*
 * Token response; access_token and refresh_token map to fields through SerializedName, while
 * userId is read under its own field name.
 */
package br.com.dorbezo.jequitivoce.api.auth.model;

import com.google.gson.annotations.SerializedName;

public class GeraToken {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }
}
