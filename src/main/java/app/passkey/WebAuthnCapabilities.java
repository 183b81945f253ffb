package app.passkey;

import features.Feature;

/**
 * Holds two feature constants, each built with 1 and a capability name.
 */
public abstract class WebAuthnCapabilities {
    public static final Feature platformAuthenticatorForCredential = new Feature(1, "is_user_verifying_platform_authenticator_available_for_credential");
    public static final Feature platformAuthenticator = new Feature(1, "is_user_verifying_platform_authenticator_available");
}
