/*
 * Lists the answer styles a Question can take, plus the closing step.
 */
package com.fentarex.vitamatrix.questions

enum class QuestionType {
    SINGLE_CHOICE,
    MULTIPLE_CHOICE,
    TEXT,
    FINISHING,
}
