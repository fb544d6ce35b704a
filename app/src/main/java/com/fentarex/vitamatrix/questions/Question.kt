/*
 * Holds one questionnaire item: its label, its prompt, how it is answered, and any choices.
 */
package com.fentarex.vitamatrix.questions

data class Question(
    val label: String,
    val questionText: String,
    val type: QuestionType,
    val negativeAnswer: String? = null,
    val options: List<String> = listOf() // For single/multiple choice
)
