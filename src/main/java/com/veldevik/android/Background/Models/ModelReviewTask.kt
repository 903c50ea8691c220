/*
 * Immutable status flag and Int amount, compared field by field as a data class.
 */
package com.veldevik.android.Background.Models

data class ModelReviewTask(

        val status: Boolean,
        val amount: Int) {

}
