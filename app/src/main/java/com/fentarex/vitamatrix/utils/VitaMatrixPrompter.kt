/*
 * Supplies fixed instruction text: one for open health questions and one asking for a
 * recommendation as a single JSON object.
 */
package com.fentarex.vitamatrix.utils

/**
 * Prompts for the OpenAI chat API. getPrompt() is followed directly by the answers JSON; its reply
 * must map onto HealthRecommendation.
 */
object VitaMatrixPrompter {
    val questionPrompt = "You are VitaMatrix, a health assistant. Answer the user's health question " +
        "clearly and briefly, take into account what the user has told about himself, and advise " +
        "seeing a doctor when a symptom needs one."

    /**
     * The sample object fixes the key names and nesting the reply is told to follow; nutrient
     * amounts are strings with a unit, such as 120g, and foods a plain string list. The text ends
     * with a newline so the appended answers begin on their own line.
     */
    fun getPrompt(): String =
        "Based on the user's answers below, recommend daily nutrients, foods, supplements and " +
            "medications. Reply with only a JSON object, no other text, in this form:\n" +
            "{\"recommended_nutrients\": {\"protein\": \"120g\", \"carbs\": \"250g\", \"fats\": \"70g\", \"fiber\": \"30g\"}, " +
            "\"recommended_foods\": [\"food\", \"food\", \"food\"], " +
            "\"recommended_supplements\": [{\"name\": \"\", \"dosage\": \"\", \"purpose\": \"\"}], " +
            "\"recommended_medications\": [{\"name\": \"\", \"dosage\": \"\", \"purpose\": \"\"}]}\n" +
            "Give at least three foods, amounts in grams, and an empty list where nothing is needed. " +
            "The user's answers, as a JSON object of question and answer:\n"
}
