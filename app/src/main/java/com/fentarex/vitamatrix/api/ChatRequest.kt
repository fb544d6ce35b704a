/*
 * Request body for chat completions: a model name plus role-and-content message maps.
 */
package com.fentarex.vitamatrix.api

data class ChatRequest(val model: String, val messages: List<Map<String, String>>)
