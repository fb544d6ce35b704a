/*
 * Room database over the conversation, message and QAData entities, exposing one DAO for each;
 * version 1 with no schema export, so any schema change needs a version bump.
 */
package com.fentarex.vitamatrix.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.fentarex.vitamatrix.models.Conversation
import com.fentarex.vitamatrix.models.Message
import com.fentarex.vitamatrix.models.QAData

@Database(entities = [Conversation::class, Message::class, QAData::class], version = 1, exportSchema = false)

abstract class AppDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao
    abstract fun messageDao(): MessageDao
    abstract fun qaDao(): QADataDao
}
