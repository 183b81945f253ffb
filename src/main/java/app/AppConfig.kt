package app

import config.Config

/** The settings that the purchase pages read. */
object AppConfig : Config()
