/*
 * Builds the chat API client anew on every read of api, so changed properties or environment apply
 * on the next read, and each read creates its own HTTP client.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.fentarex.vitamatrix.api.OpenAiApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Settings: system properties openai.baseUrl (ending with a slash) and openai.apiKey, the key
 * falling back to the OPENAI_API_KEY environment variable. Callbacks run on the main thread.
 */
object RetrofitClient {
    private const val DEFAULT_BASE_URL = "https://api.openai.com/"

    val api: OpenAiApi
        get() {
            // A set but empty property counts as unset, for the URL and the key alike.
            val baseUrl = System.getProperty("openai.baseUrl").takeUnless { it.isNullOrEmpty() } ?: DEFAULT_BASE_URL
            val key = System.getProperty("openai.apiKey").takeUnless { it.isNullOrEmpty() }
                ?: System.getenv("OPENAI_API_KEY").orEmpty()
            // Adds the bearer key to every request, replacing any Authorization header it already
            // had.
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $key").build())
                }
                .build()
            val mainHandler = Handler(Looper.getMainLooper())
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor { mainHandler.post(it) }
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OpenAiApi::class.java)
        }
}
