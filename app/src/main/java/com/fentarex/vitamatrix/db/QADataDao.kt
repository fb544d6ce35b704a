/*
 * Room DAO for text data in qa_data, selected by a type column of 'qa' or 'health', with suspend
 * reads and deletes plus LiveData views that emit again when the table changes.
 */
package com.fentarex.vitamatrix.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fentarex.vitamatrix.models.QAData

@Dao
interface QADataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQAData(data: QAData)

    /**
     * Returns null when no 'qa' row exists; if there are several, only one row's data comes back.
     */
    @Query("SELECT data FROM qa_data WHERE type = 'qa'")
    suspend fun getQAData(): String?

    @Query("SELECT data FROM qa_data WHERE type = 'health'")
    suspend fun getHealthJson(): String?

    @Query("SELECT data FROM qa_data WHERE type = 'qa'")
    fun getLiveQAData(): LiveData<String?>

    @Query("SELECT data FROM qa_data WHERE type = 'health'")
    fun getLiveHealthJson(): LiveData<String?>

    @Query("DELETE FROM qa_data WHERE type = 'qa'")
    suspend fun deleteQAData()

    @Query("DELETE FROM qa_data WHERE type = 'health'")
    suspend fun deleteHealthJson()
}
