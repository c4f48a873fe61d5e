/*
 * Parses the bundled glossary JSON resource with Gson, returning an empty Glossary when the
 * context was collected or parsing yields null.
 */
package com.example.glossary.data

import android.content.Context
import com.example.glossary.R
import com.example.glossary.domain.Glossary
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference

class GlossaryBundledDataSource(private val context: WeakReference<Context>): GlossaryDataSource {
  override fun getGlossary(): Glossary {
    val context = context.get() ?: return Glossary()
    val rawResource = context.resources.openRawResource(R.raw.glossary)
    val result = BufferedReader(InputStreamReader(rawResource)).use { Gson().fromJson(
      it,
      Glossary::class.java
    ) }
    // Gson returns null for empty input, hence the fallback.
    return result ?: Glossary()
  }
}
