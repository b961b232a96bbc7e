/*
 * Serializable model of a device id and its FCM token, mapped by Gson to snake_case keys; Holder
 * wraps it under a "device" key.
 */
package com.zalvevel.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
public class Device implements Serializable {
    @Data
    @AllArgsConstructor
    public static class Holder{
        @SerializedName("device")
        Device device;
    }

    @SerializedName("id")
    String id;
    @SerializedName("fcm_token")
    String fcmToken;

}
