/*
 * Supplies the glossary synchronously through a single getter.
 */
package com.example.glossary.data

import com.example.glossary.domain.Glossary

interface GlossaryDataSource {
    fun getGlossary(): Glossary
}
