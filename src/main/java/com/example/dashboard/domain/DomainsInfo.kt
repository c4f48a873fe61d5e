package com.example.dashboard.domain

// information about exam domains
class DomainsInfo {
    /**
     * Filled by Gson from the bundled JSON; it stays empty when the JSON has no domains key.
     */
    var domains: MutableList<Domain> = mutableListOf()
}
