/*
 * Holds the score and domain items; getScore formats 72 as "72%".
 */
package com.example.dashboard.domain

class Profile(
    private val approximateScore: Int,
    val domains: List<DomainListItem>)
{
    fun getScore(): String{
        return "$approximateScore%"
    }
}
