/*
 * Records a user's selections, timing and marked flag for one question.
 */
package com.solbetix.content.domain

class UserResponse(
    var questionId: Int = 0,
    var questionTime: Long = 0L,
    var isMarked: Boolean = false,
    var selectedAnswerIds: List<Int> = mutableListOf(),
)
