/*
 * Parses the upgrade catalogue with Gson. It first tries a downloaded SelfAdsV2.json in the files
 * directory and otherwise uses the raw self_ads resource bundled with the app.
 */
package com.example.backend_app_info

import android.content.Context

import com.google.gson.Gson

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.InputStream
import java.io.InputStreamReader

class UpgradeProCatalogueLoader (private val context: Context){

    /**
     * Returns the first file, in listFiles order, whose name contains SelfAdsV2.json.
     */
    private fun getJsonFileSystem() : File? {
        context.filesDir
            .listFiles()!!
            .forEach {
                if ( it.name.contains("SelfAdsV2.json") ) {
                    return it
                }
            }
        return null
    }

    private fun getFileSystemCatalogue() : UpgradeProCatalog? {
        val jsonFileSystem = getJsonFileSystem()
        return try {
            BufferedReader(FileReader(jsonFileSystem!!)).use { br -> Gson().fromJson(br, UpgradeProCatalog::class.java) }
        } catch (ex:Exception) {
            getBundleCatalogue()
            null
        }
    }

    private fun getBundleCatalogue() : UpgradeProCatalog{
        val inputStream: InputStream = context.resources.openRawResource(R.raw.self_ads)
        val bReader = BufferedReader(InputStreamReader(inputStream))
        return bReader.use { Gson().fromJson(it, UpgradeProCatalog::class.java) }
    }

    fun getUpgradeCatalogue() : UpgradeProCatalog{
        // Gson yields null for an empty file, so an empty download also falls back to the bundle.
        return  getFileSystemCatalogue() ?: getBundleCatalogue()
    }

}
