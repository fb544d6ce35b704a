/*
 * Room row of table conversations; an id of 0 lets Room assign the key on insert.
 */
package com.fentarex.vitamatrix.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "conversations")
data class Conversation(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val timestamp: Long
)
