/*
 * Groups one recommendation read from JSON: nutrient targets, a list of food names, and supplement
 * and medication lists that share the HealthItem shape.
 */
package com.fentarex.vitamatrix.utils

import com.google.gson.annotations.SerializedName

data class HealthRecommendation(
    @SerializedName("recommended_nutrients")val nutrients: Nutrients,
    @SerializedName("recommended_foods") val foods: List<String>,
    @SerializedName("recommended_supplements") val supplements: List<HealthItem>,
    @SerializedName("recommended_medications") val medications: List<HealthItem>
)
