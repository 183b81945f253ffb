// Stand-in for a TLS connection's state, which holds its certificate cleaner.
package connection

class ConnectionState(@JvmField val cleaner: Any?)
