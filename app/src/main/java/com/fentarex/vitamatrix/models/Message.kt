package com.fentarex.vitamatrix.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * role and content are the chat API's own names, so a reply's message maps onto this class.
 */
@Entity(tableName = "messages")
data class Message(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val conversationId: Int = 0,
    val role: String,
    val content: String
)
