package webview

/** The object that the web home's page scripts reach as "Interface"; the page calls nothing on it. */
class JavascriptBridge
