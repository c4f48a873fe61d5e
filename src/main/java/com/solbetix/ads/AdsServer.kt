/*
 * Single-method contract: cantShowAds tells callers whether ads are blocked.
 */
package com.solbetix.ads

interface AdsServer {
    fun cantShowAds(): Boolean
}
