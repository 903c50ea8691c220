/*
 * Immutable record of one task event; every field is required.
 */
package com.veldevik.android.Background.Models

data class ModelTaskReport(
    val modTaskId: Int,
    val modTaskType: Byte,
    val modAmount: Int,
    val modEventDateTime: String
)
