/*
 * Immutable pair of a boolean status and an integer amount.
 */
package com.veldevik.android.Background.Models

data class ModelVerificationTask(
    val status: Boolean,
    val amount: Int
)
