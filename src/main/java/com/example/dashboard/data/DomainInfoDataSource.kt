/*
 * Supplies the dashboard's domain info synchronously through a single getter.
 */
package com.example.dashboard.data

import com.example.dashboard.domain.DomainsInfo

interface DomainInfoDataSource {
    fun getInfo(): DomainsInfo
}
