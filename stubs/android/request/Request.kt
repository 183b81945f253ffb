// Stand-in for the request that the copied app/net/http Response answers; only its URL is read.
package request

import app.net.http.Url

class Request(@JvmField val url: Url)
