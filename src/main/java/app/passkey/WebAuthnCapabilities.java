package app.passkey;

import com.google.android.gms.common.Feature;

/**
 * Holds two feature constants, each built with a capability name and version 1.
 */
public abstract class WebAuthnCapabilities {
    public static final Feature platformAuthenticatorForCredential = new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1);
    public static final Feature platformAuthenticator = new Feature("is_user_verifying_platform_authenticator_available", 1);
}
