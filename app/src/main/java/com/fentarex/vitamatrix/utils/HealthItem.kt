/*
 * Holds one named item with its dosage and purpose as text, read by Gson from JSON keys of the
 * same names.
 */
package com.fentarex.vitamatrix.utils

import com.google.gson.annotations.SerializedName

data class HealthItem(
    @SerializedName("name") val name: String,
    @SerializedName("dosage") val dosage: String,
    @SerializedName("purpose") val purpose: String
)
