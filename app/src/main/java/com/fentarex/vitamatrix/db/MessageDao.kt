/*
 * Room DAO that inserts messages and observes, as LiveData, one conversation's messages and the
 * newest conversation.
 */
package com.fentarex.vitamatrix.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.fentarex.vitamatrix.models.Conversation
import com.fentarex.vitamatrix.models.Message

@Dao
interface MessageDao {
    @Insert
    suspend fun insertMessage(message: Message)

    @Query("SELECT * FROM messages WHERE conversationId = :conversationId")
    fun getMessagesByConversationIdLive(conversationId: Int): LiveData<List<Message>>

    /**
     * Emits null while no conversation exists; newest means the highest id.
     */
    @Query("SELECT * FROM conversations ORDER BY id DESC LIMIT 1")
    fun getLastConversation(): LiveData<Conversation?>
}
