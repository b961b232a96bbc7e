package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.Data;

/**
 * Who a kiosk PIN, QR code or pickup choice belongs to: a carer with their kids, or a staff
 * member.
 */
@Data
public class PinSearch implements Serializable {
    CarerFull carer;
    Teacher teacher;

    public boolean isTeacher() {
        return teacher != null;
    }
}
