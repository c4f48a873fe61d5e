/*
 * Describes another app by name, provider company name and URL.
 */
package com.solbetix.main_menu.domain

data class SimilarApplication (
    val name: String,
    val companyNameProvider: String,
    val url: String,

)
