/*
 * Wraps a single Type naming which upgrade problem or pending state occurred.
 */
package com.solbetix.upgrade_pro

class UpgradeErrorInfo(val messageType: Type) {
    enum class Type {
        NoInternetConnection,
        GenericError,
        ClientDisconnected,
        UserNotLoggedIn,
        CantExtractPrice,
        PurchasePending
    }
}
