/*
 * Reads the exam domain definitions stored as a raw JSON resource and parses them with Gson into a
 * DomainsInfo object.
 */
package com.example.dashboard.data

import android.content.Context
import com.example.dashboard.R
import com.example.dashboard.domain.DomainsInfo
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class DomainInfoBundledDataSource(private val context: Context): DomainInfoDataSource {
    override fun getInfo() : DomainsInfo {
        val inputStream: InputStream = context.resources.openRawResource(R.raw.domains_info)
        val reader = BufferedReader(InputStreamReader(inputStream))
        // use closes the reader, and with it the resource stream, even when parsing throws.
        return reader.use { Gson().fromJson(it, DomainsInfo::class.java) }
    }
}
