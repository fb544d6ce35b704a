/*
 * Response body for chat completions, holding the list of returned choices.
 */
package com.fentarex.vitamatrix.api

data class ChatResponse(val choices: List<Choice>)
