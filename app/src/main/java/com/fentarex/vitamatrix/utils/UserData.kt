/*
 * Holds a user's profile, with JSON keys taken from Constants rather than written out; height,
 * weight and age are whole numbers.
 */
package com.fentarex.vitamatrix.utils

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName(Constants.FULL_NAME)
    val name: String,
    @SerializedName(Constants.HEIGHT)
    val height: Int,
    @SerializedName(Constants.WEIGHT)
    val weight: Int,
    @SerializedName(Constants.AGE)
    val age: Int,
    @SerializedName(Constants.GOAL)
    val goal: String
)
