/*
 * Retrofit interface that posts a ChatRequest as JSON to v1/chat/completions and returns a
 * ChatResponse call.
 */
package com.fentarex.vitamatrix.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OpenAiApi {
    @Headers("Content-Type: application/json")
    @POST("v1/chat/completions")
    fun sendMessage(@Body request: ChatRequest): Call<ChatResponse>
}
