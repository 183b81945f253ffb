package app.tokens

/** The push topics that a signed-in device registers its token for; the app subscribes to none. */
enum class PushTokenStore
