package com.fentarex.vitamatrix.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row 1 holds the answers ('qa'), row 2 the health recommendation ('health').
 */
@Entity(tableName = "qa_data")
data class QAData(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "data") val value: String,
    val type: String = if (id == 1) "qa" else "health"
)
