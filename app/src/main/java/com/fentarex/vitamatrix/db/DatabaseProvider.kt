package com.fentarex.vitamatrix.db

import android.content.Context
import androidx.room.Room
import java.util.concurrent.Executors

object DatabaseProvider {
    @Volatile
    private var database: AppDatabase? = null

    // One query thread: LiveData queries answer in the order they are observed (HealthFragment needs
    // the answers before the empty health row starts a request).
    private val queries = Executors.newSingleThreadExecutor()

    fun getDatabase(context: Context): AppDatabase =
        database ?: synchronized(this) {
            database ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "vitamatrix.db")
                .setQueryExecutor(queries)
                .build().also { database = it }
        }
}
