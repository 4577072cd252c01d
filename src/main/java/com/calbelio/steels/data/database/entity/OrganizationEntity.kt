/*
 * Room row for an organization name, keyed by a caller-supplied ID.
 */
package com.calbelio.steels.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "organizations")
data class OrganizationEntity(
    @PrimaryKey val id: Long,
    val name: String
)
