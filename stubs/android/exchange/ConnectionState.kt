// Stand-in for the exchange (one request and its response on a connection) that the copied
// app/net/http Response keeps; nothing is called on it.
package exchange

class ConnectionState
