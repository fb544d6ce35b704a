/*
 * Room DAO that saves conversations and loads all of them at once.
 */
package com.fentarex.vitamatrix.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fentarex.vitamatrix.models.Conversation

@Dao
interface ConversationDao {
    /**
     * On a key clash the old row is replaced; returns the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConversation(conversation: Conversation): Long

    @Query("SELECT * FROM conversations")
    fun getAllConversations(): List<Conversation>
}
