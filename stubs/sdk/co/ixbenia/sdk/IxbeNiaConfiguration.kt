// Stand-in for the parts of the IxbeNia SDK that the vendored copy lacks (not served here): only the members this app calls; no network.
package co.ixbenia.sdk

import java.net.URL

/**
 * Where the SDK's service lives.
 */
class IxbeNiaConfiguration(val baseUrl: URL)
