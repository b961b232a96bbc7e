package com.zalvevel.network.models.request_body_models;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Asks for a password reset e-mail; an empty redirect_url uses the server's default page.
 */
@AllArgsConstructor
@Data
public class Request_PasswordReset {
    String email;
    String redirect_url;
}
