/*
 * Holds protein, carbs, fats and fiber as plain strings, so any units stay inside the text as the
 * JSON gives them.
 */
package com.fentarex.vitamatrix.utils

import com.google.gson.annotations.SerializedName

data class Nutrients(
    @SerializedName("protein") val protein: String,
    @SerializedName("carbs") val carbs: String,
    @SerializedName("fats") val fats: String,
    @SerializedName("fiber") val fiber: String
)
