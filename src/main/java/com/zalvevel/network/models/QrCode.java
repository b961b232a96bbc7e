/*
 * A serializable QR payload with an expiry time, and a Holder wrapping one code.
 */
package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class QrCode implements Serializable {
    String data;
    Date expires_at;

    @Data
    public static class Holder{
        QrCode code;
    }
}
