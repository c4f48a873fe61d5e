/*
 * Loads the glossary once, on first access, and caches it.
 */
package com.example.glossary.data

import com.example.glossary.domain.Glossary

class GlossaryRepository(private val dataSource: GlossaryDataSource) {
  val glossary by lazy { dataSource.getGlossary() }
}
