/*
 * Stores question answers as versioned JSON with the time they were answered.
 */
package com.solbetix.sessions_storage.domain

data class QuestionAnswersEntity(
	var contentJson: String = "",
	var version: Int = 1,
	var answeredAtTime: Long = 0
)
